/*
 * Button listener for the confirm dialog built by CancelOrderInfoCallback; only a which value of 1
 * sends the confirmed cancel as cancelOrder("2"), and other values do nothing.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderInfoCallback cancelOrderCallback;

    CancelOrderConfirmListener(CancelOrderInfoCallback cancelOrderCallback) {
        this.cancelOrderCallback = cancelOrderCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            cancelOrderCallback.activity.cancelOrder("2");
        }
    }
}
