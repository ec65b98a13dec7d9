/*
 * Retry handler set by PayTypeInfoCallback on error. It hides the error layout and calls
 * loadPayInfo again on that callback's activity.
 */
package com.ralrarex.homeservice;

import android.view.View;

class PayTypeRetryClickListener implements View.OnClickListener
{
    final PayTypeInfoCallback payTypeCallback;

    PayTypeRetryClickListener(PayTypeInfoCallback payTypeCallback)
    {
        this.payTypeCallback = payTypeCallback;
    }

    @Override
    public void onClick(View view)
    {
        payTypeCallback.activity.mLlLoadError.setVisibility(View.GONE);
        payTypeCallback.activity.loadPayInfo();
    }
}
