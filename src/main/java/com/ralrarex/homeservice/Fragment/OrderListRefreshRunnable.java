/*
 * Ends the swipe layout's loading state and appends the orders held in the fragment's orderData to
 * the existing adapter. OrderListCallback posts it with a delay after a load-more reply.
 */
package com.ralrarex.homeservice.Fragment;

class OrderListRefreshRunnable implements Runnable {
    final OrderListCallback outer;

    OrderListRefreshRunnable(OrderListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.mSwipeLayout.setLoading(false);
        if (outer.fragment.orderData != null && outer.fragment.orderData.getOrders() != null) {
            outer.fragment.orderAdapter.addOrders(outer.fragment.orderData.getOrders());
        }
    }
}
