/*
 * Dialog click listener that finishes the order-repair activity when item 0 is chosen. Any other
 * value does nothing.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class DialogExitClickListener implements DialogInterface.OnClickListener {

  final OrderRepairActivity activity;

  DialogExitClickListener(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface arg0, int which) {
    switch (which) {
      case 0:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
