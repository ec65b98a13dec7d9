/*
 * Clears RepairItemAdapter's needAnimate flag when the item animation ends; the start and repeat
 * events are ignored.
 */
package com.ralrarex.homeservice.adapter;

import android.view.animation.Animation;

class RepairItemAnimationListener implements Animation.AnimationListener {
    /**
     * The adapter whose flag is cleared; its field is reached directly because this listener
     * shares its package.
     */
    final RepairItemAdapter owner;

    RepairItemAnimationListener(RepairItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 入场动画只播一次, 之后刷新列表不再播放
        owner.needAnimate = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
