/*
 * Retry handler for the detail screen's error layout. It hides the layout and calls initSlider on
 * the activity of the failed detail callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MyYearCardDetailRetryClickListener implements View.OnClickListener {
    final MyYearCardDetailCallback callback;

    /*package*/ MyYearCardDetailRetryClickListener(MyYearCardDetailCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.initSlider();
    }
}
