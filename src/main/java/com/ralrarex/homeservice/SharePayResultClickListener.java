/*
 * Click listener on the red packet popup. It opens a share dialog for the pay result with the
 * given share data and the activity's order id, then dismisses the popup.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.dialog.ShareDialog;

class SharePayResultClickListener implements View.OnClickListener {

  final PayResultActivity activity;
  final ShareDataBean shareData;

  SharePayResultClickListener(PayResultActivity activity, ShareDataBean shareData) {
    this.activity = activity;
    this.shareData = shareData;
  }

  @Override public void onClick(View v) {
    ShareDialog shareDialog = new ShareDialog(activity, R.layout.dialog_share_new, false, false, 3, activity.orderId);
    shareDialog.setShareData(shareData);
    // The dialog is shown before the popup is dismissed.
    shareDialog.show();
    activity.redPacketPopup.dismiss();
  }
}
