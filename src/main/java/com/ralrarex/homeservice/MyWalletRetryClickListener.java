/*
 * Retry handler for the wallet error layout. It hides the layout and calls loadData on the
 * activity of the failed wallet callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MyWalletRetryClickListener implements View.OnClickListener {
    final MyWalletInfoCallback callback;

    /*package*/ MyWalletRetryClickListener(MyWalletInfoCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.loadData();
    }
}
