/*
 * When a goods grid cell is selected, shows that goods entry's image and price on the single-item
 * screen. The position indexes into the goods list of the item info captured at construction.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.adapter.GoodsGridAdapter;
import com.ralrarex.homeservice.bean.SingleItemInfoBean;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

class MaintainSingleGoodsClickListener implements GoodsGridAdapter.ItemSelectListener {
    final MaintainSingleActivity activity;
    /**
     * Item info passed in at construction. Positions from the grid must fall inside its goods
     * list, or List.get throws.
     */
    final SingleItemInfoBean bean;
    /*package*/ MaintainSingleGoodsClickListener(MaintainSingleActivity activity, SingleItemInfoBean data) {
        this.activity = activity;
        bean = data;
    }

    @Override
    public void onItemSelected(int position) {
        //mIvSinglePic mTvSingleAllPrice
        ImageLoader.loadImageAsync(activity,bean.getData().getGoods().get(position).getUrl(), activity.mIvSinglePic,
                R.drawable.ic_launcher,0,4);
        // The price is prefixed with the yuan sign, so a price of 30 shows "￥30".
        activity.mTvSingleAllPrice.setText("￥" + bean.getData().getGoods().get(position).getPrice());
    }
}
