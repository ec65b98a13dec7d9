/*
 * Wires PayTypeActivity's view fields to the views inside an inflated layout, and releases them
 * again. bind looks up each view by its resource id through the ButterKnife Finder, treating every
 * one as required, then casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. bind therefore needs the layout to be present in source
 * already, and the fields hold views only between bind and unbind.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound T lets this binder serve PayTypeActivity and any subclass, because it only
 * touches fields that are declared on PayTypeActivity.
 */
public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Scratch holder reused for every lookup before its cast; once the field is assigned, no
		// view is kept here.
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is not found in
		// source, so a layout missing any of these ids stops binding at that view. The same
		// description goes to castView, so a failure from a view of the wrong type also names the
		// field.
		view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
		target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
		view = finder.findRequiredView(source, R.id.tv_pay_tip, "field 'mTvPayTip'");
		target.mTvPayTip = finder.castView(view, R.id.tv_pay_tip, "field 'mTvPayTip'");
		view = finder.findRequiredView(source, R.id.ll_pay_tip, "field 'mLlPayTip'");
		target.mLlPayTip = finder.castView(view, R.id.ll_pay_tip, "field 'mLlPayTip'");
		view = finder.findRequiredView(source, R.id.iv_wallet_divider, "field 'mIvWalletDivider'");
		target.mIvWalletDivider = finder.castView(view, R.id.iv_wallet_divider, "field 'mIvWalletDivider'");
		view = finder.findRequiredView(source, R.id.iv_pay_icon, "field 'mIvPayIcon'");
		target.mIvPayIcon = finder.castView(view, R.id.iv_pay_icon, "field 'mIvPayIcon'");
		view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'mTvWxPay'");
		target.mTvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'mTvWxPay'");
		view = finder.findRequiredView(source, R.id.iv_wx_pay_selected, "field 'mIvWxPaySelected'");
		target.mIvWxPaySelected = finder.castView(view, R.id.iv_wx_pay_selected, "field 'mIvWxPaySelected'");
		view = finder.findRequiredView(source, R.id.ll_wx_pay, "field 'mLlWxPay'");
		target.mLlWxPay = finder.castView(view, R.id.ll_wx_pay, "field 'mLlWxPay'");
		view = finder.findRequiredView(source, R.id.iv_divider_wechat, "field 'mIvDividerWechat'");
		target.mIvDividerWechat = finder.castView(view, R.id.iv_divider_wechat, "field 'mIvDividerWechat'");
		view = finder.findRequiredView(source, R.id.iv_alipay_icon, "field 'mIvAlipayIcon'");
		target.mIvAlipayIcon = finder.castView(view, R.id.iv_alipay_icon, "field 'mIvAlipayIcon'");
		view = finder.findRequiredView(source, R.id.tv_alipay, "field 'mTvAlipay'");
		target.mTvAlipay = finder.castView(view, R.id.tv_alipay, "field 'mTvAlipay'");
		view = finder.findRequiredView(source, R.id.iv_alipay_selected, "field 'mIvAlipaySelected'");
		target.mIvAlipaySelected = finder.castView(view, R.id.iv_alipay_selected, "field 'mIvAlipaySelected'");
		// Only the member card container, divider, selection mark and tip are bound for that row.
		// Unlike the WeChat and Alipay rows, no icon or label view is bound for it.
		view = finder.findRequiredView(source, R.id.ll_membercard_pay, "field 'mLlMemberCardPay'");
		target.mLlMemberCardPay = finder.castView(view, R.id.ll_membercard_pay, "field 'mLlMemberCardPay'");
		view = finder.findRequiredView(source, R.id.iv_divider_membercard, "field 'mIvDividerMemberCard'");
		target.mIvDividerMemberCard = finder.castView(view, R.id.iv_divider_membercard, "field 'mIvDividerMemberCard'");
		view = finder.findRequiredView(source, R.id.iv_membercard_pay_selected, "field 'mIvMemberCardPaySelected'");
		target.mIvMemberCardPaySelected = finder.castView(view, R.id.iv_membercard_pay_selected, "field 'mIvMemberCardPaySelected'");
		view = finder.findRequiredView(source, R.id.tv_member_card_pay_tip, "field 'mTvMemberCardPayTip'");
		target.mTvMemberCardPayTip = finder.castView(view, R.id.tv_member_card_pay_tip, "field 'mTvMemberCardPayTip'");
		view = finder.findRequiredView(source, R.id.tv_recharge_now, "field 'mTvRechargeNow'");
		target.mTvRechargeNow = finder.castView(view, R.id.tv_recharge_now, "field 'mTvRechargeNow'");
		view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay'");
		target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
		// The load-error views and the title bar views that follow use the same ids that
		// PointsAccActivity's binder looks up, so both layouts must define them.
		view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
		target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
		view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
		target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
		view = finder.findRequiredView(source, R.id.ll_top_bg, "field 'mLlTopBg'");
		target.mLlTopBg = finder.castView(view, R.id.ll_top_bg, "field 'mLlTopBg'");
		view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
		target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
		view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
		target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
		view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
		target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
		view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
		target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
		view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
		target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
		// The amount row (waiting label, unit and price) and the pay button close the list.
		// Lookups run strictly in this order, so when several ids are missing, the error names the
		// first missing one in this sequence.
		view = finder.findRequiredView(source, R.id.tv_wait_to_pay, "field 'mTvWaitToPay'");
		target.mTvWaitToPay = finder.castView(view, R.id.tv_wait_to_pay, "field 'mTvWaitToPay'");
		view = finder.findRequiredView(source, R.id.tv_pay_unit, "field 'mTvPayUnit'");
		target.mTvPayUnit = finder.castView(view, R.id.tv_pay_unit, "field 'mTvPayUnit'");
		view = finder.findRequiredView(source, R.id.tv_wait_price, "field 'mTvWaitPrice'");
		target.mTvWaitPrice = finder.castView(view, R.id.tv_wait_price, "field 'mTvWaitPrice'");
		view = finder.findRequiredView(source, R.id.ll_pay_type, "field 'mLlPayType'");
		target.mLlPayType = finder.castView(view, R.id.ll_pay_type, "field 'mLlPayType'");
		view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
		target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
	}
	/**
	 * Clears all 31 fields bound above, one for one, so the activity no longer references the
	 * views. A field added to bind needs a matching line here, or it keeps its view after
	 * unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.mIvLeftTitleButton = null;
		target.mTvPayTip = null;
		target.mLlPayTip = null;
		target.mIvWalletDivider = null;
		target.mIvPayIcon = null;
		target.mTvWxPay = null;
		target.mIvWxPaySelected = null;
		target.mLlWxPay = null;
		target.mIvDividerWechat = null;
		target.mIvAlipayIcon = null;
		target.mTvAlipay = null;
		target.mIvAlipaySelected = null;
		target.mLlMemberCardPay = null;
		target.mIvDividerMemberCard = null;
		target.mIvMemberCardPaySelected = null;
		target.mTvMemberCardPayTip = null;
		target.mTvRechargeNow = null;
		target.mLlAlipay = null;
		target.mErrorBtnRetry = null;
		target.mLlLoadError = null;
		target.mLlTopBg = null;
		target.mTvActivityTitle = null;
		target.mIvRightTitleButton = null;
		target.mTvRightTitleButton = null;
		target.mButtomLine = null;
		target.mRlTitle = null;
		target.mTvWaitToPay = null;
		target.mTvPayUnit = null;
		target.mTvWaitPrice = null;
		target.mLlPayType = null;
		target.mTvPay = null;
	}
}
