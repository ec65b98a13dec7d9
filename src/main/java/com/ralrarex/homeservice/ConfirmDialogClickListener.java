/*
 * Button listener for the order-confirmation dialog. The button with index 0 finishes the
 * activity, abandoning the booking; any other index does nothing here.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmDialogClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // 放弃预约
                activity.finish();
                break;
            default:
                break;
        }
    }
}
