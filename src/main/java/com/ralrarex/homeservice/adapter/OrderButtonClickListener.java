/*
 * Handles the main action button of an order row, choosing the action from the order's payment and
 * comment flags. If neither flag is set it rebooks through jumpAgain. A comment flag alone opens
 * the comment screen. A payment flag of 1 starts payOrder.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

/**
 * 订单的按钮的处理监听类
 */
class OrderButtonClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final int position;

    OrderButtonClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        //不需要支付，不可评论
        if (adapter.orders.get(position).getCan_alipay() == 0 && adapter.orders.get(position).getCan_comment() == 0) {
            adapter.jumpAgain(position);

        } else if (adapter.orders.get(position).getCan_alipay() == 0 && adapter.orders.get(position).getCan_comment() == 1) {//不需要支付,可评论
            adapter.openComment(position);


        } else if (adapter.orders.get(position).getCan_alipay() == 1) { //需要支付
            adapter.payOrder(position, view);

        }
    }
}
