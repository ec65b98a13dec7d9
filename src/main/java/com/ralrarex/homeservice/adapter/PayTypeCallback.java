/*
 * Handles the server reply to OrderListAdapter.payOrder, reading the adapter's dialog, activity
 * and refresh listener directly. Either way it first dismisses the loading dialog that payOrder
 * showed. A 200 status marks a pending payment on the details screen and opens the pay type screen
 * for the order, choosing the mode string by the urgency flag. Any other status asks the adapter's
 * listener to refresh and shows the server's message, or a generic error when that message is
 * empty.
 */
package com.ralrarex.homeservice.adapter;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.OrderDetailsActivity;
import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.PayTypeInfoBean;
import com.ralrarex.homeservice.bean.SimpleOrderBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class PayTypeCallback extends HttpClient.HttpCallback<PayTypeInfoBean> {

    final OrderListAdapter adapter;

    final SimpleOrderBean.DataEntity.OrdersEntity entity;

    PayTypeCallback(OrderListAdapter adapter, SimpleOrderBean.DataEntity.OrdersEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // A network failure only dismisses the dialog and shows the generic error. No refresh is
        // requested.
        adapter.loadingDialog.dismiss();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(PayTypeInfoBean response) {
        adapter.loadingDialog.dismiss();
        if (response.getStatus() == 200) {

            OrderDetailsActivity.setExpAlipayPending(true);
            // Both branches use the same transition. Only the mode string passed with the order id
            // differs.
            if (entity.getIs_urgent() == 1) {
                PayTypeActivity.startClearTop(adapter.activity, entity.getOrder_id(), "ugency");
                adapter.activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            } else {
                PayTypeActivity.startClearTop(adapter.activity, entity.getOrder_id(), "buy_now");
                adapter.activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            }

        } else {
            // adapter.listener must have been set through setOnRefreshListener, or this throws.
            adapter.listener.onRefresh();
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(adapter.activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
