/*
 * List-footer holder for loading more items: createView inflates the load-more layout and binds
 * its loading container, retry text and retry container into the annotated fields.
 */
package com.ralrarex.homeservice.framework.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;

/**
 * 加载更多封装
 */
public class LoadMoreHolder extends BaseHolder<Integer> {
    @Bind(R.id.item_loadmore_container_loading)
    LinearLayout mItemLoadmoreContainerLoading;
    @Bind(R.id.item_loadmore_tv_retry)
    TextView mItemLoadmoreTvRetry;
    @Bind(R.id.item_loadmore_container_retry)
    LinearLayout mItemLoadmoreContainerRetry;

    @Override
    public View createView() {
        View view = View.inflate(ContextHelper.getContext(), R.layout.item_loadmore, null);
        // Binding must follow inflation, and the fields stay null until this call.
        ButterKnife.bind(this, view);
        return view;

    }
}
