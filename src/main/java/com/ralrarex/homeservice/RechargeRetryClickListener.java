/*
 * Retry button for the recharge tier list: hides the error layout and calls loadBuyLists again on
 * the callback's activity.
 */
package com.ralrarex.homeservice;

import android.view.View;

class RechargeRetryClickListener implements View.OnClickListener {
    final RechargeCallback callback;

    RechargeRetryClickListener(RechargeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadBuyLists();
    }
}
