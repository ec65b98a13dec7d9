/*
 * Self-reposting one-second countdown for the pay screen. Each run shows the remaining time,
 * subtracts a second and schedules itself again. At zero it stops, shows the cancellation notice,
 * disables the pay button and payEnabled, and sets the new-order preference.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.framework.utils.DateUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class PayCountdownTask implements Runnable {

  final PayTypeActivity activity;

  PayCountdownTask(PayTypeActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    try {
      activity.mTvPayTip.setText("支付剩余时间 " + DateUtils.formatDurationClock(activity.countdownMillis) + "");
      // The text shows the value before subtraction. For example, 2000 ms shows 2000 and then
      // 1000. The run that reaches 0 shows 1000, then replaces it with the cancel text.
      activity.countdownMillis -= 1000;
      activity.handler.postDelayed(this, 1000);
      if (activity.countdownMillis <= 0) {
        // This drops the run just posted above, so the loop ends here.
        activity.handler.removeCallbacks(this);
        activity.countdownTask = null;
        activity.mTvPayTip.setText("由于您未在规定时间内支付，此订单已取消 ");
        activity.mTvPay.setBackgroundColor(activity.getResources()
            .getColor(R.color.background));
        activity.mTvPay.setEnabled(false);
        AppPreferences.getInstance().setNewOrder(true);
        activity.payEnabled = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
