/*
 * Retry handler for the repair categories load-error panel: it hides the panel and runs the
 * activity's initSlider again.
 */
package com.ralrarex.homeservice;

import android.view.View;

class FurnitureRepairRetryListener implements View.OnClickListener {
    final FurnitureRepairInfoCallback callback;

    FurnitureRepairRetryListener(FurnitureRepairInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.initSlider();
    }
}
