/*
 * Bridges the service-item dialog to the maintain page: the confirmed package is added to the cart
 * list with the quantity carried on the item.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.dialog.ServiceItemDialog;
import com.ralrarex.homeservice.app.model.ServiceItem;

/**
 * 套餐选好属性后加入购物车
 */
class MaintainItemDialogListener implements ServiceItemDialog.Callback {
    final MaintainActivity activity;

    MaintainItemDialogListener(MaintainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ServiceItem item) {
        activity.cartListView.addItem(item, item.getNum());
    }
}
