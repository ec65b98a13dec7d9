/*
 * Retry button handler for a failed order details load: hides the error layout and calls loadData
 * to request the details again.
 */
package com.ralrarex.homeservice;

import android.view.View;

class OrderDetailsRetryListener implements View.OnClickListener {
    final OrderDetailsInfoCallback owner;

    OrderDetailsRetryListener(OrderDetailsInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.mLlLoadError.setVisibility(View.GONE);
        owner.activity.loadData();
    }
}
