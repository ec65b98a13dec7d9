/*
 * Closes a dialog or a popup window when clicked; the no-argument form is meant for dialogs and
 * holds no window.
 */
package com.ralrarex.homeservice.helper;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

final class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final PopupWindow window;

    DismissClickListener() {
        this(null);
    }

    DismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses only for button code 1; any other code leaves the dialog open.
        if(which == 1) dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Needs the window constructor, because the no-argument form stores null here.
        window.dismiss();
    }
}
