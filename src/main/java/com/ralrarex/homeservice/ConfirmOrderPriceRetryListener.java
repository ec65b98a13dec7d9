/*
 * Retry for a failed price load: it hides the load-error layout, then calls loadOrderPrice on the
 * activity held by the failed ConfirmOrderCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class ConfirmOrderPriceRetryListener implements View.OnClickListener {
    final ConfirmOrderCallback callback;

    ConfirmOrderPriceRetryListener(ConfirmOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadOrderPrice();
    }
}
