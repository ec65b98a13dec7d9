/*
 * Copies views from the layout into the fields of MyYearCardDetailActivity and clears them again.
 * ButterKnife.bind(activity) reaches bind, which finds each view by resource id in the given
 * source, casts it to the field's type and stores it. unbind sets the same fourteen fields back to
 * null. The two methods must cover the same fields so that no view reference is left behind after
 * unbinding.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class MyYearCardDetailActivity$$ViewBinder<T extends com.ralrarex.homeservice.MyYearCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps. findRequiredView fails with a message naming the
   * field if the id is absent from source, and castView fails the same way if the view does not
   * match the field's declared type. So a layout missing any of these ids stops binding at that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local holds each lookup in turn, and only the typed field keeps the result.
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
    view = finder.findRequiredView(source, R.id.tv_residue_count, "field 'mTvResidueCount'");
    target.mTvResidueCount = finder.castView(view, R.id.tv_residue_count, "field 'mTvResidueCount'");
    view = finder.findRequiredView(source, R.id.tv_year_card_num, "field 'mTvYearCardNum'");
    target.mTvYearCardNum = finder.castView(view, R.id.tv_year_card_num, "field 'mTvYearCardNum'");
    view = finder.findRequiredView(source, R.id.tv_residue_year_card_data, "field 'mTvResidueYearCardData'");
    target.mTvResidueYearCardData = finder.castView(view, R.id.tv_residue_year_card_data, "field 'mTvResidueYearCardData'");
    view = finder.findRequiredView(source, R.id.tv_service_content, "field 'mTvServiceContent'");
    target.mTvServiceContent = finder.castView(view, R.id.tv_service_content, "field 'mTvServiceContent'");
    view = finder.findRequiredView(source, R.id.ll_add_item, "field 'mLlAddItem'");
    target.mLlAddItem = finder.castView(view, R.id.ll_add_item, "field 'mLlAddItem'");
    view = finder.findRequiredView(source, R.id.tv_use_data, "field 'mTvUseData'");
    target.mTvUseData = finder.castView(view, R.id.tv_use_data, "field 'mTvUseData'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
  }

  /**
   * Drops every reference that bind stored, so the activity no longer holds its views. Any field
   * read after this is null.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mTvResidueCount = null;
    target.mTvYearCardNum = null;
    target.mTvResidueYearCardData = null;
    target.mTvServiceContent = null;
    target.mLlAddItem = null;
    target.mTvUseData = null;
    target.mLlBg = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
  }
}
