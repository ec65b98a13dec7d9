/*
 * Touch listener that returns true for every event, consuming it so the view's own onTouchEvent
 * never runs.
 */
package com.ralrarex.homeservice;

import android.view.MotionEvent;
import android.view.View;

class OrderRepairTouchListener implements View.OnTouchListener {
    final OrderRepairActivity activity;

    OrderRepairTouchListener(OrderRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
