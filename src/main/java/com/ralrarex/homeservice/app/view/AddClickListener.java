/*
 * Click handler for adding one more of a cart item. It asks CartListView to add one, then has it
 * refresh that row's price and count views.
 */
package com.ralrarex.homeservice.app.view;

import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.app.model.ServiceItem;

/**
 * 购物车列表中某项加一
 */
class AddClickListener implements View.OnClickListener {
    final CartListView cartListView;
    final TextView numView;
    final ServiceItem item;
    final TextView priceView;

    AddClickListener(CartListView cartListView, TextView numView, ServiceItem item, TextView priceView) {
        this.cartListView = cartListView;
        this.numView = numView;
        this.item = item;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        cartListView.addItem(item, 1);
        // Reads getNum after addItem, so the row shows the count as that call left it.
        cartListView.updateItemViews(item, priceView, numView, item.getNum());
    }
}
