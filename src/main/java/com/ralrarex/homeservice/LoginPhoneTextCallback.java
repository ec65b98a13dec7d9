/*
 * Puts an SMS verification code, once detected, into the login screen's code field.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.helper.SmsCodeWatcher;

class LoginPhoneTextCallback implements SmsCodeWatcher.OnSmsCodeListener {

    final LoginActivity activity;

    LoginPhoneTextCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEditText.setText(code);
    }

}
