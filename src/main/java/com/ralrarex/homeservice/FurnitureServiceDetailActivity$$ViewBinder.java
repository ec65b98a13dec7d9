/*
 * Copies view references out of an inflated layout into eighteen fields of
 * FurnitureServiceDetailActivity, and clears them again. bind must run after the activity's
 * content view is set, because each lookup searches the hierarchy held by source. unbind later
 * sets every one of the same eighteen fields to null. Neither method keeps state of its own;
 * everything they touch lives on the target. So when a view is added or removed, the fields
 * written in bind and the fields cleared in unbind must stay identical.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The bound on T lets one binder fill the detail activity or any subclass of it. It writes the
 * target's fields directly, so those fields must be visible from this package and cannot be
 * private.
 */
public class FurnitureServiceDetailActivity$$ViewBinder<T extends com.ralrarex.homeservice.FurnitureServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes two steps. findRequiredView looks the id up in source and throws an exception
   * carrying the quoted field description when the id is absent. castView then checks the view's
   * type before the assignment. If the layout lacks any of these ids, binding stops at that point
   * and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = (ImageView) finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = (ImageView) finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = (TextView) finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.iv_acarus_kill_pic, "field 'mIvAcarusKillPic'");
    target.mIvAcarusKillPic = (ImageView) finder.castView(view, R.id.iv_acarus_kill_pic, "field 'mIvAcarusKillPic'");
    view = finder.findRequiredView(source, R.id.ll_acarus_kill_add_service, "field 'mLlAcarusKillAddService'");
    target.mLlAcarusKillAddService = (LinearLayout) finder.castView(view, R.id.ll_acarus_kill_add_service, "field 'mLlAcarusKillAddService'");
    view = finder.findRequiredView(source, R.id.rl_service_safeguard_explain, "field 'mRlServiceSafeguardExplain'");
    target.mRlServiceSafeguardExplain = (RelativeLayout) finder.castView(view, R.id.rl_service_safeguard_explain, "field 'mRlServiceSafeguardExplain'");
    view = finder.findRequiredView(source, R.id.tv_acarus_kill_all_price, "field 'mTvAcarusKillAllPrice'");
    target.mTvAcarusKillAllPrice = (TextView) finder.castView(view, R.id.tv_acarus_kill_all_price, "field 'mTvAcarusKillAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_acarus_kill_now_subscribe, "field 'mTvAcarusKillNowSubscribe'");
    target.mTvAcarusKillNowSubscribe = (TextView) finder.castView(view, R.id.tv_acarus_kill_now_subscribe, "field 'mTvAcarusKillNowSubscribe'");
    view = finder.findRequiredView(source, R.id.ll_acarus_kill_now_subscribe, "field 'mLlAcarusKillNowSubscribe'");
    target.mLlAcarusKillNowSubscribe = (LinearLayout) finder.castView(view, R.id.ll_acarus_kill_now_subscribe, "field 'mLlAcarusKillNowSubscribe'");
    view = finder.findRequiredView(source, R.id.ll_acarus_kill_bg, "field 'mLlAcarusKillBg'");
    target.mLlAcarusKillBg = (LinearLayout) finder.castView(view, R.id.ll_acarus_kill_bg, "field 'mLlAcarusKillBg'");
    view = finder.findRequiredView(source, R.id.tv_service_qi, "field 'mTvServiceQi'");
    target.mTvServiceQi = (TextView) finder.castView(view, R.id.tv_service_qi, "field 'mTvServiceQi'");
    // This field is cast to Button rather than TextView. A layout that keeps the error_btn_retry
    // id but uses another widget type fails here in castView.
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = (Button) finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = (LinearLayout) finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.ll_buy_member_tip_container, "field 'mLlBuyMemberTipContainer'");
    target.mLlBuyMemberTipContainer = (LinearLayout) finder.castView(view, R.id.ll_buy_member_tip_container, "field 'mLlBuyMemberTipContainer'");
    view = finder.findRequiredView(source, R.id.ll_to_buy_now_container, "field 'mLlToBuyNowContainer'");
    target.mLlToBuyNowContainer = (LinearLayout) finder.castView(view, R.id.ll_to_buy_now_container, "field 'mLlToBuyNowContainer'");
    view = finder.findRequiredView(source, R.id.tv_buy_member_tip, "field 'mTvBuyMemberTip'");
    target.mTvBuyMemberTip = (TextView) finder.castView(view, R.id.tv_buy_member_tip, "field 'mTvBuyMemberTip'");
  }

  /**
   * Releases the target's view references. Any of these fields read after unbind is null, so code
   * running after this point must not touch these views.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mIvAcarusKillPic = null;
    target.mLlAcarusKillAddService = null;
    target.mRlServiceSafeguardExplain = null;
    target.mTvAcarusKillAllPrice = null;
    target.mTvAcarusKillNowSubscribe = null;
    target.mLlAcarusKillNowSubscribe = null;
    target.mLlAcarusKillBg = null;
    target.mTvServiceQi = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mLlBuyMemberTipContainer = null;
    target.mLlToBuyNowContainer = null;
    target.mTvBuyMemberTip = null;
  }
}
