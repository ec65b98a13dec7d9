/*
 * Shows one page of orders as inflated rows stacked in a LinearLayout, with an empty-state view
 * shown when there are no orders. newInstance gives the fragment its list and page index.
 * onCreateView finds the two containers and builds the rows. setOrders swaps the list and rebuilds
 * only once those containers exist. Each row carries its SimpleOrder as a view tag, so the one
 * shared onClick can open the detail screen for that row.
 */
package com.ralrarex.homeservice.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.OrderDetailActivity;
import com.ralrarex.homeservice.bean.SimpleOrder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的一个标签页：每行显示订单号、状态、预约时间和金额，点击进入订单详情
 */
public class OrderListFragment extends Fragment implements View.OnClickListener {
    /**
     * A raw list whose elements are cast to SimpleOrder when rows are built. It starts empty so
     * that showOrders works even if no list was ever given.
     */
    private List orders = new ArrayList();
    private int pageIndex;
    private LinearLayout ordersLayout;
    private View emptyView;

    public static OrderListFragment newInstance(List orders, int pageIndex) {
        OrderListFragment fragment = new OrderListFragment();
        // Keeps the caller's list itself, not a copy, so later changes to that list show up on the
        // next rebuild.
        fragment.orders = orders;
        fragment.pageIndex = pageIndex;
        return fragment;
    }

    public void setOrders(List orders) {
        this.orders = orders;
        // Before onCreateView runs, ordersLayout is null, so the new list is only stored and is
        // drawn when the view is created.
        if (ordersLayout != null) {
            showOrders();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        ordersLayout = (LinearLayout) view.findViewById(R.id.ll_orders);
        emptyView = view.findViewById(R.id.ll_order_none);
        showOrders();
        return view;
    }

    private void showOrders() {
        // Removes the old rows first so that a rebuild from setOrders replaces the entries instead
        // of adding duplicates.
        ordersLayout.removeAllViews();
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (Object o : orders) {
            SimpleOrder order = (SimpleOrder) o;
            // Passing the parent with attachToRoot false keeps the row's XML layout params, and
            // addView below does the attaching.
            View item = inflater.inflate(R.layout.item_my_order, ordersLayout, false);
            ((TextView) item.findViewById(R.id.tv_order_num)).setText(order.getOrder_sn());
            ((TextView) item.findViewById(R.id.tv_order_status)).setText(order.getOrder_status_desc());
            ((TextView) item.findViewById(R.id.tv_book_time)).setText(order.getBook_day_desc() + " " + order.getBook_period());
            ((TextView) item.findViewById(R.id.tv_price)).setText(
                    getString(R.string.text_price, new DecimalFormat("#.##").format(order.getTotal_price())));
            // The tag lets onClick recover the order from the clicked view, so one listener serves
            // every row.
            item.setTag(order);
            item.setOnClickListener(this);
            ordersLayout.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        SimpleOrder order = (SimpleOrder) v.getTag();
        // The page index goes along with the order id to the detail screen.
        OrderDetailActivity.start(getActivity(), order.getOrder_id(), pageIndex);
    }
}
