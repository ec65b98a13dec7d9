/*
 * Shows a just-added item briefly and then hides it. When the show animation ends, the object
 * schedules itself as a Runnable on the item row, and run asks the activity to hide the bottom
 * layout.
 */
package com.ralrarex.homeservice.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 刚加入的商品在底部显示一会儿后收起
 */
class CartShowAnimatorListener extends AnimatorListenerAdapter implements Runnable {
    final StoreDetailActivity activity;

    CartShowAnimatorListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Dropping any pending post first keeps only one hide queued, even if the show animation
        // ends again within the delay.
        activity.cartItemLayout.removeCallbacks(this);
        // Waits 1000 ms before run calls hideBottomLayout.
        activity.cartItemLayout.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        activity.hideBottomLayout();
    }
}
