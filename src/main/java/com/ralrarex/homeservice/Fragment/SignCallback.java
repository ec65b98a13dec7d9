/*
 * Handles the sign-in reply for a MineFragment. A good reply with a positive score plays the coin
 * animation, adds the score to both point totals and shows the message from the reply's data,
 * centred. A good reply with no data or a zero score shows only the top-level message, if one
 * exists. Other replies toast the message or a generic error, and a failure only closes the dialog
 * and toasts.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.Gravity;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.SignBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class SignCallback extends HttpClient.HttpCallback<SignBean> {
    final MineFragment fragment;

    SignCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SignBean signInfoBean) {
        fragment.closeLoadingDialog();
        if (signInfoBean != null && signInfoBean.getStatus() == 200) {
            if (signInfoBean.getData() != null && signInfoBean.getData().getScore() > 0) {
                fragment.playCoinAnimation(fragment.mIvMoney);
                // Both totals rise by the same score: 10 points on 120 and 50 gives 130 and 60. No
                // label is updated here; PointsUpdateRunnable copies the fields into the text
                // views.
                fragment.accumulativePoints += signInfoBean.getData().getScore();
                fragment.currentPoints += signInfoBean.getData().getScore();

                // This message comes from the reply's data object, not from the top-level msg used
                // in the other branches.
                Toast mToast = Toast.makeText(ContextHelper.getContext(), signInfoBean.getData().getMsg(), Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();

            } else {
                // With no positive score and an empty message, no toast appears at all.
                if (!StringUtils.isEmpty(signInfoBean.getMsg())) {
                    Toast mToast = Toast.makeText(ContextHelper.getContext(), signInfoBean.getMsg(), Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
            }
        } else {
            if (!StringUtils.isEmpty(signInfoBean.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), signInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
