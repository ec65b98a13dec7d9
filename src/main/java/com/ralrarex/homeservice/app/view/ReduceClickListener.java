/*
 * Handles a tap on a cart row's minus control. It asks the CartListView to reduce the item, then
 * reads the item's count to choose between removing the row and refreshing the row's price and
 * count texts.
 */
package com.ralrarex.homeservice.app.view;

import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.app.model.ServiceItem;

/**
 * 购物车列表中某项减一，减到 0 时移除该行
 */
class ReduceClickListener implements View.OnClickListener {
    final CartListView cartListView;
    final TextView numView;
    final ServiceItem item;
    final View itemView;
    final TextView priceView;

    ReduceClickListener(CartListView cartListView, TextView numView, ServiceItem item, View itemView,
                        TextView priceView) {
        this.cartListView = cartListView;
        this.numView = numView;
        this.item = item;
        this.itemView = itemView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        cartListView.reduceItem(item);
        // The count is read after reduceItem, so a count that reaches 0 removes itemView from
        // cartListLayout, while a count of 2 updates the row to show 2.
        if (item.getNum() == 0) {
            cartListView.cartListLayout.removeView(itemView);
        } else {
            cartListView.updateItemViews(item, priceView, numView, item.getNum());
        }
    }
}
