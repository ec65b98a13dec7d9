/*
 * Opens StoreDetailActivity for a tapped store, passing its shop id and distance.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.bean.StoreInfoBean;

/**
 * 点击门店打开门店详情
 */
class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final StoreActivity activity;

    StoreItemClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The store is read from activity.mStores by position, so that list must stay in the
        // adapter's order.
        StoreInfoBean.DataEntity store = activity.mStores.get(position);
        StoreDetailActivity.start(activity, store.getShop_id(), store.getDistance());
    }
}
