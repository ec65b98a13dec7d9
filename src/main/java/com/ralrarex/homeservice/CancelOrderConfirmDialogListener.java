/*
 * Button listener for the confirm dialog built by CancelOrderCallback; only a which value of 1
 * sends the confirmed cancel as cancelOrder("2"), and other values do nothing.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class CancelOrderConfirmDialogListener implements DialogInterface.OnClickListener {
    final CancelOrderCallback cancelOrderCallback;

    CancelOrderConfirmDialogListener(CancelOrderCallback cancelOrderCallback) {
        this.cancelOrderCallback = cancelOrderCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            cancelOrderCallback.activity.cancelOrder("2");
        }
    }
}
