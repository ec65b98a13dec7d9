/*
 * Retry for store details: hides the error layout and calls requestDetail again on the activity
 * held by StoreDetailCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class StoreDetailRetryClickListener implements View.OnClickListener {
    final StoreDetailCallback callback;

    StoreDetailRetryClickListener(StoreDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.requestDetail();
    }
}
