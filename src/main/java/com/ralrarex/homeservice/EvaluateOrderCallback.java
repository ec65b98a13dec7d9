/*
 * Handles the reply to submitting an order evaluation, and every path ends by finishing
 * EvaluateActivity. On status 200 it may show the server's message in the middle of the screen. If
 * the reply also carries share data, that data goes back to the caller with result code 1. In
 * every other case the screen shows a toast and closes.
 */
package com.ralrarex.homeservice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.CommentOrderInfoBean;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class EvaluateOrderCallback extends HttpClient.HttpCallback<CommentOrderInfoBean> {
    final EvaluateActivity activity;

    EvaluateOrderCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        // The screen is closed even on a network failure, and no retry is offered here.
        activity.finish();
    }

    @Override
    public void onSuccess(CommentOrderInfoBean info) {
        activity.closeLoadingDialog();

        if (info != null && info.getStatus() == 200) {

            if (info.getData() != null && info.getData() != null) {
                if (!TextUtils.isEmpty(info.getData().getMsg())) {
                    Toast toast = Toast.makeText(activity, info.getData().getMsg(), Toast.LENGTH_SHORT);
                    // Centre gravity places this toast mid-screen instead of in the default bottom
                    // position.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            if (info.getData() != null && info.getData() != null &&
                    info.getData().getShare() != null) {
                ShareDataBean shareDataBean = info.getData().getShare();
                // The result intent carries three extras: the share bean itself, the activity's
                // order id, and the bean's prompt text under share_tip.
                Intent data = new Intent();
                data.putExtra("share_data", shareDataBean);
                data.putExtra("order_id", activity.orderData.getOrder_id());
                data.putExtra("share_tip", shareDataBean.getPrompt());
                // setResult must run before finish for the caller to receive this intent. Result
                // code 1 marks the share case, while the plain finish below sets no result, so the
                // caller gets the default cancelled code.
                activity.setResult(1, data);
                activity.finish();
            } else {
                activity.finish();
            }
        } else if (!StringUtils.isEmpty(info.getMsg())) {
            // A non-200 reply with a server message shows that message, and one without a message
            // shows the generic error text.
            Toast.makeText(activity, info.getMsg(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
