/*
 * Starts coupon activation when the editor reports the Go action or a key event with key code 66.
 * It returns false so the editor's default handling continues.
 */
package com.ralrarex.homeservice;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CouponSubmitListener implements TextView.OnEditorActionListener {
    final CouponActivity activity;

    CouponSubmitListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == 66)) {
            activity.activateCoupon();
        }
        return false;
    }
}
