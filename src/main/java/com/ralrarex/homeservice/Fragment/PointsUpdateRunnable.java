/*
 * Stops and hides the fragment's coin animation, then writes accumulativePoints and currentPoints
 * into their text views. These are the two totals that SignCallback raises by the sign-in score.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

class PointsUpdateRunnable implements Runnable {
    final MineFragment fragment;

    PointsUpdateRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mGif.setPaused(true);
        fragment.mGif.setVisibility(View.GONE);
        fragment.setPointsText(fragment.mTvAccumulativePoints, String.valueOf(fragment.accumulativePoints));
        fragment.setPointsText(fragment.mTvCurPoints, String.valueOf(fragment.currentPoints));
    }
}
