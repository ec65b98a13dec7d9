package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 回收订单金额回调
 */
class OrderPriceResponseListener implements CallBack<OrderPrice> {
    /**
     * Handles the price request on the recycle order page. On success it enables the submit
     * button, stores the price, shows the formatted total, and updates the discount list. On error
     * it shows the message.
     */
    final RecoveryOrderActivity activity;

    OrderPriceResponseListener(RecoveryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(OrderPrice price) {
        activity.closeLoadingDialog();
        // Submitting is enabled only after a price arrives; an error leaves the button unchanged.
        activity.submitButton.setEnabled(true);
        activity.orderPrice = price;
        activity.moneyView.setText(PriceFormatter.format(activity, price.getTotal_price()));
        RecoveryOrderActivity.updateFavList(activity, price);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
