/*
 * Closes the repair-order activity when the first choice of its dialog is picked. Any other index,
 * including the negative Android button constants such as BUTTON_POSITIVE, leaves the activity
 * open.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class FurnitureRepairExitListener implements DialogInterface.OnClickListener {

    final FurnitureRepairOrderActivity activity;

    FurnitureRepairExitListener(FurnitureRepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // which is 0 only for the first list item, so only that choice ends the activity.
            case 0:
                activity.finish();

                break;

            default:
                break;
        }
    }

}
