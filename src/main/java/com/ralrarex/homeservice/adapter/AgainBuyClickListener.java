/*
 * Click handler bound to one order row that forwards the click to OrderListAdapter.jumpAgain with
 * the row position captured when the view was bound.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

/**
 * 复购的点击
 */
class AgainBuyClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    final int position;

    AgainBuyClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //复购跳转
        adapter.jumpAgain(position);

    }
}
