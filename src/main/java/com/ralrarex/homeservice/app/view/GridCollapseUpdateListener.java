/*
 * On each frame, passes start minus the animated value to translateViews, where start is the Float
 * stored under R.id.tag_data on serviceItemGrid; that tag must hold a Float before the animation
 * runs.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.ValueAnimator;

import com.ralrarex.homeservice.R;

/**
 * 收起服务项目格子：从开始时的位置上移
 */
class GridCollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SelectServiceItemView view;

    GridCollapseUpdateListener(SelectServiceItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float start = (Float) view.serviceItemGrid.getTag(R.id.tag_data);
        view.translateViews(start - (Float) animation.getAnimatedValue());
    }
}
