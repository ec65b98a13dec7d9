/*
 * Drives the height of the evaluate screen's background layout from an integer ValueAnimator,
 * writing each animated value back as its pixel height on every frame.
 */
package com.ralrarex.homeservice;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class BgHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EvaluateActivity activity;

    BgHeightUpdateListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.mLlBg.getLayoutParams();
        params.height = value;
        // Setting the params back is what makes the view lay out again with the new height.
        activity.mLlBg.setLayoutParams(params);
    }
}
