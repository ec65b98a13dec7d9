/*
 * Looks up nine views in the service-item layout by resource id, casts each to the type of its
 * field and stores it in the matching field of the target activity. The lookups run in the same
 * order as the fields, and any missing required view makes ButterKnife throw, which stops binding
 * at that view. unbind later sets each of the nine fields back to null, so the activity drops its
 * references to the views.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class SelectServiceItemActivity$$ViewBinder<T extends com.ralrarex.homeservice.SelectServiceItemActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  View view;
  view = finder.findRequiredView(source, R.id.ll_top_bg, "field 'mLlTopBg'");
  target.mLlTopBg = finder.castView(view, R.id.ll_top_bg, "field 'mLlTopBg'");
  view = finder.findRequiredView(source, R.id.tv_ak_service_title, "field 'mTvAkServiceTitle'");
  target.mTvAkServiceTitle = finder.castView(view, R.id.tv_ak_service_title, "field 'mTvAkServiceTitle'");
  view = finder.findRequiredView(source, R.id.listview_ak, "field 'mListviewAk'");
  target.mListviewAk = finder.castView(view, R.id.listview_ak, "field 'mListviewAk'");
  view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
  target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
  view = finder.findRequiredView(source, R.id.srollview_select, "field 'mSrollviewSelect'");
  target.mSrollviewSelect = finder.castView(view, R.id.srollview_select, "field 'mSrollviewSelect'");
  view = finder.findRequiredView(source, R.id.tv_ak_price, "field 'mTvAkPrice'");
  target.mTvAkPrice = finder.castView(view, R.id.tv_ak_price, "field 'mTvAkPrice'");
  view = finder.findRequiredView(source, R.id.tv_ak_service_explain, "field 'mTvAkServiceExplain'");
  target.mTvAkServiceExplain = finder.castView(view, R.id.tv_ak_service_explain, "field 'mTvAkServiceExplain'");
  view = finder.findRequiredView(source, R.id.tv_ak_confirm, "field 'mTvAkConfirm'");
  target.mTvAkConfirm = finder.castView(view, R.id.tv_ak_confirm, "field 'mTvAkConfirm'");
  view = finder.findRequiredView(source, R.id.llv_soft, "field 'mLlvSoft'");
  target.mLlvSoft = finder.castView(view, R.id.llv_soft, "field 'mLlvSoft'");
    }

    /**
     * Must mirror bind, so every field set there is nulled here.
     */
    @Override public void unbind(T target) {
  target.mLlTopBg = null;
  target.mTvAkServiceTitle = null;
  target.mListviewAk = null;
  target.mLlBg = null;
  target.mSrollviewSelect = null;
  target.mTvAkPrice = null;
  target.mTvAkServiceExplain = null;
  target.mTvAkConfirm = null;
  target.mLlvSoft = null;
    }
}
