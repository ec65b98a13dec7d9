/*
 * FrameLayout that loads its content on demand. triggerLoad runs loadData synchronously on the
 * calling thread unless the state is already STATE_SUCCESS, stores the state of the result, and
 * then queues a refresh on the main looper. refreshView creates the success view once, caches it
 * in mSuccessView, and adds it only when it has no parent, so repeated refreshes never add it
 * twice. LoadedResult has a single constant, SUCCESS, so any non-null result from loadData moves
 * currentState to STATE_SUCCESS, while a null result throws NullPointerException in triggerLoad.
 */
package com.ralrarex.homeservice.framework.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 页面容器：第一次显示时创建页面并加载数据
 */
public abstract class LoadingPager extends FrameLayout {
    static final int STATE_UNLOADED = 0;
    static final int STATE_SUCCESS = 1;

    /**
     * currentState is public so other code can reset it; RetryClickListener sets it back to
     * STATE_UNLOADED so the next triggerLoad passes its guard.
     */
    public int currentState = STATE_UNLOADED;
    private View mSuccessView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public LoadingPager(Context context) {
        super(context);
    }

    /**
     * 还没加载成功时加载数据，加载完成后在主线程刷新页面（当前的布局或事务之后，先于已到的应答创建页面）
     */
    public void triggerLoad() {
        if (currentState != STATE_SUCCESS) {
            currentState = loadData().getState();
            mMainHandler.postAtFrontOfQueue(mRefreshTask);
        }
    }

    /**
     * 加载成功时显示页面
     */
    public void refreshView() {
        if (currentState != STATE_SUCCESS) {
            return;
        }
        if (mSuccessView == null) {
            mSuccessView = createSuccessView();
        }
        if (mSuccessView.getParent() == null) {
            addView(mSuccessView);
        }
    }

    private final Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshView();
        }
    };

    protected abstract LoadedResult loadData();

    protected abstract View createSuccessView();

    public enum LoadedResult {
        SUCCESS(STATE_SUCCESS);

        private final int state;

        LoadedResult(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
