/*
 * Retry button handler for a failed comment load: hides the error layout and starts the load again
 * through initSlider.
 */
package com.ralrarex.homeservice;

import android.view.View;

class OrderCommentRetryListener implements View.OnClickListener {
    final OrderCommentInfoCallback owner;

    OrderCommentRetryListener(OrderCommentInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.mLlLoadError.setVisibility(View.GONE);
        owner.activity.initSlider();
    }
}
