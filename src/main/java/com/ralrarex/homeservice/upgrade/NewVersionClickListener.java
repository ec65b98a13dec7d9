/*
 * Handles the app-market dialog's buttons: when which is 1, update option "0" ends the whole
 * process with System.exit, and any other option dismisses the stored WarnDialog; other buttons do
 * nothing.
 */
package com.ralrarex.homeservice.upgrade;

import android.content.DialogInterface;

import com.ralrarex.homeservice.dialog.WarnDialog;

class NewVersionClickListener implements DialogInterface.OnClickListener {
    final ShowNewVersionDialogTask owner;
    final WarnDialog dialog;

    NewVersionClickListener(ShowNewVersionDialogTask owner, WarnDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            if ("0".equals(owner.bean.getUpdate_option())) {
                System.exit(0);
            } else {
                this.dialog.dismiss();
            }
        }
    }
}
