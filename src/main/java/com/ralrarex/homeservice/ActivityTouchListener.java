/*
 * Touch listener that closes the activity's add popup if it is showing, and lets the touch go on
 * to other handlers.
 */
package com.ralrarex.homeservice;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

  final OrderRepairActivity activity;

  ActivityTouchListener(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    if (activity.addPopup != null && activity.addPopup.isShowing()) {
      // The adapter's pending order is cancelled before dismissing. The field is then cleared, so
      // a later touch finds no popup.
      activity.addAdapter.cancelOrder();
      activity.addPopup.dismiss();
      activity.addPopup = null;
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it.
    return false;
  }
}
