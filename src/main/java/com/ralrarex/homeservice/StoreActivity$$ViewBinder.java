/*
 * ButterKnife binder for StoreActivity. bind fetches nine required views: the title bar parts, the
 * shop ListView, and the error and empty-state layouts. It casts each to its field type and stores
 * it in the matching @Bind field. unbind nulls the same nine fields.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is absent from the source, and castView fails on a type
   * mismatch; both name the field in quotes. The bound layout must therefore contain all nine ids
   * with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, since every view goes into its field immediately after the cast.
    View localView;
    localView = (View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = (TextView) finder.castView(localView, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    localView = (View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = (ImageView) finder.castView(localView, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    localView = (View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = (ImageView) finder.castView(localView, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    localView = (View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = (TextView) finder.castView(localView, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    localView = (View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) finder.castView(localView, R.id.rl_title, "field 'mRlTitle'");
    localView = (View) finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'");
    target.mLvStore = (ListView) finder.castView(localView, R.id.lv_store, "field 'mLvStore'");
    localView = (View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = (Button) finder.castView(localView, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    localView = (View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = (LinearLayout) finder.castView(localView, R.id.ll_load_error, "field 'mLlLoadError'");
    localView = (View) finder.findRequiredView(source, R.id.ll_store_none, "field 'mLlStoreNone'");
    target.mLlStoreNone = (LinearLayout) finder.castView(localView, R.id.ll_store_none, "field 'mLlStoreNone'");
  }

  /**
   * Nulling each field releases the activity's hold on the views, so a field added to bind must be
   * cleared here too.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mLvStore = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mLlStoreNone = null;
  }
}
