/*
 * Click listener that closes the pay result screen's red packet popup. That popup must be set
 * before the click.
 */
package com.ralrarex.homeservice;

import android.view.View;

class PayDialogDismissListener implements View.OnClickListener {

  final PayResultActivity activity;

  PayDialogDismissListener(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.redPacketPopup.dismiss();
  }
}
