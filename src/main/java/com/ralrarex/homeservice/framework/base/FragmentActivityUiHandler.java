/*
 * Handler that lets the base class handle each message first and then passes it to handleUiMessage
 * on the activity behind getReference. The two null checks skip delivery once the reference or its
 * activity is gone. Delivery goes through the reference built from the second constructor
 * argument, not through the activity field.
 */
package com.ralrarex.homeservice.framework.base;

import android.os.Message;

class FragmentActivityUiHandler extends BaseFragmentActivity.WeakFragmentActivityHandler {
    final BaseFragmentActivity activity;

    FragmentActivityUiHandler(BaseFragmentActivity activity, BaseFragmentActivity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.getReference() != null && this.getReference().get() != null) {
            this.getReference().get().handleUiMessage(message);
        }
    }
}
