/*
 * ButterKnife view binder for OrderListFragment. bind finds the list, swipe layout, take-order
 * text and no-order container by id, failing when one is missing, and casts each one to its field
 * type. unbind sets the same four fields back to null. It must match the @Bind fields in
 * OrderListFragment.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order_list, "field 'mLvOrderList'");
    target.mLvOrderList = finder.castView(view, R.id.lv_order_list, "field 'mLvOrderList'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_take_order, "field 'mTvTakeOrder'");
    target.mTvTakeOrder = finder.castView(view, R.id.tv_take_order, "field 'mTvTakeOrder'");
    view = finder.findRequiredView(source, R.id.ll_my_order_none, "field 'mLlMyOrderNone'");
    target.mLlMyOrderNone = finder.castView(view, R.id.ll_my_order_none, "field 'mLlMyOrderNone'");
  }

  /**
   * After unbind the fragment holds no view references until the next bind.
   */
  @Override public void unbind(T target) {
    target.mLvOrderList = null;
    target.mSwipeLayout = null;
    target.mTvTakeOrder = null;
    target.mLlMyOrderNone = null;
  }
}
