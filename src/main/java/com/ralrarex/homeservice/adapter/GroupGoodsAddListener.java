/*
 * Plus button handler for one goods row that forwards the click to GroupGoodsAdapter.increaseNum
 * with the position captured at bind time.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

/**
 * 加号的处理
 */
class GroupGoodsAddListener implements View.OnClickListener {

    final int position;

    final GroupGoodsAdapter adapter;

    GroupGoodsAddListener(GroupGoodsAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.increaseNum(position);
    }
}
