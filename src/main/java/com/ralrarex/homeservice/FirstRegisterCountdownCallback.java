/*
 * Supplies the phone number to the registration screen's countdown button. The number is read from
 * mEtTel and checked with AppUtil.isPhoneNumber. The countdown-finished callback does nothing.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.view.CountdownButton;

class FirstRegisterCountdownCallback implements CountdownButton.CountdownButtonCallback {
    final FirstRegisterActivity activity;

    FirstRegisterCountdownCallback(FirstRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getPhoneNumber() {
        String mobile = activity.mEtTel.getText().toString();
        // An invalid number gets a toast asking for a valid phone number, and null is returned in
        // place of the text.
        if (!AppUtil.isPhoneNumber(mobile)) {
            Toast.makeText(activity, R.string.tip_please_enter_a_valid_phone_number,
                    Toast.LENGTH_SHORT).show();
            return null;
        } else {
            return mobile;
        }
    }

    @Override
    public void onCountdownFinished() {

    }
}
