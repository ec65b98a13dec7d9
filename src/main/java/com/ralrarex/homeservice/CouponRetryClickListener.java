/*
 * Retries a failed coupon load: it hides the error layout, then calls loadCoupons on the activity
 * held by the owning CouponListCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class CouponRetryClickListener implements View.OnClickListener {
    final CouponListCallback callback;

    CouponRetryClickListener(CouponListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.errorLayout.setVisibility(View.GONE);
        callback.activity.loadCoupons();
    }
}
