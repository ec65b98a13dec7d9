/*
 * Count-change listener that updates the checked price and the zero-price tip. For subscribe
 * orders the count itself becomes the price. Otherwise the price is taken from the second order
 * type in the order info, whatever the count.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.adapter.RepairItemAdapter;

class PriceSelectCallback implements RepairItemAdapter.OnCountChangeListener {

  final OrderRepairActivity activity;

  PriceSelectCallback(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onCountChange(int count) {
    if (activity.isSubscribe) {
      activity.checkedPrice = count;
      activity.mTvCheckedPrice.setText("￥" + count);
      // A zero price shows the tip; any other price hides it.
      if (count == 0) {
        activity.mTvPriceTip.setVisibility(View.VISIBLE);
      } else {
        activity.mTvPriceTip.setVisibility(View.INVISIBLE);
      }
    } else {
      // The order type list must have an element at index 1, or this call throws.
      activity.checkedPrice = activity.repairOrderInfo.getData().getFix_order_type().get(1).getPrice();
      activity.mTvCheckedPrice.setText("￥" + activity.checkedPrice);
      if (activity.checkedPrice == 0) {
        activity.mTvPriceTip.setVisibility(View.VISIBLE);
      } else {
        activity.mTvPriceTip.setVisibility(View.INVISIBLE);
      }
    }
  }
}
