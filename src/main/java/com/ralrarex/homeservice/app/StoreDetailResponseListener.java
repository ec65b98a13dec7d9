/*
 * Shows a product's detail: it stores the detail on the activity and binds its fields, pictures
 * and description. It then looks the product up in the cart to show how many are already there.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.model.StoreDetail;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 商品详情回调：显示商品，以及购物车中该商品的数量
 */
class StoreDetailResponseListener implements CallBack<StoreDetail> {
    final StoreDetailActivity activity;

    StoreDetailResponseListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(StoreDetail detail) {
        activity.closeLoadingDialog();
        activity.storeDetail = detail;
        activity.bindDetail(detail);
        activity.bindPictures(detail);
        activity.bindDesc(detail);
        // Cart entries arrive as plain objects and are cast to ServiceItem. When several entries
        // share the goods id, the last one sets the number; when none match, the number view stays
        // as it was.
        for (Object o : activity.cartListView.getCartServiceItemList()) {
            ServiceItem item = (ServiceItem) o;
            if (item.getGoods_id().equals(detail.get_id())) {
                activity.numView.setText(String.valueOf(item.getNum()));
            }
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
