/*
 * Dialog click listener for PayTypeActivity. When which equals 1 it posts a message with what set
 * to 2 to the front of the activity's handler queue. The handler processes that message before any
 * already waiting; other values are ignored.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;
import android.os.Message;

class PayTypeHandlerDialogListener implements DialogInterface.OnClickListener
{
    final PayTypeActivity activity;

    PayTypeHandlerDialogListener(PayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case 1:
                Message message = new Message();
                message.what = 2;
                activity.handler.sendMessageAtFrontOfQueue(message);
                break;
            default:
                break;
        }
    }
}
