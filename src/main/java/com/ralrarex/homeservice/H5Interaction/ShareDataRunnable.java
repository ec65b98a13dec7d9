/*
 * Opens a share dialog on the UI thread for data that JavaScript sent through shareClicked.
 */
package com.ralrarex.homeservice.H5Interaction;

import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.dialog.ShareDialog;

class ShareDataRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final ShareDataBean shareData;

  ShareDataRunnable(MyJavaScriptInterface jsInterface, ShareDataBean shareData) {
    this.jsInterface = jsInterface;
    this.shareData = shareData;
  }

  @Override
  public void run() {
    ShareDialog shareDialog = new ShareDialog(jsInterface.activity);
    shareDialog.setShareType(1);
    shareDialog.show();
    // The share type is set before show() and the data after it. ShareLinkRunnable uses the same
    // order.
    shareDialog.setShareData(shareData);
  }
}
