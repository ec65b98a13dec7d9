/*
 * Shows the CartListView's background as the list's pop-up animation starts, so the backdrop is
 * already visible while the list slides in.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 购物车列表弹出：开始时显示背景
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final CartListView cartListView;

    ShowAnimatorListener(CartListView cartListView) {
        this.cartListView = cartListView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cartListView.cartListBg.setVisibility(View.VISIBLE);
    }
}
