/*
 * Handles one page of orders for an OrderListFragment, on either the first load or a load-more. A
 * reply is accepted only when the body and its data are non-null and the status is 200; its data
 * then goes into orderData. On load-more, OrderListRefreshRunnable appends the new orders one
 * second later. On a first load, a fresh adapter is built, or the empty panel is shown. The swipe
 * layout's mode follows has_next, and a rejected reply disables swiping and clears loadingMore.
 */
package com.ralrarex.homeservice.Fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.OrderListAdapter;
import com.ralrarex.homeservice.bean.SimpleOrderBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.SwipeRefreshLayout;

class OrderListCallback extends HttpClient.HttpCallback<SimpleOrderBean> {
    final OrderListFragment fragment;

    OrderListCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(SimpleOrderBean simpleOrderBean) {
        fragment.closeLoadingDialog();
        if (simpleOrderBean != null && simpleOrderBean.getData() != null && simpleOrderBean.getStatus() == 200) {
            // Stored before branching because OrderListRefreshRunnable reads orderData when it
            // runs, not this reply.
            fragment.orderData = simpleOrderBean.getData();
            if (fragment.loadingMore) {
                // new Handler() binds to the calling thread's Looper, so onSuccess must run on a
                // thread that has one. loadingMore is cleared at once, while the orders are
                // appended only when the runnable fires.
                new Handler().postDelayed(new OrderListRefreshRunnable(this), 1000);
                fragment.loadingMore = false;
                fragment.onOrdersLoaded(simpleOrderBean);
            } else {
                if (simpleOrderBean != null && simpleOrderBean.getData() != null && simpleOrderBean.getData().getOrders() != null && simpleOrderBean.getData().getOrders().size() > 0) {
                    fragment.mLlMyOrderNone.setVisibility(View.GONE);
                    fragment.mLvOrderList.setVisibility(View.VISIBLE);

                    fragment.orderAdapter = new OrderListAdapter(fragment.getActivity(), fragment.mLvOrderList, simpleOrderBean.getData().getOrders());
                    fragment.mLvOrderList.setAdapter(fragment.orderAdapter);
                    fragment.orderAdapter.setOnRefreshListener(new OrderLoadMoreListener(this));
                    // A has_next of 1 allows both pull-to-refresh and pull-up load-more; any other
                    // value allows only refresh from the start.
                    if (simpleOrderBean.getData().getHas_next() == 1
                    ) {
                        fragment.mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
                    } else {
                        fragment.mSwipeLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
                    }

                    fragment.onOrdersLoaded(simpleOrderBean);
                } else {
                    // An empty or missing order list hides the list, disables swiping and shows
                    // the empty panel, whose button leads to placing an order.
                    fragment.mLvOrderList.setVisibility(View.GONE);
                    fragment.mSwipeLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
                    fragment.mLlMyOrderNone.setVisibility(View.VISIBLE);
                    fragment.mTvTakeOrder.setOnClickListener(new TakeOrderClickListener(this));
                }

            }
        } else {
            // Disables swiping and clears both load-more flags so the layout stops showing a
            // loading state.
            fragment.mSwipeLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
            fragment.loadingMore = false;
            fragment.mSwipeLayout.setLoading(false);
            if (!StringUtils.isEmpty(simpleOrderBean.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), simpleOrderBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
