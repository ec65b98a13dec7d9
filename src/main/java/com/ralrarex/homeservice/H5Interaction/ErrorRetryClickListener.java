/*
 * Retry handler for the load-error panel: it hides the panel and reloads the current page in the
 * client's activity web view.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
  final H5WebViewClient client;

  ErrorRetryClickListener(H5WebViewClient client) {
    this.client = client;
  }

  @Override
  public void onClick(View v) {
    client.activity.mLlLoadError.setVisibility(View.GONE);
    client.activity.mWebH5.reload();
  }
}
