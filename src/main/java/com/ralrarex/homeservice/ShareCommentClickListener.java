/*
 * Click listener that shares an order comment to WeChat. It sends the share data and a tag of
 * "comment_order;" plus the order id (for example, order 123 gives "comment_order;123"), then
 * closes the share window.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.helper.ShareHelper;

class ShareCommentClickListener implements View.OnClickListener {

  final PayResultActivity activity;
  final ShareDataBean shareData;
  final String orderId;

  ShareCommentClickListener(PayResultActivity activity, ShareDataBean shareData, String orderId) {
    this.activity = activity;
    this.shareData = shareData;
    this.orderId = orderId;
  }

  @Override public void onClick(View v) {
    // The downloaded bitmap is attached only after PayImageLoadTask has marked it ready. Otherwise
    // the share goes out with no image.
    if (activity.shareShown) {
      ShareHelper.shareToWeChat(activity, shareData, activity.bitmap, "comment_order;" + orderId, 1);
    } else {
      ShareHelper.shareToWeChat(activity, shareData, null, "comment_order;" + orderId, 1);
    }
    activity.shareWindow.dismiss();
  }
}
