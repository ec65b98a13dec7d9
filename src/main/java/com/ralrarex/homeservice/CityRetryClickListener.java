/*
 * Retry button for the city list: it hides the error layout and asks the activity, reached through
 * the failed callback, to request the list again.
 */
package com.ralrarex.homeservice;

import android.view.View;

class CityRetryClickListener implements View.OnClickListener {
    final CityListCallback callback;

    CityRetryClickListener(CityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.errorLayout.setVisibility(View.GONE);
        callback.activity.requestCityList();
    }
}
