/*
 * Retry handler for the message screen's error layout. It hides that layout, then calls
 * loadNotices on the activity reached through the failed notice callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MessageRetryClickListener implements View.OnClickListener {
    final MessageNoticeCallback callback;

    /*package*/ MessageRetryClickListener(MessageNoticeCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadNotices();
    }
}
