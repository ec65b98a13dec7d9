/*
 * Click listener that finishes the guide activity it holds, which closes the guide screen.
 */
package com.ralrarex.homeservice;

import android.view.View;

class GuideCloseClickListener implements View.OnClickListener {

  final OrderRepairGuideActivity activity;

  GuideCloseClickListener(OrderRepairGuideActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
