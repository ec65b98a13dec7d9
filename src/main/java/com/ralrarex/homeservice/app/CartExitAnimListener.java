/*
 * When the collapse animation ends, clears the just-added item row and puts the bottom bar back at
 * its untranslated position.
 */
package com.ralrarex.homeservice.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 收起刚加入的商品后还原底部栏
 */
class CartExitAnimListener extends AnimatorListenerAdapter {
    final MaintainActivity activity;

    CartExitAnimListener(MaintainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.llCartItem.removeAllViews();
        // Resets the bar's translation to zero so that the next animation starts from its laid-out
        // position.
        activity.llBottom.setTranslationY(0);
    }
}
