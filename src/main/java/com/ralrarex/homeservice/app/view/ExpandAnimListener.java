/*
 * When the animation ends, puts every layout in the DateView's dayLayouts back at x = 0;
 * onAnimationEnd also fires after a cancel, so the reset happens either way.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

/**
 * 日期收拢到左侧后，所有日期停在左侧（选中的一天在最上面）
 */
class ExpandAnimListener extends AnimatorListenerAdapter {
    final DateView view;

    ExpandAnimListener(DateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (LinearLayout layout : view.dayLayouts) {
            layout.setX(0);
        }
    }
}
