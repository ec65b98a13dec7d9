/*
 * Connects the view fields of MaintainPackageActivity to views in a layout and later releases
 * them. bind looks up each id in source through the Finder, casts the found view to the type of
 * the matching field and stores it on target; unbind sets the same fields back to null. Each id,
 * field name and field type must match the @Bind annotation on that field in the activity. Both
 * methods must cover the same set of fields.
 */
package com.ralrarex.homeservice;

import android.view.View;

public class MaintainPackageActivity$$ViewBinder<T extends com.ralrarex.homeservice.MaintainPackageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * Each field is filled in two steps. findRequiredView fails with an error naming the quoted
	 * field if source has no view with that id, so a layout missing any of these ids stops binding
	 * at that field. castView then converts the view to the type the target field expects, and a
	 * view of another type also fails with that field named.
	 */
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; it only carries the found view from
		// findRequiredView to castView.
		View view;
		view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
		// castView infers its result type from the assignment, so mTvActivityTitle receives the
		// view as a TextView; changing the field type changes the cast.
		target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
		view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
		target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
		view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
		target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
		view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
		target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
		// The whole title bar is bound as a RelativeLayout, separate from the text and image
		// buttons bound inside it above.
		view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
		target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
		view = finder.findRequiredView(source, R.id.iv_package_pic, "field 'mIvPackagePic'");
		target.mIvPackagePic = finder.castView(view, R.id.iv_package_pic, "field 'mIvPackagePic'");
		// The list is cast to the app's NoScrollListView, so the layout element with this id must
		// be that class or a subclass of it.
		view = finder.findRequiredView(source, R.id.lv_package_goods_mode, "field 'mLvPackageGoodsMode'");
		target.mLvPackageGoodsMode = finder.castView(view, R.id.lv_package_goods_mode, "field 'mLvPackageGoodsMode'");
		view = finder.findRequiredView(source, R.id.ll_package_goods_mode, "field 'mLlPackageGoodsMode'");
		target.mLlPackageGoodsMode = finder.castView(view, R.id.ll_package_goods_mode, "field 'mLlPackageGoodsMode'");
		view = finder.findRequiredView(source, R.id.tv_maintain_package_old_price, "field 'mTvMaintainPackageOldPrice'");
		target.mTvMaintainPackageOldPrice = finder.castView(view, R.id.tv_maintain_package_old_price, "field 'mTvMaintainPackageOldPrice'");
		view = finder.findRequiredView(source, R.id.fl_maintain_package_old_price_background, "field 'mFlMaintainPackageOldPriceBackground'");
		target.mFlMaintainPackageOldPriceBackground = finder.castView(view, R.id.fl_maintain_package_old_price_background, "field 'mFlMaintainPackageOldPriceBackground'");
		view = finder.findRequiredView(source, R.id.tv_maintain_package_new_price, "field 'mTvMaintainPackageNewPrice'");
		target.mTvMaintainPackageNewPrice = finder.castView(view, R.id.tv_maintain_package_new_price, "field 'mTvMaintainPackageNewPrice'");
		view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
		target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
		view = finder.findRequiredView(source, R.id.ll_service_add, "field 'mLlServiceAdd'");
		target.mLlServiceAdd = finder.castView(view, R.id.ll_service_add, "field 'mLlServiceAdd'");
		view = finder.findRequiredView(source, R.id.rl_service_safeguard_explain, "field 'mRlServiceSafeguardExplain'");
		target.mRlServiceSafeguardExplain = finder.castView(view, R.id.rl_service_safeguard_explain, "field 'mRlServiceSafeguardExplain'");
		view = finder.findRequiredView(source, R.id.tv_package_all_price, "field 'mTvPackageAllPrice'");
		target.mTvPackageAllPrice = finder.castView(view, R.id.tv_package_all_price, "field 'mTvPackageAllPrice'");
		view = finder.findRequiredView(source, R.id.tv_package_join_group, "field 'mTvPackageJoinGroup'");
		target.mTvPackageJoinGroup = finder.castView(view, R.id.tv_package_join_group, "field 'mTvPackageJoinGroup'");
		view = finder.findRequiredView(source, R.id.tv_package_now_subscribe, "field 'mTvPackageNowSubscribe'");
		target.mTvPackageNowSubscribe = finder.castView(view, R.id.tv_package_now_subscribe, "field 'mTvPackageNowSubscribe'");
		view = finder.findRequiredView(source, R.id.ll_package_now_subscribe, "field 'mLlPackageNowSubscribe'");
		target.mLlPackageNowSubscribe = finder.castView(view, R.id.ll_package_now_subscribe, "field 'mLlPackageNowSubscribe'");
		view = finder.findRequiredView(source, R.id.ll_package_bg, "field 'mLlPackageBg'");
		target.mLlPackageBg = finder.castView(view, R.id.ll_package_bg, "field 'mLlPackageBg'");
		view = finder.findRequiredView(source, R.id.tv_maintain_package_recommend, "field 'mTvMaintainPackageRecommend'");
		target.mTvMaintainPackageRecommend = finder.castView(view, R.id.tv_maintain_package_recommend, "field 'mTvMaintainPackageRecommend'");
		// The retry control is bound as a Button, matching the declared type of mErrorBtnRetry.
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
		// This is the last binding. The join-group frame, not the text inside it, is the view the
		// activity registers its click listener on.
		view = finder.findRequiredView(source, R.id.fl_package_join_group, "field 'mFlPackageJoinGroup'");
		target.mFlPackageJoinGroup = finder.castView(view, R.id.fl_package_join_group, "field 'mFlPackageJoinGroup'");
	}

	/**
	 * Clears the same fields in the same order as bind, so any field added to bind needs a
	 * matching null here. After this call, activity code that dereferences these fields throws
	 * NullPointerException.
	 */
	@Override
	public void unbind(T target) {
		target.mTvActivityTitle = null;
		target.mIvLeftTitleButton = null;
		target.mIvRightTitleButton = null;
		target.mTvRightTitleButton = null;
		target.mRlTitle = null;
		target.mIvPackagePic = null;
		target.mLvPackageGoodsMode = null;
		target.mLlPackageGoodsMode = null;
		target.mTvMaintainPackageOldPrice = null;
		target.mFlMaintainPackageOldPriceBackground = null;
		target.mTvMaintainPackageNewPrice = null;
		target.mTvSave = null;
		target.mLlServiceAdd = null;
		target.mRlServiceSafeguardExplain = null;
		target.mTvPackageAllPrice = null;
		target.mTvPackageJoinGroup = null;
		target.mTvPackageNowSubscribe = null;
		target.mLlPackageNowSubscribe = null;
		target.mLlPackageBg = null;
		target.mTvMaintainPackageRecommend = null;
		target.mErrorBtnRetry = null;
		target.mLlLoadError = null;
		target.mLlToBuyNowContainer = null;
		target.mTvBuyMemberTip = null;
		target.mLlBuyMemberTipContainer = null;
		target.mIvGroupTip = null;
		target.mFlPackageJoinGroup = null;
	}
}
