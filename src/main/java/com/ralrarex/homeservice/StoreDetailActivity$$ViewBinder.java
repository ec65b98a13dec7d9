/*
 * Copies view references from an inflated layout into the store-detail activity, and clears them
 * again. bind runs once per target. For each field it asks the ButterKnife Finder for the required
 * view id inside source, casts that view to the field's declared type and assigns it directly, so
 * every field it touches must be non-private on the activity. unbind nulls the same eighteen
 * fields so the activity stops holding its views. The target must be bound before any code reads
 * these fields, which is why the activity calls ButterKnife.bind before attaching listeners.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by StoreDetailActivity, so the assignments below can reach its package-visible
 * fields without casting the target.
 */
public class StoreDetailActivity$$ViewBinder<T extends com.ralrarex.homeservice.StoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails at once when the id is missing from source or the view has the wrong type,
   * and the quoted field name goes into that failure's message, so a layout that drops any of
   * these ids cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters until the cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_store_pic, "field 'mIvStorePic'");
    target.mIvStorePic = finder.castView(view, R.id.iv_store_pic, "field 'mIvStorePic'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_addr, "field 'mTvStoreAddr'");
    target.mTvStoreAddr = finder.castView(view, R.id.tv_store_addr, "field 'mTvStoreAddr'");
    view = finder.findRequiredView(source, R.id.iv_weizhi, "field 'mIvWeizhi'");
    target.mIvWeizhi = finder.castView(view, R.id.iv_weizhi, "field 'mIvWeizhi'");
    view = finder.findRequiredView(source, R.id.tv_stroe_address, "field 'mTvStroeAddress'");
    target.mTvStroeAddress = finder.castView(view, R.id.tv_stroe_address, "field 'mTvStroeAddress'");
    view = finder.findRequiredView(source, R.id.rl_dingwei, "field 'mRlDingwei'");
    target.mRlDingwei = finder.castView(view, R.id.rl_dingwei, "field 'mRlDingwei'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall'");
    target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'");
    view = finder.findRequiredView(source, R.id.tv_stroe_number, "field 'mTvStroeNumber'");
    target.mTvStroeNumber = finder.castView(view, R.id.tv_stroe_number, "field 'mTvStroeNumber'");
    view = finder.findRequiredView(source, R.id.rl_call, "field 'mRlCall'");
    target.mRlCall = finder.castView(view, R.id.rl_call, "field 'mRlCall'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'mLlAdd'");
    target.mLlAdd = finder.castView(view, R.id.ll_add, "field 'mLlAdd'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
  }

  /**
   * Nulls the fields in the same order bind set them and leaves the views themselves untouched, so
   * after this call any of these fields read on target yields null.
   */
  @Override public void unbind(T target) {
    target.mIvStorePic = null;
    target.mTvStoreName = null;
    target.mTvStoreAddr = null;
    target.mIvWeizhi = null;
    target.mTvStroeAddress = null;
    target.mRlDingwei = null;
    target.mIvCall = null;
    target.mTvStroeNumber = null;
    target.mRlCall = null;
    target.mLlAdd = null;
    target.mLlBg = null;
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
  }
}
