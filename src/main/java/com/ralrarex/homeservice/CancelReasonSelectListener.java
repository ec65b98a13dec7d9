/*
 * Wheel listener that turns each picked cancel reason into activity.reasonTitle, which is its
 * 1-based position in cancelReasons, found by name.
 */
package com.ralrarex.homeservice;

import android.util.Log;

import com.ralrarex.homeservice.view.WheelView;

class CancelReasonSelectListener extends WheelView.OnWheelViewListener {
    final CancelOrderInfoCallback cancelOrderCallback;

    CancelReasonSelectListener(CancelOrderInfoCallback cancelOrderCallback) {
        this.cancelOrderCallback = cancelOrderCallback;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        Log.i("order_cancel", "选择了" + selectedIndex + ", item: " + item);
        // With a null or empty list the previous reasonTitle stays; a name missing from the list
        // gives "0", since indexOf returns -1.
        if (cancelOrderCallback.activity.cancelReasons != null && cancelOrderCallback.activity.cancelReasons.size() != 0) {
            cancelOrderCallback.activity.reasonTitle = (cancelOrderCallback.activity.cancelReasons.indexOf(item) + 1) + "";
            Log.i("order_cancel", "实际选择了" + cancelOrderCallback.activity.reasonTitle);
        }
    }
}
