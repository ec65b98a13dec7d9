/*
 * Button listener for the warning from CancelOrderInfoCallback: every button, whatever its which
 * value, reloads the order details through fetchOrderDetail.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class CancelOrderWarnListener implements DialogInterface.OnClickListener {
    final CancelOrderInfoCallback cancelOrderCallback;

    CancelOrderWarnListener(CancelOrderInfoCallback cancelOrderCallback) {
        this.cancelOrderCallback = cancelOrderCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cancelOrderCallback.activity.fetchOrderDetail();
    }
}
