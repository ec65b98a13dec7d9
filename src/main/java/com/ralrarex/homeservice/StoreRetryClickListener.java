/*
 * Retry for the store list: hides the error layout and calls requestStores again on the activity
 * held by StoreListCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class StoreRetryClickListener implements View.OnClickListener {
    final StoreListCallback callback;

    StoreRetryClickListener(StoreListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.requestStores();
    }
}
