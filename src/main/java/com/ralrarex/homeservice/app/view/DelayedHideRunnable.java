/*
 * Makes the cart list visible and then starts its show animation; visibility is set first so that
 * the animation runs on a view that is already shown.
 */
package com.ralrarex.homeservice.app.view;

import android.view.View;

/**
 * 列表布局完成后显示隐藏着的购物车列表
 */
class DelayedHideRunnable implements Runnable {
    final CartListView cartListView;

    DelayedHideRunnable(CartListView cartListView) {
        this.cartListView = cartListView;
    }

    @Override
    public void run() {
        cartListView.setVisibility(View.VISIBLE);
        cartListView.animateShow();
    }
}
