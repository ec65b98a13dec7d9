/*
 * Starts coupon activation in CouponActivity only when the soft keyboard reports the Go action;
 * raw key events are not checked.
 */
package com.ralrarex.homeservice;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CouponImeListener implements TextView.OnEditorActionListener {
    final CouponActivity activity;

    CouponImeListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.activateCoupon();
        }
        // False lets the text view carry on with its usual handling of the action.
        return false;
    }
}
