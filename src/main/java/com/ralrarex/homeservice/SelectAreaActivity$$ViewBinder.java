/*
 * Looks up five views in the activity's layout by resource id, casts each to the type of its field
 * and stores it in the matching field of the target activity. unbind clears the same five fields
 * to null, so the activity no longer holds the views. The string passed with each lookup names the
 * field, and ButterKnife uses it in the error it raises when a required view is missing.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class SelectAreaActivity$$ViewBinder<T extends com.ralrarex.homeservice.SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  View view;
  view = finder.findRequiredView(source, R.id.ll_top_bg, "field 'mLlTopBg'");
  target.mLlTopBg = finder.castView(view, R.id.ll_top_bg, "field 'mLlTopBg'");
  view = finder.findRequiredView(source, R.id.tv_select_area_cancel, "field 'mTvSelectAreaCancel'");
  target.mTvSelectAreaCancel = finder.castView(view, R.id.tv_select_area_cancel, "field 'mTvSelectAreaCancel'");
  view = finder.findRequiredView(source, R.id.tv_select_area_complete, "field 'mTvSelectAreaComplete'");
  target.mTvSelectAreaComplete = finder.castView(view, R.id.tv_select_area_complete, "field 'mTvSelectAreaComplete'");
  view = finder.findRequiredView(source, R.id.wv_area_selector, "field 'mWvAreaSelector'");
  target.mWvAreaSelector = finder.castView(view, R.id.wv_area_selector, "field 'mWvAreaSelector'");
  view = finder.findRequiredView(source, R.id.ll_select_area_container, "field 'mLlSelectAreaContainer'");
  target.mLlSelectAreaContainer = finder.castView(view, R.id.ll_select_area_container, "field 'mLlSelectAreaContainer'");
    }

    /**
     * Must mirror bind, so every field set there is nulled here.
     */
    @Override public void unbind(T target) {
  target.mLlTopBg = null;
  target.mTvSelectAreaCancel = null;
  target.mTvSelectAreaComplete = null;
  target.mWvAreaSelector = null;
  target.mLlSelectAreaContainer = null;
    }
}
