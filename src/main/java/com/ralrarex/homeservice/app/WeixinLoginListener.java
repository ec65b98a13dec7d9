package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.LoginResponse;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;

/**
 * 微信登录回调：保存通行证，从“我的”进来的登录后进入我的页面
 */
class WeixinLoginListener implements CallBack<LoginResponse> {
    final LoginActivity activity;

    WeixinLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(LoginResponse response) {
        activity.closeLoadingDialog();
        AppPreferences.getInstance().setToHomeAccessToken(response.getUser_access_token());
        ChannelManager.setChannel(response.getQd_sub_no());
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
