/*
 * When a category tab is selected, replaces the goods list with the goods of the category at that
 * index in the stored repair info. The index must fall within repairInfo's data list.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.adapter.FurnitureTabAdapter;

class FurnitureRepairItemClickListener implements FurnitureTabAdapter.OnTabSelectedListener {
    final FurnitureRepairActivity activity;

    FurnitureRepairItemClickListener(FurnitureRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        //根据点击改变列表
        activity.goodsAdapter.setGoods(activity.repairInfo.getData().get(index).getGoods());
    }
}
