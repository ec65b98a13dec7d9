/*
 * Retry handler for the coupon screen's load-error panel: it hides the panel and runs the
 * activity's initSlider again.
 */
package com.ralrarex.homeservice;

import android.view.View;

class FailureCouponRetryListener implements View.OnClickListener {
    final FailureCouponCallback callback;

    FailureCouponRetryListener(FailureCouponCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.initSlider();
    }
}
