/*
 * Re-enables sliding on the repair-order activity whenever the dialog it is attached to is
 * dismissed, whether by a button, back or an outside tap.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class FurnitureRepairDismissListener implements DialogInterface.OnDismissListener {

    final FurnitureRepairOrderActivity activity;

    FurnitureRepairDismissListener(FurnitureRepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.enableSlide();
    }

}
