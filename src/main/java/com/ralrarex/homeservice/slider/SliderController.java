/*
 * Wraps one content view and moves it sideways with the finger. ACTION_DOWN decides whether a drag
 * may start, later moves turn it into a drag once past the slop, and release animates the content
 * either out or back. Interception and onTouchEvent share the down point and the tracking and
 * dragging flags, so a drag can begin on either path. The listener receives state 1 while dragging
 * and 2 on release, then either 0 after springing back or onScrollOverThreshold after closing.
 */
package com.ralrarex.homeservice.slider;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

/**
 * 包住 activity 内容的布局: 手指右滑时内容跟着移动, 松手时超过距离或速度阈值就滑出并回调, 否则弹回
 */
public class SliderController extends FrameLayout {

    private final SliderConfig mConfig;
    /**
     * System slop in pixels. A rightward move must exceed it before a drag starts.
     */
    private final int mTouchSlop;
    /**
     * Width in pixels (20 dp) of the left strip where a gesture may start when edge mode is on.
     */
    private final int mEdgeSize;
    private boolean mEnabled = true;
    /** 这次按下的位置可以开始右滑 */
    private boolean mTracking;
    /**
     * Set from the moment checkDragStart accepts a move until release. While it is set,
     * interception takes events away from children.
     */
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * Non-null only while dragging: obtained in checkDragStart and recycled in release.
     */
    private VelocityTracker mVelocityTracker;

    public SliderController(Context context, SliderConfig config) {
        super(context);
        mConfig = config;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = DisplayUtils.dipToPx(20);
    }

    public void enable() {
        mEnabled = true;
    }

    public void disable() {
        mEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // onDown runs here because interception sees every DOWN, even when a child goes on to
            // consume it.
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev);
        }
        // Once dragging is true, returning true makes the framework send CANCEL to the child and
        // route the rest of the gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when not tracking drops the rest of the gesture here. Returning
                // true keeps later moves coming to this view.
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDragStart(ev);
                }
                if (mDragging) {
                    mVelocityTracker.addMovement(ev);
                    // Moves left of the down point clamp to 0, so the content never passes its
                    // rest position. 150 px on a 600 px wide view reports 0.25.
                    float offset = Math.max(0, ev.getX() - mDownX);
                    getChildAt(0).setTranslationX(offset);
                    notifyState(1, offset / getWidth());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release(ev);
                }
                // Cleared on UP or CANCEL whether or not a drag happened.
                mTracking = false;
                break;
        }
        // Every action other than DOWN is consumed.
        return true;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        // Without edge mode every start point tracks. With it, only a down within mEdgeSize of the
        // left side does.
        mTracking = !mConfig.isEdge() || mDownX <= mEdgeSize;
        if (mTracking && mConfig.isEdge() && mConfig.getListener() != null) {
            mConfig.getListener().onEdgeTouch(1);
        }
    }

    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // A drag needs a rightward move larger than both the slop and the vertical distance, so
        // mostly vertical scrolls stay with children: dx 30 with dy 40 does not start one.
        if (mTracking && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            mVelocityTracker = VelocityTracker.obtain();
            mVelocityTracker.addMovement(ev);
        }
    }

    private void release(MotionEvent ev) {
        mVelocityTracker.addMovement(ev);
        // 1000 makes getXVelocity report pixels per second, the unit velocityThreshold is compared
        // in.
        mVelocityTracker.computeCurrentVelocity(1000);
        float velocity = mVelocityTracker.getXVelocity();
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mDragging = false;
        View content = getChildAt(0);
        // CANCEL never closes. UP closes when the offset passes the width fraction or the
        // rightward speed passes its threshold: at width 1000 with distance threshold 0.3,
        // anything past 300 px closes.
        boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                && (content.getTranslationX() > getWidth() * mConfig.getDistanceThreshold()
                || velocity > mConfig.getVelocityThreshold());
        // State 2 carries the offset fraction at release, before the settle animation starts.
        notifyState(2, content.getTranslationX() / getWidth());
        // The end action runs after the 200 ms animation and calls onSettled with the decision
        // made here.
        content.animate().translationX(close ? getWidth() : 0).setDuration(200)
                .withEndAction(new SliderSettleTask(this, close)).start();
    }

    /** 松手后的滑动结束 */
    final void onSettled(boolean closed) {
        if (closed) {
            if (mConfig.getListener() != null) {
                mConfig.getListener().onScrollOverThreshold();
            }
        } else {
            notifyState(0, 0);
        }
    }

    private void notifyState(int state, float percent) {
        if (mConfig.getListener() != null) {
            mConfig.getListener().onScrollStateChange(state, percent);
        }
    }
}
