/*
 * Shows the appliances that can be recovered or replaced in the current city. A null or empty
 * array hides the content scroll and shows the empty layout with a notice that the city is not yet
 * open. Otherwise the items fill the service item view with no package list. An error closes the
 * dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import android.view.View;

import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 城市可回收（换新）的家电回调，城市未开通时显示提示
 */
class ProductsResponseListener implements CallBack<ServiceItem[]> {
    final RecoveryActivity activity;

    ProductsResponseListener(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(ServiceItem[] items) {
        activity.closeLoadingDialog();
        if (items == null || items.length == 0) {
            activity.contentScroll.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.noCityView.setText("当前城市暂未开通此服务");
        } else {
            activity.contentScroll.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.serviceItemView.setItems(items, null);
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
