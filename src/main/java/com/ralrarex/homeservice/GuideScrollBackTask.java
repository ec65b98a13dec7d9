/*
 * Runnable posted after the urgent guide closes. It smoothly scrolls the activity's scroll view
 * back to the top.
 */
package com.ralrarex.homeservice;

class GuideScrollBackTask implements Runnable {

  final GuideUrgentCallback parent;

  GuideScrollBackTask(GuideUrgentCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.parent.activity.mScrollView.smoothScrollTo(0, 0);
  }
}
