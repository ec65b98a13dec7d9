/*
 * Retry handler for the group screen's error layout. It hides the layout and calls loadData on the
 * activity of the failed list callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MyGroupRetryClickListener implements View.OnClickListener {
    final MyGroupListCallback callback;

    /*package*/ MyGroupRetryClickListener(MyGroupListCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadData();
    }
}
