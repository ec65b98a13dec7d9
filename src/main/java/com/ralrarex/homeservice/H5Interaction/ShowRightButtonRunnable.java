/*
 * Applies the integer sent as mode from showRightButton to the activity's right button through
 * setRightButtonStyle, on the UI thread.
 */
package com.ralrarex.homeservice.H5Interaction;

class ShowRightButtonRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final int index;


  ShowRightButtonRunnable(MyJavaScriptInterface jsInterface, int index) {
    this.jsInterface = jsInterface;
    this.index = index;
  }

  @Override
  public void run() {
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) jsInterface.activity;
    androidH5Activity.setRightButtonStyle(index);
  }


}
