/*
 * Dialog click listener for the pay choice. Item 0 selects pay method 1, item 1 goes to recharge,
 * and any other value does nothing.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

class PayTypeDialogClickListener implements DialogInterface.OnClickListener {

  final PayTypeActivity activity;

  PayTypeDialogClickListener(PayTypeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        activity.selectPayMethod(1);
        break;
      case 1:
        activity.goRecharge();
        break;
      default:
        break;
    }
  }
}
