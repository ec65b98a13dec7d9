/*
 * Calls enableSlide on the order-confirmation activity whenever its dialog is dismissed, whichever
 * button or action closed it.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class ConfirmDialogDismissListener implements DialogInterface.OnDismissListener {

    final ConfirmOrderActivity activity;

    ConfirmDialogDismissListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.enableSlide();
    }
}
