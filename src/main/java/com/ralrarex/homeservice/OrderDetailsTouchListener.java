/*
 * Touch handler that, on each finger-down, closes the cancel-reason picker, shows the status
 * layout again and clears the reason list, title and text.
 */
package com.ralrarex.homeservice;

import android.view.MotionEvent;
import android.view.View;

class OrderDetailsTouchListener implements View.OnTouchListener {
    final OrderDetailsActivity activity;

    OrderDetailsTouchListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.mLlStatue.setVisibility(View.VISIBLE);
                activity.mLlCancelResonContainer.setVisibility(View.GONE);
                activity.cancelReasons.clear();
                activity.reasonTitle = "";
                activity.cancelReasonText = "";
                break;
        }
        // Returning false leaves the event to the touched view's own handling.
        return false;
    }
}
