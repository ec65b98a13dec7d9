/*
 * Runnable that, when run, asks the order-repair activity it holds to show its status bar.
 */
package com.ralrarex.homeservice;

class ActivityRefreshTask implements Runnable {

  final OrderRepairActivity activity;

  ActivityRefreshTask(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.showStatusBar();
  }
}
