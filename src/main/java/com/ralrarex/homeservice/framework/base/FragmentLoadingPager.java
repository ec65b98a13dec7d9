/*
 * LoadingPager that hands both loading and view creation to its BaseFragment. triggerLoad calls
 * the fragment's loadData, and refreshView calls the fragment's createView only once, because
 * LoadingPager caches the view it returns.
 */
package com.ralrarex.homeservice.framework.base;

import android.content.Context;
import android.view.View;

/**
 * BaseFragment 的页面容器，页面和数据由 Fragment 提供
 */
class FragmentLoadingPager extends LoadingPager {
    final BaseFragment fragment;

    FragmentLoadingPager(BaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected LoadedResult loadData() {
        return fragment.loadData();
    }

    @Override
    protected View createSuccessView() {
        return fragment.createView();
    }
}
