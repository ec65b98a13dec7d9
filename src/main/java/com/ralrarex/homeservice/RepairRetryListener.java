/*
 * Retry click for the repair screen: hides the error layout and calls loadGoodsList on the
 * activity held by RepairCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class RepairRetryListener implements View.OnClickListener {

    final RepairCallback parent;

    RepairRetryListener(RepairCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.mLlLoadError.setVisibility(View.GONE);
        parent.activity.loadGoodsList();
    }
}
