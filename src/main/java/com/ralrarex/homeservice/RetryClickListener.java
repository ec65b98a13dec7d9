/*
 * Retry click listener that hides the load error panel and reloads goods details through the
 * activity, which it reaches via the failed RepairOrderCallback.
 */
package com.ralrarex.homeservice;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

  final RepairOrderCallback parent;

  RetryClickListener(RepairOrderCallback parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
    parent.activity.mLlLoadError.setVisibility(View.GONE);
    parent.activity.loadGoodsDetail();
  }
}
