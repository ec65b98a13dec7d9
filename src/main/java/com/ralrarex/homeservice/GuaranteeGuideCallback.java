/*
 * Finish callback for the guarantee guide screen. It clears the first-urgent-repair preference and
 * hides the top overlay that AnimationStateListener shows while that preference is set.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.helper.AppPreferences;

class GuaranteeGuideCallback implements OrderRepairGuideActivity.FinishCallback {

  final GuaranteeScrollTask parent;

  GuaranteeGuideCallback(GuaranteeScrollTask parent) {
    this.parent = parent;
  }

  @Override public void onFinish() {
    AppPreferences.getInstance().setFirstUrgentRepair(false);
    parent.activity.mVTop.setVisibility(View.GONE);
  }
}
