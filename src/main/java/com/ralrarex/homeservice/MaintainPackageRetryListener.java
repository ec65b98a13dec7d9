/*
 * Retry action for a failed package load: it hides the error panel and calls the activity's
 * refreshData.
 */
package com.ralrarex.homeservice;

import android.view.View;

class MaintainPackageRetryListener implements View.OnClickListener {

    final MaintainPackageCallback parent;

    MaintainPackageRetryListener(MaintainPackageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.mLlLoadError.setVisibility(View.GONE);
        parent.activity.refreshData();
    }

}
