/*
 * Handles the server's reply to a coupon activation request from CouponActivity, changing that
 * activity's views directly. A status of 200 hides the empty layout and reloads the coupon list.
 * Any other status shows the server message, or a generic error when the message is empty. Both
 * the failure and success paths end by closing the loading dialog.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BindInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class BindCouponCallback extends HttpClient.HttpCallback<BindInfoBean> {
    final CouponActivity activity;

    BindCouponCallback(CouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception ex) {
        Toast.makeText(activity, "无效的优惠券", Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }

    @Override
    public void onSuccess(BindInfoBean response) {
        // The title button text is reset and the entry layout is hidden before the status check,
        // so both changes happen whether or not activation succeeded.
        activity.rightTitleButton.setText("激活");
        activity.couponLayout.setVisibility(View.GONE);
        if (response.getStatus() == 200) {
            Toast.makeText(activity, "激活成功",
                    Toast.LENGTH_SHORT).show();
            activity.emptyLayout.setVisibility(View.GONE);
            activity.loadCoupons();
        } else {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                        Toast.LENGTH_SHORT).show();
            }
        }
        activity.closeLoadingDialog();
    }
}
