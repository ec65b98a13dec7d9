/*
 * Retry handler for the tip request's error layout. It hides the layout and calls loadData on the
 * activity of the failed tip callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MyWalletTipRetryClickListener implements View.OnClickListener {
    final MyWalletTipCallback callback;

    /*package*/ MyWalletTipRetryClickListener(MyWalletTipCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadData();
    }
}
