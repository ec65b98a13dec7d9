package com.ralrarex.homeservice.helper;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 1) dialog.dismiss();
    }
}
