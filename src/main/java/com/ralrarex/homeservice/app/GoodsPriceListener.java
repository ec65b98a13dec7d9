/*
 * Takes the replacement order price from the server. It stores the price on the activity and shows
 * the formatted total. It then lets the static updateOrderPrice fill in the other price details.
 * An error only closes the dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 换新订单金额回调：显示新旧商品、优惠和金额，允许支付
 */
class GoodsPriceListener implements CallBack<OrderPrice> {
    final ReplacementOrderActivity activity;

    GoodsPriceListener(ReplacementOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(OrderPrice price) {
        activity.closeLoadingDialog();
        // Payment is switched on here, once a price has been received.
        activity.payButton.setEnabled(true);
        activity.orderPrice = price;
        activity.moneyText.setText(PriceFormatter.format(activity, price.getTotal_price()));
        ReplacementOrderActivity.updateOrderPrice(activity, price);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
