/*
 * Button listener for the warning from CancelOrderCallback: every button, whatever its which
 * value, reloads the order details through fetchOrderDetail.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class CancelOrderWarnDialogListener implements DialogInterface.OnClickListener {
    final CancelOrderCallback cancelOrderCallback;

    CancelOrderWarnDialogListener(CancelOrderCallback cancelOrderCallback) {
        this.cancelOrderCallback = cancelOrderCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cancelOrderCallback.activity.fetchOrderDetail();
    }
}
