/*
 * Animation listener that toggles the activity's time group and top overlay around one animation.
 * The mode picks the outcome: with 0 the time group shows again at the end; with 1 it is removed
 * and the activity is told the repair list is ready.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.view.animation.Animation;

import com.ralrarex.homeservice.helper.AppPreferences;

class AnimationStateListener implements Animation.AnimationListener {

  final OrderRepairActivity activity;
  final int mode;

  AnimationStateListener(OrderRepairActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override public void onAnimationStart(Animation animation) {
    // The top overlay appears only while the first-urgent-repair preference is still set.
    if (AppPreferences.getInstance().isFirstUrgentRepair()) {
      activity.mVTop.setVisibility(View.VISIBLE);
    }

    if (mode == 0) {
      activity.timeGroup.setVisibility(View.INVISIBLE);
    }

    if (mode == 1) {
      activity.timeGroup.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onAnimationEnd(Animation animation) {
    // The overlay is hidden at every end, whatever the mode.
    activity.mVTop.setVisibility(View.GONE);

    if (mode == 1) {
      activity.timeGroup.setVisibility(View.GONE);
      activity.onRepairListReady();
    }

    if (mode == 0) {
      activity.timeGroup.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {

  }
}
