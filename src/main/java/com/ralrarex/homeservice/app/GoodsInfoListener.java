/*
 * Shows the repair items that are available in the current city. On success it closes the loading
 * dialog. If the array is null or empty, it hides the scroll content and shows a notice that the
 * city is not yet open. Otherwise it fills the item grid with the items and no package list. An
 * error closes the dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import android.view.View;

import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 城市可维修的项目回调，城市未开通时显示提示
 */
class GoodsInfoListener implements CallBack<ServiceItem[]> {
    final RepairActivity activity;

    GoodsInfoListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(ServiceItem[] items) {
        activity.closeLoadingDialog();
        if (items == null || items.length == 0) {
            activity.scrollView.setVisibility(View.GONE);
            activity.noContentLayout.setVisibility(View.VISIBLE);
            activity.noCityText.setText("当前城市暂未开通此服务");
        } else {
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.noContentLayout.setVisibility(View.GONE);
            activity.serviceItemView.setItems(items, null);
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
