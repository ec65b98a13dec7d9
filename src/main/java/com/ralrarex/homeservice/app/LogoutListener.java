/*
 * Logs the user out when the dialog button whose which value is 1 is clicked: it clears the stored
 * access token and login mobile, toasts success and finishes the account page.
 */
package com.ralrarex.homeservice.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ralrarex.homeservice.helper.AppPreferences;

/**
 * 确认退出登录
 */
class LogoutListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    LogoutListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {// 确定
            AppPreferences.getInstance().setToHomeAccessToken(null);
            AppPreferences.getInstance().setLoginMobile("");
            Toast.makeText(activity, "退出成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
