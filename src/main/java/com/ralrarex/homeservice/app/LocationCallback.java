package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.helper.SmsCodeWatcher;

/**
 * 编辑地址时收到验证码短信，自动填入
 */
class LocationCallback implements SmsCodeWatcher.OnSmsCodeListener {
    final EditAddressActivity activity;

    LocationCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEdit.setText(code);
    }
}
