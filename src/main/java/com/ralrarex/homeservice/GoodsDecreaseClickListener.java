/*
 * Lowers one goods row's quantity on the confirm order screen by one per tap, never below 1. It
 * shows the new number, then has the activity rebuild its order items and fetch the price again.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrarex.homeservice.bean.ConfirmOrderInfoBean;

class GoodsDecreaseClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem;
    final Button decreaseBtn;
    final TextView tvNum;

    GoodsDecreaseClickListener(ConfirmOrderActivity activity,
                               ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem, Button decreaseBtn, TextView tvNum) {
        this.activity = activity;
        this.goodsItem = goodsItem;
        this.decreaseBtn = decreaseBtn;
        this.tvNum = tvNum;
    }

    @Override
    public void onClick(View v) {
        // At 1 a tap does nothing: the quantity does not change and no repricing is sent.
        if (goodsItem.getNum() > 1) {
            goodsItem.setNum(goodsItem.getNum() - 1);
            tvNum.setText(goodsItem.getNum() + "");
            // Going from 2 to 1 gives the minus button its disabled look, because no lower step is
            // allowed.
            if (goodsItem.getNum() == 1) {
                decreaseBtn.setBackgroundResource(R.drawable.btn_order_minus_no);
            }
            //数量改变后重新计算价格
            activity.orderItems = activity.buildGoodsJson(goodsItem);
            activity.loadOrderPrice();
        }
    }
}
