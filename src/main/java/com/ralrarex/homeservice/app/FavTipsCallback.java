/*
 * Handles the request for the online-payment discount list on the pay-type page. On success it
 * stores the result on the activity and refreshes the pay tip. On error it shows the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 在线支付立减提示回调
 */
class FavTipsCallback implements CallBack<OrderPrice.FavList> {
    final PayTypeActivity activity;

    FavTipsCallback(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(OrderPrice.FavList favList) {
        activity.closeLoadingDialog();
        // Stored before updatePayTip so the tip is built from this result rather than an earlier
        // one.
        activity.favList = favList;
        activity.updatePayTip();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
