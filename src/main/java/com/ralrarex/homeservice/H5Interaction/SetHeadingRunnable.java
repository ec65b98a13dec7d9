/*
 * Puts the title of a parsed HeadingBean into the activity's title text view on the UI thread.
 * setHeading posts it only when that title is non-null.
 */
package com.ralrarex.homeservice.H5Interaction;

import com.ralrarex.homeservice.H5Interaction.bean.HeadingBean;

class SetHeadingRunnable implements Runnable {

  final MyJavaScriptInterface jsInterface;
  final HeadingBean heading;

  SetHeadingRunnable(MyJavaScriptInterface jsInterface, HeadingBean heading) {
    this.jsInterface = jsInterface;
    this.heading = heading;
  }

  @Override
  public void run() {
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) jsInterface.activity;
    androidH5Activity.mTvActivityTitle.setText(heading.getTitle());
  }
}
