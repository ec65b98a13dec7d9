/*
 * Puts a raw title string from JavaScript into the activity's title text view. It runs on the UI
 * thread because only that thread may change views.
 */
package com.ralrarex.homeservice.H5Interaction;

class SetTitleRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final String title;

  SetTitleRunnable(MyJavaScriptInterface jsInterface, String title) {
    this.jsInterface = jsInterface;
    this.title = title;
  }

  @Override
  public void run() {
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) jsInterface.activity;
    androidH5Activity.mTvActivityTitle.setText(title);
  }
}
