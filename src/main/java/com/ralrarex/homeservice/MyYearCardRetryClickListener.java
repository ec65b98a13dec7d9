/*
 * Retry handler for the year card screen's error layout. It hides the layout and calls initSlider
 * on the activity of the failed info callback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MyYearCardRetryClickListener implements View.OnClickListener {
    final MyYearCardInfoCallback callback;

    /*package*/ MyYearCardRetryClickListener(MyYearCardInfoCallback cb) {
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        callback.activity.mLlLoadError.setVisibility(View.GONE);
        callback.activity.initSlider();
    }
}
