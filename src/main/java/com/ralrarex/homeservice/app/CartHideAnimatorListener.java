/*
 * When the hide animation ends on the store detail page, empties the row showing the just-added
 * item and resets the bottom cart bar's translation to zero.
 */
package com.ralrarex.homeservice.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 收起刚加入的商品后还原底部栏
 */
class CartHideAnimatorListener extends AnimatorListenerAdapter {
    final StoreDetailActivity activity;

    CartHideAnimatorListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.cartItemLayout.removeAllViews();
        activity.bottomCartLayout.setTranslationY(0);
    }
}
