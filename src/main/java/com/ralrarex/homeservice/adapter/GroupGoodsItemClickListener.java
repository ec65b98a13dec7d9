/*
 * Row click handler that calls GroupGoodsAdapter.toggleSelect for the captured position. This
 * flips that entry's selection and reports the all-selected state.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

/**
 * 商品条目点击切换选中状态的监听类
 */
class GroupGoodsItemClickListener implements View.OnClickListener {

    final int position;

    final GroupGoodsAdapter adapter;

    GroupGoodsItemClickListener(GroupGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(position);
    }
}
