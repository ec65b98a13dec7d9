/*
 * Handles the reply that checks payment options on the order details screen. A non-200 reply hides
 * the pay button and shows the server message or a generic one. On 200, an order with can_alipay 1
 * opens PayTypeActivity with source "ugency" when is_urgent is 1 and "buy_now" otherwise, then
 * sets the static expAlipayPending flag.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.PayTypeInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class PayTypeCheckCallback extends HttpClient.HttpCallback<PayTypeInfoBean> {
    final OrderDetailsActivity activity;

    PayTypeCheckCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(PayTypeInfoBean payTypeInfoBean) {
        activity.closeLoadingDialog();
        if (payTypeInfoBean.getStatus() != 200) {
            // The pay button is hidden only on a non-200 reply; a 200 reply leaves its visibility
            // as it was.
            activity.mTvPayOrder.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(payTypeInfoBean.getMsg())) {
                Toast.makeText(activity.getApplicationContext(), payTypeInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When can_alipay is not 1, a 200 reply does nothing beyond closing the loading
            // dialog.
            if (activity.orderData.getCan_alipay() == 1) {
                // 紧急单和预约单以不同的来源打开支付页面
                if (activity.orderData.getIs_urgent() == 1) {
                    PayTypeActivity.startWithOrder(activity, activity.orderData.getOrder_id(), "ugency");
                    activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
                } else {
                    PayTypeActivity.startWithOrder(activity, activity.orderData.getOrder_id(), "buy_now");
                    activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
                }
                // The flag is static on OrderDetailsActivity, so every instance of that activity
                // sees the same value.
                OrderDetailsActivity.expAlipayPending = true;
            }
        }
    }
}
