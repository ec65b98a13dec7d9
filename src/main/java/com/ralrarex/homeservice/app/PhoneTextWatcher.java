package com.ralrarex.homeservice.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号改动后需要重新验证
 */
class PhoneTextWatcher implements TextWatcher {
    final EditAddressActivity activity;

    PhoneTextWatcher(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.verifyCodeLayout.setVisibility(View.VISIBLE);
    }
}
