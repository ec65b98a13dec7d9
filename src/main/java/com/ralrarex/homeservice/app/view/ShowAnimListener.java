/*
 * Sets the date flipper to VISIBLE as the slide-in animation starts, so it can be seen for the
 * whole animation.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 时间选择滑出：开始时显示
 */
class ShowAnimListener extends AnimatorListenerAdapter {
    final OrderAddressDateView view;

    ShowAnimListener(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.dateFlipper.setVisibility(View.VISIBLE);
    }
}
