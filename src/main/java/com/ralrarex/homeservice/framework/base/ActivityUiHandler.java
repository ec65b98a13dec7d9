/*
 * Delivers messages posted to a BaseActivity's UI handler to that activity's handleUiMessage. It
 * reaches the activity only through the base handler's weak reference and drops the message once
 * that referent has been cleared.
 */
package com.ralrarex.homeservice.framework.base;

import android.os.Message;

class ActivityUiHandler extends BaseActivity.WeakActivityHandler {
    final BaseActivity activity;

    ActivityUiHandler(BaseActivity baseactivity, BaseActivity baseactivity1) {
        super(baseactivity1);
        activity = baseactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.getReference() != null && this.getReference().get() != null) {
            ((BaseActivity) this.getReference().get()).handleUiMessage(message);
        }
    }
}
