/*
 * Uses the same start-minus-value formula as the collapse listener: with the tag at 100 and the
 * animated value running from 100 to 0, translateViews receives values rising from 0 to 100.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.ValueAnimator;

import com.ralrarex.homeservice.R;

/**
 * 展开服务项目格子：从格子上方的位置下移到原位
 */
class GridExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SelectServiceItemView view;

    GridExpandUpdateListener(SelectServiceItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float start = (Float) view.serviceItemGrid.getTag(R.id.tag_data);
        view.translateViews(start - (Float) animation.getAnimatedValue());
    }
}
