/*
 * Copies views from an inflated layout into the ten view fields of a MemberFragment, and clears
 * them again. bind looks up each id in the source through the finder and casts the view to the
 * field's type. unbind sets every field back to null so the fragment no longer holds those views.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

/**
 * Generic over MemberFragment and its subclasses, so one binder serves any target that has these
 * package-visible fields.
 */
public class MemberFragment$$ViewBinder<T extends com.ralrarex.homeservice.Fragment.MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view by id, then casts
    // it; the quoted field name describes the field if the view is missing or of the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
    target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.vf_member_banner, "field 'mVfMemberBanner'");
    target.mVfMemberBanner = finder.castView(view, R.id.vf_member_banner, "field 'mVfMemberBanner'");
    view = finder.findRequiredView(source, R.id.lv_member_list, "field 'mLvMemberList'");
    target.mLvMemberList = finder.castView(view, R.id.lv_member_list, "field 'mLvMemberList'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind sets, in the same order, so a field added to or removed
    // from one method must be changed in the other too.
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mButtomLine = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mVfMemberBanner = null;
    target.mLvMemberList = null;
  }
}
