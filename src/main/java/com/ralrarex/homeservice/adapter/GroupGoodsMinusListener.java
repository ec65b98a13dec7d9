/*
 * Minus button handler that calls GroupGoodsAdapter.decreaseNum for the position captured when the
 * row was bound. decreaseNum stops at a quantity of 1.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

/**
 * 减号的处理
 */
class GroupGoodsMinusListener implements View.OnClickListener {

    final int position;

    final GroupGoodsAdapter adapter;

    GroupGoodsMinusListener(GroupGoodsAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.decreaseNum(position);
    }
}
