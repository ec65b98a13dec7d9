/*
 * Restarts locating on the position screen. It hides the place list, shows the loading view
 * spinning, then calls requestLocation. The spin is stopped later by LocateCallback or
 * GeoCodeCallback on failure.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 选择位置: 重新定位
 */
class LocateButtonClickListener implements View.OnClickListener {
    final SelectPositionActivity activity;

    /*package*/ LocateButtonClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The rotation is built once and kept on the activity, so repeated clicks reuse it. It
        // makes one full turn around the view's centre every 1500 ms and repeats until cleared.
        if (activity.loadingAnimation == null) {
            activity.loadingAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            activity.loadingAnimation.setDuration(1500);
            activity.loadingAnimation.setInterpolator(new LinearInterpolator());
            activity.loadingAnimation.setRepeatCount(Animation.INFINITE);
        }
        activity.poiListView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.startAnimation(activity.loadingAnimation);
        activity.requestLocation();
    }
}
