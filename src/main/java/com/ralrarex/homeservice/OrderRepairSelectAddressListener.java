/*
 * Click handler that opens SelectAddressActivity for a result, so the chosen address is returned
 * to the repair order screen.
 */
package com.ralrarex.homeservice;

import android.view.View;

class OrderRepairSelectAddressListener implements View.OnClickListener {
    final OrderRepairActivity activity;

    OrderRepairSelectAddressListener(OrderRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectAddressActivity.startForResult(activity);
    }
}
