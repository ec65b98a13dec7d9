/*
 * Slides the evaluate screen's content layout vertically by turning each animated integer into its
 * top margin.
 */
package com.ralrarex.homeservice;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class ContentMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EvaluateActivity activity;

    ContentMarginUpdateListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        // A new params object is built on each frame, so the content view always ends up full
        // width, wrap-content height and with only this top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, an animated value of 120 gives a 120 px top offset and zero on the other
        // three sides.
        params.setMargins(0, value, 0, 0);
        activity.mLlContent.setLayoutParams(params);
    }
}
