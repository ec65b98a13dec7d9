/*
 * Retry action for a failed detail load: it hides the error panel and asks the detail activity to
 * load again through showDetail.
 */
package com.ralrarex.homeservice;

import android.view.View;

class FurnitureServiceDetailRetryListener implements View.OnClickListener {

    final FurnitureServiceDetailCallback parent;

    FurnitureServiceDetailRetryListener(FurnitureServiceDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden before the new request starts, so a second failure can show it
        // again.
        parent.activity.mLlLoadError.setVisibility(View.GONE);
        parent.activity.showDetail();
    }

}
