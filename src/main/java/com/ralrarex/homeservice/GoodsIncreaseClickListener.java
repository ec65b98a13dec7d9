/*
 * Raises a goods item's quantity by one with no upper limit. It then shows the new number,
 * rebuilds orderItems from the item and reloads the price through loadOrderPrice.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.bean.ConfirmOrderInfoBean;

class GoodsIncreaseClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem;
    final TextView tvNum;

    GoodsIncreaseClickListener(ConfirmOrderActivity activity,
                               ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem, TextView tvNum) {
        this.activity = activity;
        this.goodsItem = goodsItem;
        this.tvNum = tvNum;
    }

    @Override
    public void onClick(View v) {
        goodsItem.setNum(goodsItem.getNum() + 1);
        // Concatenating with an empty string turns the int into text; passing the bare int to
        // setText would be read as a string resource id.
        tvNum.setText(goodsItem.getNum() + "");
        //数量改变后重新计算价格
        activity.orderItems = activity.buildGoodsJson(goodsItem);
        activity.loadOrderPrice();
    }
}
