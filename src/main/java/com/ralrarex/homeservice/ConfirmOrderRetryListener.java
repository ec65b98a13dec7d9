/*
 * Retry handler for the repair order screen's load-error panel: it hides the panel and asks the
 * activity to load its data again.
 */
package com.ralrarex.homeservice;

import android.view.View;

class ConfirmOrderRetryListener implements View.OnClickListener {
    final FurnitureRepairConfirmOrderCallback callback;

    ConfirmOrderRetryListener(FurnitureRepairConfirmOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The confirm-order failure path is what makes this panel visible again.
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadData();

    }
}
