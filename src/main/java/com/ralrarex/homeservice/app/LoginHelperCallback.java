package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.helper.SmsCodeWatcher;

/**
 * 登录时收到验证码短信，自动填入
 */
class LoginHelperCallback implements SmsCodeWatcher.OnSmsCodeListener {
    final LoginActivity activity;

    LoginHelperCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.etCode.setText(code);
    }
}
