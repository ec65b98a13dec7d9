/*
 * Order matters here. Removing the views first leaves the cached success view without a parent, so
 * refreshView can add it again. Resetting the state before triggerLoad gets past its guard, which
 * otherwise skips a pager already at STATE_SUCCESS.
 */
package com.ralrarex.homeservice.framework.base;

import android.view.View;

/**
 * 错误页的重试：移除错误页，重新加载
 */
class RetryClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    RetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingPager.removeAllViews();
        fragment.loadingPager.currentState = LoadingPager.STATE_UNLOADED;
        fragment.loadingPager.triggerLoad();
    }
}
