/*
 * Retry action for a failed service-list load: it hides the error panel and re-runs the activity's
 * initSlider.
 */
package com.ralrarex.homeservice;

import android.view.View;

class FurnitureServiceRetryListener implements View.OnClickListener {

    final FurnitureServiceListCallback parent;

    FurnitureServiceRetryListener(FurnitureServiceListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.mLlLoadError.setVisibility(View.GONE);
        parent.activity.initSlider();
    }

}
