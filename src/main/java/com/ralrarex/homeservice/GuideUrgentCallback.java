/*
 * Finish callback for the urgent guide. It clears the first-repair preference, hides the top
 * overlay, and after 800 ms scrolls the page back to the top.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.helper.AppPreferences;

class GuideUrgentCallback implements OrderRepairGuideActivity.FinishCallback {

  final GuideScrollTask parent;

  GuideUrgentCallback(GuideScrollTask parent) {
    this.parent = parent;
  }

  @Override public void onFinish() {
    AppPreferences.getInstance().setFirstRepair(false);
    parent.activity.mVTop.setVisibility(View.GONE);
    // Posting on the scroll view runs GuideScrollBackTask on the UI thread once the delay has
    // passed.
    parent.activity.mScrollView.postDelayed(new GuideScrollBackTask(this), 800);
  }
}
