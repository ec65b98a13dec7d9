/*
 * When the cart-enter animation ends, schedules the cart exit animation on the cart item view one
 * second later.
 */
package com.ralrarex.homeservice.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 刚加入的商品在底部显示一会儿后收起
 */
class CartEnterAnimListener extends AnimatorListenerAdapter implements Runnable {
    final MaintainActivity activity;

    CartEnterAnimListener(MaintainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the pending callback first restarts the one-second delay, so repeated entries
        // queue at most one exit.
        activity.llCartItem.removeCallbacks(this);
        activity.llCartItem.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        activity.startCartExitAnim();
    }
}
