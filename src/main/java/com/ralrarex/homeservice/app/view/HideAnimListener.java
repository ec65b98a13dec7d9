/*
 * Animator listener for collapsing the date picker. When the animation ends it sets the date
 * flipper and the time line to GONE, so they stop taking layout space.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 时间选择收起：结束时隐藏
 */
class HideAnimListener extends AnimatorListenerAdapter {
    final OrderAddressDateView view;

    HideAnimListener(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.dateFlipper.setVisibility(View.GONE);
        view.timeLine.setVisibility(View.GONE);
    }
}
