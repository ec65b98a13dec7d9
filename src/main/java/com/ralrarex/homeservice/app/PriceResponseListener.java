/*
 * Receives the recovery estimate for one item, stores it as that item's price with a quantity of
 * 1, and adds the item's view to the selected list.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 回收估价回调：带上价格加入已选列表
 */
class PriceResponseListener implements CallBack<String> {
    final RecoveryActivity activity;
    final ServiceItem serviceItem;

    PriceResponseListener(RecoveryActivity activity, ServiceItem serviceItem) {
        this.activity = activity;
        this.serviceItem = serviceItem;
    }

    @Override
    public void onRequestSuccess(String price) {
        activity.closeLoadingDialog();
        // The price arrives as text, and text that is not a valid float throws
        // NumberFormatException here, after the dialog has already closed.
        serviceItem.setPrice(Float.parseFloat(price));
        serviceItem.setNum(1);
        activity.addItemView(serviceItem);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
