/*
 * Listener for the cancel-reason dialog: a which value of 1 sends the confirmed cancel with the
 * chosen reasonTitle, and every button then clears the reason list, title and text.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class OrderDetailsCancelDialogListener implements DialogInterface.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsCancelDialogListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.cancelOrderWithOption("2", activity.reasonTitle);
        }
        activity.cancelReasons.clear();
        activity.reasonTitle = "";
        activity.cancelReasonText = "";
    }
}
