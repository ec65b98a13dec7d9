/*
 * Loads the profile shown by a MineFragment. A status of 200 with data stores the reply in
 * userInfo and binds its data to the screen. Other statuses toast the server message or a generic
 * error. A failure toasts and shows the error view.
 */
package com.ralrarex.homeservice.Fragment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class UserInfoCallback extends HttpClient.HttpCallback<UserInfoBean> {
    final MineFragment fragment;

    UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        fragment.closeLoadingDialog();
        if (userInfoBean.getStatus() == 200) {
            if (userInfoBean != null && userInfoBean.getData() != null) {
                if (userInfoBean.getStatus() == 200) {
                    // The whole reply is kept; PhoneDialogListener later reads the
                    // customer-service phone number from it.
                    fragment.userInfo = userInfoBean;
                    fragment.bindUserInfo(fragment.userInfo.getData());
                }
            }
        } else {
            if (!StringUtils.isEmpty(userInfoBean.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
