/*
 * Fills the tariff screen's fourteen view fields from an inflated layout and clears them again.
 * bind looks up each required id in source through the ButterKnife Finder. It assigns each view to
 * the matching package-visible field on the target, casting where the field is narrower than View.
 * unbind sets every one of those fields back to null. TariffActivity calls bind in onCreate before
 * initViews, which reads several of these fields.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Bounding T by TariffActivity lets the assignments use the concrete field types, such as the
 * custom pager.
 */
public class TariffActivity$$ViewBinder<T extends com.ralrarex.homeservice.TariffActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the matching lookup fail at once, naming the
   * field from the description string; every one of these ids is required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.rb_repair_fee, "field 'mRbRepairFee'");
    target.mRbRepairFee = finder.castView(view, R.id.rb_repair_fee, "field 'mRbRepairFee'");
    view = finder.findRequiredView(source, R.id.rb_parts, "field 'mRbParts'");
    target.mRbParts = finder.castView(view, R.id.rb_parts, "field 'mRbParts'");
    view = finder.findRequiredView(source, R.id.tariff_viewpager, "field 'mTariffViewpager'");
    target.mTariffViewpager = finder.castView(view, R.id.tariff_viewpager, "field 'mTariffViewpager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    // No castView is needed here because the field is declared as plain View, so the found view is
    // stored as is; the same holds for mViewBottomLine below.
    target.mViewSplit = view;
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mViewBottomLine = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
  }

  /**
   * Drops the references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mRbRepairFee = null;
    target.mRbParts = null;
    target.mTariffViewpager = null;
    target.mRadioGroup = null;
    target.mViewSplit = null;
    target.mViewBottomLine = null;
    target.mLlBottom = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
  }
}
