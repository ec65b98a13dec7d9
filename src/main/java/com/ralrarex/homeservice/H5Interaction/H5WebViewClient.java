/*
 * Controls navigation inside the H5 web view. Mail and phone links open in an external app through
 * an ACTION_VIEW intent, and http or https links load in the same view. A load error shows a toast
 * and reveals the activity's error panel with a retry button.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;

class H5WebViewClient extends WebViewClient {
  final AndroidH5Activity activity;

  H5WebViewClient(AndroidH5Activity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url.startsWith("mailto:") || url.startsWith("tel:")) {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(i);
    } else if (url.startsWith("http:") || url.startsWith("https:")) {
      view.loadUrl(url);
    }
    // Returning true for every URL means the WebView never navigates by itself. A URL with any
    // scheme other than the four checked above is ignored.
    return true;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT)
         .show();
    activity.mLlLoadError.setVisibility(View.VISIBLE);
    // Each error attaches a new retry listener, which replaces the one set before.
    activity.mErrorBtnRetry.setOnClickListener(new ErrorRetryClickListener(this));
  }

}
