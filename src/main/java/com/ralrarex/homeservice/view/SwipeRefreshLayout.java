/*
 * Wraps one list (its first child) and turns vertical drags on it into pull-to-refresh and, in
 * Mode.BOTH, pull-up-to-load. onInterceptTouchEvent takes the gesture once the finger passes the
 * touch slop in a direction the list can't scroll. onTouchEvent moves the list and, on release
 * past the trigger offset, sets a busy flag and calls the listener. dispatchDraw reads the same
 * state to draw a thin bar that grows while pulling and cycles colours while busy.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

/**
 * 下拉刷新 + 上拉加载更多的布局, 里面放一个列表(第一个子 view)。
 */
public class SwipeRefreshLayout extends FrameLayout {

    public enum Mode {
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 下拉刷新和上拉加载更多 */
        BOTH,
        DISABLED
    }

    /**
     * Both PULL_FROM_START and BOTH allow refreshing. Only BOTH allows loading, and DISABLED
     * allows neither.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener mRefreshListener;
    private OnLoadListener mLoadListener;
    private boolean mLoadNoFull;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * A single colour by default, so the busy bar stays one colour unless setColorSchemeResources
     * is called.
     */
    private int[] mColors = {0xff00a1e9};
    private final Paint mPaint = new Paint();
    private final int mTouchSlop;
    private final int mTriggerOffset;
    private final int mBarHeight;
    /**
     * The y position of the last ACTION_DOWN. Every pull distance is measured from here.
     */
    private float mDownY;
    /** 1 下拉中, -1 上拉中, 0 没有拉 */
    private int mPullDirection;
    /**
     * Half the finger's travel in the pull direction, never negative. Compared against
     * mTriggerOffset.
     */
    private float mPullOffset;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = DisplayUtils.dipToPx(40);
        mBarHeight = DisplayUtils.dipToPx(3);
    }

    /** 设置进度条的颜色(颜色资源 id), 刷新时轮流显示 */
    public void setColorSchemeResources(int... colorResIds) {
        // At least one id must be given, because dispatchDraw indexes the colours modulo the array
        // length and also reads index 0.
        mColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mColors[i] = getResources().getColor(colorResIds[i]);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    /** 列表不满一屏时也能上拉加载 */
    public void setLoadNoFull(boolean loadNoFull) {
        mLoadNoFull = loadNoFull;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * The caller must set this back to false when the refresh is done. While it is true,
     * canPullDown and canPullUp refuse every new pull.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    private boolean canPullDown() {
        // Refreshing is allowed only at the top of the list, that is, when it cannot scroll
        // further up (direction -1).
        return mMode != Mode.DISABLED && mRefreshListener != null && !mRefreshing && !mLoading
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = getChildAt(0);
        // Loading is allowed only at the bottom of the list. Unless mLoadNoFull is set, the list
        // must also be able to scroll up, meaning it is longer than the view. A list that fits
        // entirely can scroll neither way.
        return mMode == Mode.BOTH && mLoadListener != null && !mRefreshing && !mLoading
                && target != null && !target.canScrollVertically(1)
                && (mLoadNoFull || target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            // Each new gesture starts with no pull direction.
            mPullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkPullStart(ev);
        }
        // Once this returns true the list stops getting the gesture and the remaining events come
        // to onTouchEvent.
        return mPullDirection != 0;
    }

    private void checkPullStart(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // For example, with a slop of 8 px, a 10 px drag down at the top of the list starts a
        // refresh pull. A 5 px drag starts nothing yet.
        if (dy > mTouchSlop && canPullDown()) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mPullDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    // Checked here too, for gestures that reach this layout directly without first
                    // passing through the intercept.
                    checkPullStart(ev);
                }
                if (mPullDirection != 0) {
                    // 列表跟着手指移动一半的距离
                    mPullOffset = Math.max(0, (ev.getY() - mDownY) * mPullDirection / 2);
                    // Multiplying by the direction moves the list down for a refresh and up for a
                    // load.
                    target.setTranslationY(mPullOffset * mPullDirection);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection == 0) {
                    break;
                }
                // The list springs back over 200 ms whether or not the pull triggers anything.
                target.animate().translationY(0).setDuration(200).start();
                // Since the offset is half the finger's travel, an 80 px trigger needs 160 px of
                // travel. ACTION_CANCEL never triggers.
                if (mPullOffset >= mTriggerOffset && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mPullDirection > 0) {
                        setRefreshing(true);
                        mRefreshListener.onRefresh();
                    } else {
                        setLoading(true);
                        mLoadListener.onLoad();
                    }
                }
                mPullDirection = 0;
                mPullOffset = 0;
                invalidate();
                break;
        }
        // Always consumes the event, so this layout keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar sits at the bottom while loading or pulling up, and at the top otherwise.
        boolean bottom = mLoading || mPullDirection < 0;
        int top = bottom ? getHeight() - mBarHeight : 0;
        if (mRefreshing || mLoading) {
            // 刷新/加载中: 进度条轮流变色
            mPaint.setColor(mColors[(int) (SystemClock.uptimeMillis() / 200 % mColors.length)]);
            canvas.drawRect(0, top, getWidth(), top + mBarHeight, mPaint);
            // Schedules the next frame, so the colours keep cycling until both busy flags are
            // false.
            postInvalidateDelayed(200);
        } else if (mPullDirection != 0) {
            // 拉动中: 进度条按拉动距离从中间展开, 到头松手就触发
            float width = getWidth() * Math.min(1f, mPullOffset / mTriggerOffset);
            mPaint.setColor(mColors[0]);
            canvas.drawRect((getWidth() - width) / 2, top, (getWidth() + width) / 2, top + mBarHeight, mPaint);
        }
    }

    /** 上拉加载更多的监听 */
    public interface OnLoadListener {
        void onLoad();
    }

    /** 下拉刷新的监听 */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
