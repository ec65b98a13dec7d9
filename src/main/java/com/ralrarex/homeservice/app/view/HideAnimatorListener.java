/*
 * When the cart list's hide animation ends, makes the CartListView INVISIBLE. Unlike GONE, this
 * keeps its place in the layout.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 购物车列表收起：结束时隐藏
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final CartListView cartListView;

    HideAnimatorListener(CartListView cartListView) {
        this.cartListView = cartListView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cartListView.setVisibility(View.INVISIBLE);
    }
}
