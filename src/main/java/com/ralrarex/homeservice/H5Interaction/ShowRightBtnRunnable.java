/*
 * Passes a parsed ButtonBean to AndroidH5Activity.setRightButton on the UI thread. showRightBtn
 * posts it whenever the JSON parses to a non-null bean.
 */
package com.ralrarex.homeservice.H5Interaction;

import com.ralrarex.homeservice.H5Interaction.bean.ButtonBean;

class ShowRightBtnRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final ButtonBean button;

  ShowRightBtnRunnable(MyJavaScriptInterface jsInterface, ButtonBean button) {
    this.jsInterface = jsInterface;
    this.button = button;
  }

  @Override
  public void run() {
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) jsInterface.activity;
    androidH5Activity.setRightButton(button);
  }
}
