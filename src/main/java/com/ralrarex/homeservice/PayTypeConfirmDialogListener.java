/*
 * Click listener for a dialog on PayTypeActivity. When which equals 1 it calls goRecharge; any
 * other value does nothing.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class PayTypeConfirmDialogListener implements DialogInterface.OnClickListener
{
    final PayTypeActivity activity;

    PayTypeConfirmDialogListener(PayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case 1:
                activity.goRecharge();
                break;
            default:
                break;
        }
    }
}
