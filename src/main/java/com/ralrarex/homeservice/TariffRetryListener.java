/*
 * Retry for the price list: hides the error layout and calls requestPrices again on the activity
 * held by TariffInfoCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class TariffRetryListener implements View.OnClickListener {

    final TariffInfoCallback parent;

    TariffRetryListener(TariffInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.mLlLoadError.setVisibility(View.GONE);
        parent.activity.requestPrices();
    }
}
