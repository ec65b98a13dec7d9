/*
 * Handles the price request for either the maintain order page or the repair order page. Whichever
 * constructor ran decides which page is updated. Both pages close the loading dialog. On success
 * the page's submit button is enabled and it gets the new price; errors show a toast.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 订单金额回调（保养下单、维修下单）：显示金额和优惠，允许提交
 */
class OrderPriceListener implements CallBack<OrderPrice> {
    /**
     * The shared base type, used for the dialog and toast on both paths. Exactly one of the two
     * typed fields below is non-null.
     */
    final BaseActivity activity;
    final MaintainOrderActivity maintainActivity;
    final RepairOrderActivity repairActivity;

    OrderPriceListener(MaintainOrderActivity activity) {
        this.activity = activity;
        this.maintainActivity = activity;
        this.repairActivity = null;
    }

    OrderPriceListener(RepairOrderActivity activity) {
        this.activity = activity;
        this.maintainActivity = null;
        this.repairActivity = activity;
    }

    @Override
    public void onRequestSuccess(OrderPrice price) {
        activity.closeLoadingDialog();
        // A null maintainActivity means the repair constructor was used, so the else branch goes
        // to repairActivity.
        if (maintainActivity != null) {
            // The button is enabled only once a price has arrived; the error path leaves it as it
            // was.
            maintainActivity.completeButton.setEnabled(true);
            // Stored before the total is shown and before the static follow-up, which receives the
            // same price object.
            maintainActivity.orderPrice = price;
            maintainActivity.moneyView.setText(PriceFormatter.format(maintainActivity, price.getTotal_price()));
            MaintainOrderActivity.onOrderPriceLoaded(maintainActivity, price);
        } else {
            repairActivity.confirmButton.setEnabled(true);
            RepairOrderActivity.updateOrderPrice(repairActivity, price);
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
