/*
 * Wires the wallet screen's views into a MyWalletActivity instance and later clears them,
 * following the ButterKnife ViewBinder contract. bind looks up each of seventeen views by resource
 * id in source and stores it, cast to the field's declared type, in the matching package-private
 * field of target. unbind sets those same seventeen fields back to null. The two methods must stay
 * in step: a field added to only one of them is either never filled or never released. Because the
 * fields are written directly, they cannot be private, and this class must stay in the activity's
 * package.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by MyWalletActivity, so the same binder also works for subclasses, which inherit
 * these fields.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, which is the activity itself when this runs through
   * ButterKnife.bind(this). Each findRequiredView fails with an error naming the quoted field if
   * its id is absent from the inflated layout, so the layout must contain all seventeen ids before
   * bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    // castView takes its target type from the field being assigned. A view of a different class
    // under tv_activity_title therefore fails here, at bind time, rather than on first use.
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
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'mTvVipName'");
    target.mTvVipName = finder.castView(view, R.id.tv_vip_name, "field 'mTvVipName'");
    view = finder.findRequiredView(source, R.id.iv_more_info, "field 'mIvMoreInfo'");
    target.mIvMoreInfo = finder.castView(view, R.id.iv_more_info, "field 'mIvMoreInfo'");
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge'");
    target.mLlRecharge = finder.castView(view, R.id.ll_recharge, "field 'mLlRecharge'");
    view = finder.findRequiredView(source, R.id.ll_my_coupon, "field 'mLlMyCoupon'");
    target.mLlMyCoupon = finder.castView(view, R.id.ll_my_coupon, "field 'mLlMyCoupon'");
    view = finder.findRequiredView(source, R.id.tv_tip_title, "field 'mTvTipTitle'");
    target.mTvTipTitle = finder.castView(view, R.id.tv_tip_title, "field 'mTvTipTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip_detail, "field 'mTvTipDetail'");
    target.mTvTipDetail = finder.castView(view, R.id.tv_tip_detail, "field 'mTvTipDetail'");
    view = finder.findRequiredView(source, R.id.tv_my_money, "field 'mTvMyMoney'");
    target.mTvMyMoney = finder.castView(view, R.id.tv_my_money, "field 'mTvMyMoney'");
    view = finder.findRequiredView(source, R.id.ll_year_card, "field 'mLlYearCard'");
    target.mLlYearCard = finder.castView(view, R.id.ll_year_card, "field 'mLlYearCard'");
  }

  /**
   * Runs when the binding is released. Nulling the fields lets the views be collected even while
   * the activity object is still referenced, and any later use of these fields on target throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mButtomLine = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mTvUserName = null;
    target.mTvVipName = null;
    target.mIvMoreInfo = null;
    target.mLlRecharge = null;
    target.mLlMyCoupon = null;
    target.mTvTipTitle = null;
    target.mTvTipDetail = null;
    target.mTvMyMoney = null;
    target.mLlYearCard = null;
  }
}
