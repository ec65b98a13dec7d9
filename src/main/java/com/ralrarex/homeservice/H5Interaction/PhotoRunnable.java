/*
 * Runs on the UI thread and passes a PhotoBean parsed by the JavaScript bridge to
 * AndroidH5Activity.takePhoto. The bridge's activity is cast to that type to do so.
 */
package com.ralrarex.homeservice.H5Interaction;

import com.ralrarex.homeservice.H5Interaction.bean.PhotoBean;

class PhotoRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final PhotoBean photo;

  PhotoRunnable(MyJavaScriptInterface jsInterface, PhotoBean photo) {
    this.jsInterface = jsInterface;
    this.photo = photo;
  }

  @Override
  public void run() {
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) jsInterface.activity;
    androidH5Activity.takePhoto(photo);
  }
}
