/*
 * Retry handler for the single-item error layout. It hides the layout, then asks the activity to
 * reload through loadData, reaching the activity via the failed callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MaintainSingleRetryClickListener implements View.OnClickListener {
    final MaintainSingleItemInfoCallback callback;

    /*package*/ MaintainSingleRetryClickListener(MaintainSingleItemInfoCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadData();
    }
}
