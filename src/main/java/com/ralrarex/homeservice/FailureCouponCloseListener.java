/*
 * Click handler that finishes FailureCouponActivity from whatever view it is attached to.
 */
package com.ralrarex.homeservice;

import android.view.View;

class FailureCouponCloseListener implements View.OnClickListener {
    final FailureCouponActivity activity;

    FailureCouponCloseListener(FailureCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
