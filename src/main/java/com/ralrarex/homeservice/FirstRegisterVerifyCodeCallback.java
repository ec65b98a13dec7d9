/*
 * Fills the verify-code field of the first-registration screen with a code that SmsCodeWatcher
 * passes in, so the user does not have to type it.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.helper.SmsCodeWatcher;

class FirstRegisterVerifyCodeCallback implements SmsCodeWatcher.OnSmsCodeListener {
    final FirstRegisterActivity activity;

    FirstRegisterVerifyCodeCallback(FirstRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String verifyCode) {
        activity.mEtVerifyCode.setText(verifyCode);
    }
}
