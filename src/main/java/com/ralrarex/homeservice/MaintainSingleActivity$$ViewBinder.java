/*
 * Copies the views of a MaintainSingleActivity layout into the activity's fields and clears them
 * again. bind looks up each id in the given source through the ButterKnife finder and casts the
 * result to the field's type. unbind sets the same fields back to null, so both methods must name
 * the same field set.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets one binder serve MaintainSingleActivity or any subclass, since it only
 * writes fields that a subclass inherits.
 */
public class MaintainSingleActivity$$ViewBinder<T extends MaintainSingleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called on the activity; source is the object searched for views,
   * and the shared local view holds each found view only until it is cast. All 23 lookups are
   * required: findRequiredView fails with a message built from the quoted field text if an id is
   * absent, so the layout must contain every one of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in error messages; castView gets the same id and text,
    // and the assignment gives it the field's declared type, e.g. TextView for mTvActivityTitle.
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
    view = finder.findRequiredView(source, R.id.iv_single_pic, "field 'mIvSinglePic'");
    target.mIvSinglePic = finder.castView(view, R.id.iv_single_pic, "field 'mIvSinglePic'");
    view = finder.findRequiredView(source, R.id.tv_single_finish_count, "field 'mTvSingleFinishCount'");
    target.mTvSingleFinishCount = finder.castView(view, R.id.tv_single_finish_count, "field 'mTvSingleFinishCount'");
    // The cast target is the custom NoScrollGridView declared on the field, so the layout element
    // with this id must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.gridview_single_mode, "field 'mGridviewSingleMode'");
    target.mGridviewSingleMode = finder.castView(view, R.id.gridview_single_mode, "field 'mGridviewSingleMode'");
    view = finder.findRequiredView(source, R.id.ll_single_select_mode, "field 'mLlSingleSelectMode'");
    target.mLlSingleSelectMode = finder.castView(view, R.id.ll_single_select_mode, "field 'mLlSingleSelectMode'");
    view = finder.findRequiredView(source, R.id.ll_single_add_service, "field 'mLlSingleAddService'");
    target.mLlSingleAddService = finder.castView(view, R.id.ll_single_add_service, "field 'mLlSingleAddService'");
    view = finder.findRequiredView(source, R.id.rl_service_safeguard_explain, "field 'mRlServiceSafeguardExplain'");
    target.mRlServiceSafeguardExplain = finder.castView(view, R.id.rl_service_safeguard_explain, "field 'mRlServiceSafeguardExplain'");
    // This is the price text that bindData in the activity fills with the first goods entry's
    // price.
    view = finder.findRequiredView(source, R.id.tv_single_all_price, "field 'mTvSingleAllPrice'");
    target.mTvSingleAllPrice = finder.castView(view, R.id.tv_single_all_price, "field 'mTvSingleAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_single_join_group, "field 'mTvSingleJoinGroup'");
    target.mTvSingleJoinGroup = finder.castView(view, R.id.tv_single_join_group, "field 'mTvSingleJoinGroup'");
    view = finder.findRequiredView(source, R.id.tv_single_now_subscribe, "field 'mTvSingleNowSubscribe'");
    target.mTvSingleNowSubscribe = finder.castView(view, R.id.tv_single_now_subscribe, "field 'mTvSingleNowSubscribe'");
    view = finder.findRequiredView(source, R.id.ll_single_bg, "field 'mLlSingleBg'");
    target.mLlSingleBg = finder.castView(view, R.id.ll_single_bg, "field 'mLlSingleBg'");
    view = finder.findRequiredView(source, R.id.fl_single_join_group, "field 'mFlSingleJoinGroup'");
    target.mFlSingleJoinGroup = finder.castView(view, R.id.fl_single_join_group, "field 'mFlSingleJoinGroup'");
    view = finder.findRequiredView(source, R.id.ll_single_now_subscribe, "field 'mLlSingleNowSubscribe'");
    target.mLlSingleNowSubscribe = finder.castView(view, R.id.ll_single_now_subscribe, "field 'mLlSingleNowSubscribe'");
    // The retry button and error container are bound like the rest; being required, the error
    // layout must exist in the layout even when loading succeeds.
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.ll_to_buy_now_container, "field 'mLlToBuyNowContainer'");
    target.mLlToBuyNowContainer = finder.castView(view, R.id.ll_to_buy_now_container, "field 'mLlToBuyNowContainer'");
    view = finder.findRequiredView(source, R.id.tv_buy_member_tip, "field 'mTvBuyMemberTip'");
    target.mTvBuyMemberTip = finder.castView(view, R.id.tv_buy_member_tip, "field 'mTvBuyMemberTip'");
    view = finder.findRequiredView(source, R.id.ll_buy_member_tip_container, "field 'mLlBuyMemberTipContainer'");
    target.mLlBuyMemberTipContainer = finder.castView(view, R.id.ll_buy_member_tip_container, "field 'mLlBuyMemberTipContainer'");
    view = finder.findRequiredView(source, R.id.iv_group_tip, "field 'mIvGroupTip'");
    target.mIvGroupTip = finder.castView(view, R.id.iv_group_tip, "field 'mIvGroupTip'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding its views;
   * any later read of these fields yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mIvSinglePic = null;
    target.mTvSingleFinishCount = null;
    target.mGridviewSingleMode = null;
    target.mLlSingleSelectMode = null;
    target.mLlSingleAddService = null;
    target.mRlServiceSafeguardExplain = null;
    target.mTvSingleAllPrice = null;
    target.mTvSingleJoinGroup = null;
    target.mTvSingleNowSubscribe = null;
    target.mLlSingleBg = null;
    target.mFlSingleJoinGroup = null;
    target.mLlSingleNowSubscribe = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mLlToBuyNowContainer = null;
    target.mTvBuyMemberTip = null;
    target.mLlBuyMemberTipContainer = null;
    target.mIvGroupTip = null;
  }
}
