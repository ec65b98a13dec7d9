package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.LoginResponse;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;

/**
 * 手机号登录回调：保存通行证，从“我的”进来的登录后进入我的页面
 */
class PhoneLoginListener implements CallBack<LoginResponse> {
    final LoginActivity activity;
    final String mobile;

    PhoneLoginListener(LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onRequestSuccess(LoginResponse response) {
        activity.closeLoadingDialog();
        AppPreferences.getInstance().setToHomeAccessToken(response.getUser_access_token());
        ChannelManager.setChannel(response.getQd_sub_no());
        AppPreferences.getInstance().addUserMobile(mobile);
        AppPreferences.getInstance().setLoginMobile(mobile);
        if (activity.loginType == 1) {
            MyActivity.start(activity);
        }
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
