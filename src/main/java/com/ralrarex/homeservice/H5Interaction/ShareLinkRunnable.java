/*
 * Opens a share dialog of type 1 with the data field of a ShareLinkBean. shareWX posts it only
 * after checking that this field is non-null.
 */
package com.ralrarex.homeservice.H5Interaction;

import com.ralrarex.homeservice.bean.ShareLinkBean;
import com.ralrarex.homeservice.dialog.ShareDialog;

class ShareLinkRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final ShareLinkBean bean;


  ShareLinkRunnable(MyJavaScriptInterface jsInterface, ShareLinkBean bean) {
    this.jsInterface = jsInterface;
    this.bean = bean;
  }

  @Override
  public void run() {
    ShareDialog shareDialog = new ShareDialog(jsInterface.activity);
    shareDialog.setShareType(1);
    shareDialog.show();
    shareDialog.setShareData(bean.getData());
  }


}
