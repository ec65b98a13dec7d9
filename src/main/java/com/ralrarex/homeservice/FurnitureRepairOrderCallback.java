/*
 * Handles the reply to submitting a furniture-repair order. On status 200 it opens the
 * payment-type screen for the new order id in "buy_now" mode, raises the activity's
 * shouldFinishOnResume flag and records a tracking event. Other statuses and network failures only
 * show a toast. Both paths close the loading dialog.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.OrderInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.PushRouter;

class FurnitureRepairOrderCallback extends HttpClient.HttpCallback<OrderInfoBean> {

    final FurnitureRepairOrderActivity activity;

    FurnitureRepairOrderCallback(FurnitureRepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }

    @Override
    public void onSuccess(OrderInfoBean response) {
        // Any status other than 200 is an error, with the server message preferred over the
        // generic text when it is non-empty.
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
            activity.closeLoadingDialog();
        } else {
            // The order id comes from response.getData(), so a 200 reply is expected to carry
            // data. The slide-up animation is applied right after the new screen starts.
            PayTypeActivity.startWithOrder(activity, response.getData().getOrder_id(), "buy_now");
            activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            // The activity is only flagged here, not finished, so it stays under the payment
            // screen until its own resume handling acts on the flag.
            activity.shouldFinishOnResume = true;
            activity.closeLoadingDialog();

            PushRouter.getInstance().trackEvent(activity,
                    "click_furniture_confirm_order",
                    "furniture_confirm", "提交订单");
        }
    }

}
