package com.ralrarex.homeservice.framework.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 页面容器：第一次显示时创建页面并加载数据
 */
public abstract class LoadingPager extends FrameLayout {
    static final int STATE_UNLOADED = 0;
    static final int STATE_SUCCESS = 1;

    public int currentState = STATE_UNLOADED;
    private View mSuccessView;

    public LoadingPager(Context context) {
        super(context);
    }

    /**
     * 还没加载成功时加载数据
     */
    public void triggerLoad() {
        if (mSuccessView == null) {
            mSuccessView = createSuccessView();
        }
        if (currentState != STATE_SUCCESS) {
            currentState = loadData().getState();
            refreshView();
        }
    }

    /**
     * 加载成功时显示页面
     */
    public void refreshView() {
        if (currentState == STATE_SUCCESS && mSuccessView.getParent() == null) {
            addView(mSuccessView);
        }
    }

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
