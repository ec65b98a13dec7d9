/*
 * Fills the thirty-eight view fields of a ConfirmOrderActivity from its layout and clears them
 * again. bind looks each field's view up by resource id in the source through the ButterKnife
 * finder and casts it to the field's type. The finder throws if a view is missing or of another
 * type, using the quoted field description in its message. unbind sets every field back to null so
 * the activity no longer holds its views. bind has to run after the layout is set, and the fields
 * hold views only between bind and unbind.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.DateFlipper;

/**
 * T may be any subclass of ConfirmOrderActivity, since only the fields it inherits are written.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run top to bottom and stop at the first failure, leaving the fields before it set
    // and those after it unchanged.
    target.mTvActivityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'"), R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mIvLeftTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'"), R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvRightTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'"), R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'"), R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mRlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    target.mLlServiceItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_service_item, "field 'mLlServiceItem'"), R.id.ll_service_item, "field 'mLlServiceItem'");
    target.mTvAllPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice'"), R.id.tv_all_price, "field 'mTvAllPrice'");
    target.mLlAllFavorable = finder.castView((View) finder.findRequiredView(source, R.id.ll_all_favorable, "field 'mLlAllFavorable'"), R.id.ll_all_favorable, "field 'mLlAllFavorable'");
    target.mTvRealityPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_reality_price, "field 'mTvRealityPrice'"), R.id.tv_reality_price, "field 'mTvRealityPrice'");
    target.mTvUseCoupon = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_coupon, "field 'mTvUseCoupon'"), R.id.tv_use_coupon, "field 'mTvUseCoupon'");
    target.mTvUseCouponCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_coupon_count, "field 'mTvUseCouponCount'"), R.id.tv_use_coupon_count, "field 'mTvUseCouponCount'");
    target.mRlSelectCoupon = finder.castView((View) finder.findRequiredView(source, R.id.rl_select_coupon, "field 'mRlSelectCoupon'"), R.id.rl_select_coupon, "field 'mRlSelectCoupon'");
    target.mIvDingwei = finder.castView((View) finder.findRequiredView(source, R.id.iv_dingwei, "field 'mIvDingwei'"), R.id.iv_dingwei, "field 'mIvDingwei'");
    target.mTvSelectAddr = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_addr, "field 'mTvSelectAddr'"), R.id.tv_select_addr, "field 'mTvSelectAddr'");
    target.mTvContactName = finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_name, "field 'mTvContactName'"), R.id.tv_contact_name, "field 'mTvContactName'");
    target.mTvContactNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_number, "field 'mTvContactNumber'"), R.id.tv_contact_number, "field 'mTvContactNumber'");
    target.mTvContactAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_address, "field 'mTvContactAddress'"), R.id.tv_contact_address, "field 'mTvContactAddress'");
    target.mIvContactSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_contact_select, "field 'mIvContactSelect'"), R.id.iv_contact_select, "field 'mIvContactSelect'");
    target.mRlAddressBg = finder.castView((View) finder.findRequiredView(source, R.id.rl_address_bg, "field 'mRlAddressBg'"), R.id.rl_address_bg, "field 'mRlAddressBg'");
    target.mIvTime = finder.castView((View) finder.findRequiredView(source, R.id.iv_time, "field 'mIvTime'"), R.id.iv_time, "field 'mIvTime'");
    target.mIvTimeArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'"), R.id.iv_time_arrow, "field 'mIvTimeArrow'");
    // tv_time is also an id that CalendarActivity binds; each binder searches only its own source,
    // so the two lookups do not meet.
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mRlTime = finder.castView((View) finder.findRequiredView(source, R.id.rl_time, "field 'mRlTime'"), R.id.rl_time, "field 'mRlTime'");
    // No castView here: the value is taken as a plain View, so the only check is that the view
    // exists.
    target.mVTimeLine = (View) finder.findRequiredView(source, R.id.v_time_line, "field 'mVTimeLine'");
    // Fails in castView if the view at df_day_time cannot be assigned to the field's type.
    target.mDfDayTime = finder.castView((View) finder.findRequiredView(source, R.id.df_day_time, "field 'mDfDayTime'"), R.id.df_day_time, "field 'mDfDayTime'");
    target.mLlTimeGroup = finder.castView((View) finder.findRequiredView(source, R.id.ll_time_group, "field 'mLlTimeGroup'"), R.id.ll_time_group, "field 'mLlTimeGroup'");
    target.mWaitPay = finder.castView((View) finder.findRequiredView(source, R.id.wait_pay, "field 'mWaitPay'"), R.id.wait_pay, "field 'mWaitPay'");
    target.mTvWaitPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_wait_price, "field 'mTvWaitPrice'"), R.id.tv_wait_price, "field 'mTvWaitPrice'");
    target.mTvNext = finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'"), R.id.tv_next, "field 'mTvNext'");
    target.mLlBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    target.mRlDefaultAddr = finder.castView((View) finder.findRequiredView(source, R.id.rl_default_addr, "field 'mRlDefaultAddr'"), R.id.rl_default_addr, "field 'mRlDefaultAddr'");
    target.mScrollview = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'"), R.id.scrollview, "field 'mScrollview'");
    target.mTvRealityPriceContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_reality_price_content, "field 'mTvRealityPriceContent'"), R.id.tv_reality_price_content, "field 'mTvRealityPriceContent'");
    target.mLlCouponBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon_bg, "field 'mLlCouponBg'"), R.id.ll_coupon_bg, "field 'mLlCouponBg'");
    // The retry button and the error layout are required like the rest, so the layout must contain
    // them even when no error is shown.
    target.mErrorBtnRetry = finder.castView((View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'"), R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mLlLoadError = finder.castView((View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'"), R.id.ll_load_error, "field 'mLlLoadError'");
    target.mRlVipPrice = finder.castView((View) finder.findRequiredView(source, R.id.rl_vip_price, "field 'mRlVipPrice'"), R.id.rl_vip_price, "field 'mRlVipPrice'");
    // The last lookup; once it passes, all thirty-eight fields are set.
    target.mIvUseCoupon = finder.castView((View) finder.findRequiredView(source, R.id.iv_use_coupon, "field 'mIvUseCoupon'"), R.id.iv_use_coupon, "field 'mIvUseCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; listeners and state set on the views stay with the views
    // themselves.
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mLlServiceItem = null;
    target.mTvAllPrice = null;
    target.mLlAllFavorable = null;
    target.mTvRealityPrice = null;
    target.mTvUseCoupon = null;
    target.mTvUseCouponCount = null;
    target.mRlSelectCoupon = null;
    target.mIvDingwei = null;
    target.mTvSelectAddr = null;
    target.mTvContactName = null;
    target.mTvContactNumber = null;
    target.mTvContactAddress = null;
    target.mIvContactSelect = null;
    target.mRlAddressBg = null;
    target.mIvTime = null;
    target.mIvTimeArrow = null;
    target.mTvTime = null;
    target.mRlTime = null;
    target.mVTimeLine = null;
    target.mDfDayTime = null;
    target.mLlTimeGroup = null;
    target.mWaitPay = null;
    target.mTvWaitPrice = null;
    target.mTvNext = null;
    target.mLlBg = null;
    target.mRlDefaultAddr = null;
    target.mScrollview = null;
    target.mTvRealityPriceContent = null;
    target.mLlCouponBg = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mRlVipPrice = null;
    target.mIvUseCoupon = null;
  }
}
