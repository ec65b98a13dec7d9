/*
 * Mirrors the web view's page-load progress onto the activity's progress bar.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class H5WebChromeClient extends WebChromeClient {
  final AndroidH5Activity activity;

  H5WebChromeClient(AndroidH5Activity activity) {
    this.activity = activity;
  }

  /**
   * 进度条
   */
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // At 100 the bar is hidden without its value being updated. Any lower value, such as 40, sets
    // the progress and shows the bar again if an earlier load left it GONE.
    if (newProgress == 100) {
      activity.mPbLoad.setVisibility(View.GONE);
    } else {
      activity.mPbLoad.setProgress(newProgress);
      if (activity.mPbLoad.getVisibility() == View.GONE) {
        activity.mPbLoad.setVisibility(View.VISIBLE);
      }
    }
    super.onProgressChanged(view, newProgress);
  }

}
