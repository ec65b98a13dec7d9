/*
 * HTTP callback for an order's comment status on the pay result screen. If the server reports a
 * comment exists, it opens the evaluate screen with that data.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.OrderIndexCommentBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class OrderCommentCallback extends HttpClient.HttpCallback<OrderIndexCommentBean> {

  final PayResultActivity activity;

  OrderCommentCallback(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, Exception e) {
    // Any transport failure shows the generic error toast.
    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
        Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(OrderIndexCommentBean result) {
    // A non-200 status shows the server's message, or the generic error text when the message is
    // empty.
    if (result.getStatus() != 200) {
      if (!StringUtils.isEmpty(result.getMsg())) {
        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
      }
    } else {
      if (result != null && result.getData() != null && result.getData()
          .getHas_comment() > 0) {
        EvaluateActivity.start(activity, result.getData());
        // The evaluate screen enters with the up-to-down animation, and the current screen leaves
        // without one.
        activity.overridePendingTransition(R.anim.enter_up_to_down, 0);
      }
    }
  }
}
