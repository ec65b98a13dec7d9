/*
 * Copies view references from a layout into the fields of a MaintainClassifyActivity and later
 * clears them. bind looks each view up by resource id in the given source, casts it to the field's
 * declared type and assigns it. unbind sets all sixteen fields back to null. bind has to run after
 * the layout is inflated and before the activity reads any of these fields, and after unbind every
 * field is null again.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class MaintainClassifyActivity$$ViewBinder<T extends MaintainClassifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity bound with ButterKnife.bind(this), target and source are the same activity, so
   * each id is searched in its content view. findRequiredView fails with an exception naming the
   * quoted field when the id is absent, so a layout lacking any of these ids stops binding at that
   * line and leaves the later fields unset.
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
    view = finder.findRequiredView(source, R.id.rb_maintain_package, "field 'mRbMaintainPackage'");
    target.mRbMaintainPackage = finder.castView(view, R.id.rb_maintain_package, "field 'mRbMaintainPackage'");
    view = finder.findRequiredView(source, R.id.rb_maintain_single_item, "field 'mRbMaintainSingleItem'");
    target.mRbMaintainSingleItem = finder.castView(view, R.id.rb_maintain_single_item, "field 'mRbMaintainSingleItem'");
    view = finder.findRequiredView(source, R.id.rb_maintain_year_card, "field 'mRbMaintainYearCard'");
    target.mRbMaintainYearCard = finder.castView(view, R.id.rb_maintain_year_card, "field 'mRbMaintainYearCard'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    // mViewSplit and mViewBottomLine are declared as plain View, so the found view is assigned
    // without castView. The other fields go through castView, which fails if the view's class does
    // not match the field type.
    view = finder.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mViewSplit = view;
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mViewBottomLine = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.maintain_viewpager, "field 'mMaintainViewpager'");
    target.mMaintainViewpager = finder.castView(view, R.id.maintain_viewpager, "field 'mMaintainViewpager'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
    target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
  }

  /**
   * Drops every reference bind made, so the activity no longer holds its views, and any field read
   * afterwards is null.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mRbMaintainPackage = null;
    target.mRbMaintainSingleItem = null;
    target.mRbMaintainYearCard = null;
    target.mRadioGroup = null;
    target.mViewSplit = null;
    target.mViewBottomLine = null;
    target.mLlBottom = null;
    target.mMaintainViewpager = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mButtomLine = null;
  }
}
