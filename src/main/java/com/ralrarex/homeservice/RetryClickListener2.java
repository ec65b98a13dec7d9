package com.ralrarex.homeservice;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final CouponListCallback callback;

    RetryClickListener2(CouponListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.errorLayout.setVisibility(View.GONE);
        callback.activity.loadCoupons();
    }
}
