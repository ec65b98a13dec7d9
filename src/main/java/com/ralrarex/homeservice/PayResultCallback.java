/*
 * HTTP callback for the pay result details. It shows or hides the tip and the score message, and
 * opens the red packet popup when the server sends share data.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.PayResultBean;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class PayResultCallback extends HttpClient.HttpCallback<PayResultBean> {

  final PayResultActivity activity;

  PayResultCallback(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, Exception e) {
    // Both tip views are hidden before the generic error toast.
    activity.mTvTipContent.setVisibility(View.INVISIBLE);
    activity.mTvTipTitle.setVisibility(View.INVISIBLE);
    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
        Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(PayResultBean result) {
    // A non-200 status shows the server message or the generic text, and leaves all views
    // unchanged.
    if (result.getStatus() != 200) {
      if (!StringUtils.isEmpty(result.getMsg())) {
        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
      }
    } else {
      // Tip title and content appear together only for a non-empty prompt. Otherwise both are
      // hidden but keep their space, since INVISIBLE is used rather than GONE.
      if (result != null && result.getData() != null && !StringUtils.isEmpty(result.getData().getPrompt())) {
        activity.mTvTipContent.setVisibility(View.VISIBLE);
        activity.mTvTipTitle.setVisibility(View.VISIBLE);
        activity.mTvTipContent.setText(result.getData().getPrompt());
      } else {
        activity.mTvTipContent.setVisibility(View.INVISIBLE);
        activity.mTvTipTitle.setVisibility(View.INVISIBLE);
      }

      // The score line needs both a positive score and a non-empty message. For example, score 10
      // with an empty message stays hidden.
      if (result != null && result.getData() != null && result.getData()
          .getScore() > 0 && !StringUtils.isEmpty(result.getData()
          .getScore_msg())) {
        activity.mTvScore.setVisibility(View.VISIBLE);
        activity.mTvScore.setText(result.getData().getScore_msg());
      } else {
        activity.mTvScore.setVisibility(View.INVISIBLE);
      }

      // When share data is present the red packet popup is shown; when it is absent nothing more
      // happens.
      if (result != null && result.getData() != null && result.getData().getShare() != null) {
        final ShareDataBean shareData = result.getData().getShare();

        activity.showRedPacketPopup(shareData);
      }
    }
  }
}
