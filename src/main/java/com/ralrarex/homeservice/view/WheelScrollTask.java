/*
 * Runs in one of two modes for WheelView. With a target it scrolls there once. With -1 it checks
 * every 50 ms and calls onScrollStopped once the offset equals mLastScrollY, the value from the
 * previous check or from when the finger lifted.
 */
package com.ralrarex.homeservice.view;

/**
 * WheelView 的滚动任务: 滚到指定位置, 或检查抬手后的滚动是否已停下
 */
class WheelScrollTask implements Runnable {
    final WheelView wheelView;
    private final int scrollY;

    /** 检查滚动是否停下 */
    WheelScrollTask(WheelView wheelView) {
        this(wheelView, -1);
    }

    /** 滚到 scrollY */
    WheelScrollTask(WheelView wheelView, int scrollY) {
        this.wheelView = wheelView;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        if (scrollY >= 0) {
            wheelView.scrollTo(0, scrollY);
        } else if (wheelView.getScrollY() == wheelView.mLastScrollY) {
            wheelView.onScrollStopped();
        } else {
            wheelView.mLastScrollY = wheelView.getScrollY();
            wheelView.postDelayed(this, 50);
        }
    }
}
