/*
 * Relays the order adapter's refresh request to the fragment's onRefresh; OrderListCallback
 * installs it on each new adapter.
 */
package com.ralrarex.homeservice.Fragment;

import com.ralrarex.homeservice.adapter.OrderListAdapter;

class OrderLoadMoreListener implements OrderListAdapter.OnRefreshListener {
    final OrderListCallback outer;

    OrderLoadMoreListener(OrderListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.fragment.onRefresh();
    }
}
