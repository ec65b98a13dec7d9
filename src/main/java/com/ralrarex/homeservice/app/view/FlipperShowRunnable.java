/*
 * Makes timeLine visible and then calls showDateFlipper, so the flipper slides out only once its
 * container is shown.
 */
package com.ralrarex.homeservice.app.view;

import android.view.View;

/**
 * 时间选择测量完成后滑出
 */
class FlipperShowRunnable implements Runnable {
    final OrderAddressDateView view;

    FlipperShowRunnable(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.timeLine.setVisibility(View.VISIBLE);
        view.showDateFlipper();
    }
}
