/*
 * Retry handler set by PointsRepairInfoCallback on error. It hides the error layout and calls
 * loadGoodsList on the activity to reload.
 */
package com.ralrarex.homeservice;

import android.view.View;

class PointsRepairRetryClickListener implements View.OnClickListener {
    final PointsRepairInfoCallback repairCallback;

    PointsRepairRetryClickListener(PointsRepairInfoCallback repairCallback) {
        this.repairCallback = repairCallback;
    }

    @Override
    public void onClick(View view) {
        repairCallback.activity.mLlLoadError.setVisibility(View.GONE);
        repairCallback.activity.loadGoodsList();
    }
}
