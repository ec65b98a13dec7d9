/*
 * Dismiss listener that re-enables sliding on the order-repair activity whenever its dialog
 * closes.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

  final OrderRepairActivity activity;

  DialogDismissListener(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    activity.enableSlide();
  }
}
