/*
 * Closes the loading dialog and hands the loaded order array to the order list page; an error
 * shows the server message as a short toast built directly on the activity.
 */
package com.ralrarex.homeservice.app;

import android.widget.Toast;

import com.ralrarex.homeservice.bean.SimpleOrder;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 我的订单列表回调
 */
class OrderListListener implements CallBack<SimpleOrder[]> {
    final OrderListActivity activity;

    OrderListListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(SimpleOrder[] orders) {
        activity.closeLoadingDialog();
        activity.showOrders(orders);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
