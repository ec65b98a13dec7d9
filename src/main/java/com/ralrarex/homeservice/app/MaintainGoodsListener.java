/*
 * Shows the maintenance service for the current city. A null service, a null goods list or an
 * empty goods list hides the content and shows the no-content layout. Otherwise both the goods
 * list and the package list go to the service item view. An error closes the dialog and toasts the
 * message.
 */
package com.ralrarex.homeservice.app;

import android.view.View;

import com.ralrarex.homeservice.app.model.Service;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 城市的保养服务回调：显示服务项目和套餐，城市未开通时显示提示
 */
class MaintainGoodsListener implements CallBack<Service> {
    final MaintainActivity activity;

    MaintainGoodsListener(MaintainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Service service) {
        activity.closeLoadingDialog();
        // Only the goods list decides emptiness, so the package list passed below may still be
        // null.
        if (service == null || service.getGoods_list() == null || service.getGoods_list().length == 0) {
            activity.svContent.setVisibility(View.GONE);
            activity.llNoContent.setVisibility(View.VISIBLE);
        } else {
            activity.svContent.setVisibility(View.VISIBLE);
            activity.llNoContent.setVisibility(View.GONE);
            activity.serviceItemView.setItems(service.getGoods_list(), service.getPackage_list());
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
