/*
 * HTTP callback for the repair order details. On success it stores them on the activity and
 * refreshes the whole screen. On network failure it closes the loading dialog and shows an error
 * panel whose retry button reloads.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.RepairOrderInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class RepairOrderCallback extends HttpClient.HttpCallback<RepairOrderInfoBean> {

  final OrderRepairActivity activity;

  RepairOrderCallback(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, Exception e) {
    activity.closeLoadingDialog();
    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
        Toast.LENGTH_SHORT).show();
    activity.mLlLoadError.setVisibility(View.VISIBLE);
    // Each failure sets a new RetryClickListener, which replaces the previous one.
    activity.mErrorBtnRetry.setOnClickListener(new RetryClickListener(this));
  }

  @Override public void onSuccess(RepairOrderInfoBean result) {
    // A non-200 status only shows a toast; the order info and screen stay unchanged.
    if (result.getStatus() != 200) {
      if (!StringUtils.isEmpty(result.getMsg())) {
        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
      }
    } else {
      // Stored first, so the refresh and later price callbacks such as PriceSelectCallback use the
      // new data.
      activity.repairOrderInfo = result;
      activity.refreshAll();
    }
  }
}
