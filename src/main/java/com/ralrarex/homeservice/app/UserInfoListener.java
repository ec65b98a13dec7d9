/*
 * Closes the loading dialog and passes the loaded account info to the static onUserInfoLoaded; a
 * null result leaves the page as it was, and an error toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.UserInfo;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 我的账户回调
 */
class UserInfoListener implements CallBack<UserInfo> {
    final MyActivity activity;

    UserInfoListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(UserInfo userInfo) {
        activity.closeLoadingDialog();
        if (userInfo != null) {
            MyActivity.onUserInfoLoaded(activity, userInfo);
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
