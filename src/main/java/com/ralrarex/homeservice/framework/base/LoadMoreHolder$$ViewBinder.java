/*
 * Binds and unbinds the three views of LoadMoreHolder. bind looks each id up in the source and
 * stores it, cast to the field's type, on the target holder, while unbind sets all three fields
 * back to null.
 */
package com.ralrarex.homeservice.framework.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

public class LoadMoreHolder$$ViewBinder<T extends LoadMoreHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // all three ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.item_loadmore_container_loading, "field 'mItemLoadmoreContainerLoading'");
        target.mItemLoadmoreContainerLoading = finder.castView(view, R.id.item_loadmore_container_loading, "field 'mItemLoadmoreContainerLoading'");
        view = finder.findRequiredView(source, R.id.item_loadmore_tv_retry, "field 'mItemLoadmoreTvRetry'");
        target.mItemLoadmoreTvRetry = finder.castView(view, R.id.item_loadmore_tv_retry, "field 'mItemLoadmoreTvRetry'");
        view = finder.findRequiredView(source, R.id.item_loadmore_container_retry, "field 'mItemLoadmoreContainerRetry'");
        target.mItemLoadmoreContainerRetry = finder.castView(view, R.id.item_loadmore_container_retry, "field 'mItemLoadmoreContainerRetry'");
    }

    @Override public void unbind(T target) {
        target.mItemLoadmoreContainerLoading = null;
        target.mItemLoadmoreTvRetry = null;
        target.mItemLoadmoreContainerRetry = null;
    }
}
