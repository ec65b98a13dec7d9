/*
 * Copies references to views in the FurnitureRepairOrderActivity layout into the activity's
 * fields, and later clears them. bind receives a ButterKnife Finder and a source to search. For
 * each field, it looks the view up by resource id, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null, so the activity may use them
 * only between the two calls. The field lists in bind and unbind must stay in step: a field added
 * to only one of them is either never bound or keeps a stale view after unbind.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.DateFlipper;

/**
 * T is bounded by the activity, so the same binder fills in fields for the activity or any
 * subclass of it. The fields are assigned directly from this class, so they cannot be private in
 * the activity.
 */
public class FurnitureRepairOrderActivity$$ViewBinder<T extends FurnitureRepairOrderActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The finder decides how to search inside the source. findRequiredView throws an exception
   * naming the quoted field when an id is absent from the layout, so binding stops at that line
   * and every later field stays unset. The quoted text is used only to build that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, which is inferred from the
    // assignment. If the layout puts an incompatible widget class under this id, ButterKnife fails
    // here with the field description rather than later with a bare ClassCastException.
    target.mTvActivityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'"), R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mIvLeftTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'"), R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvRightTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'"), R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'"), R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mButtomLine = finder.castView((View) finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'"), R.id.buttom_line, "field 'mButtomLine'");
    target.mRlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    target.mErrorBtnRetry = finder.castView((View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'"), R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mLlLoadError = finder.castView((View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'"), R.id.ll_load_error, "field 'mLlLoadError'");
    target.mTvAddrDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_addr_desc, "field 'mTvAddrDesc'"), R.id.tv_addr_desc, "field 'mTvAddrDesc'");
    // The id tv_Contact_info keeps its mixed case. Resource ids are case-sensitive, so it must
    // match the layout's id exactly.
    target.mTvContactInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_Contact_info, "field 'mTvContactInfo'"), R.id.tv_Contact_info, "field 'mTvContactInfo'");
    target.mLlHasAddr = finder.castView((View) finder.findRequiredView(source, R.id.ll_has_addr, "field 'mLlHasAddr'"), R.id.ll_has_addr, "field 'mLlHasAddr'");
    target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mEtName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mTvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mLlVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.ll_verify_code, "field 'mLlVerifyCode'"), R.id.ll_verify_code, "field 'mLlVerifyCode'");
    target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mEtAddress = finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
    target.mIvAddressArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_address_arrow, "field 'mIvAddressArrow'"), R.id.iv_address_arrow, "field 'mIvAddressArrow'");
    target.mRlAddress = finder.castView((View) finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress'"), R.id.rl_address, "field 'mRlAddress'");
    target.mTvRoomNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_room_num, "field 'mTvRoomNum'"), R.id.tv_room_num, "field 'mTvRoomNum'");
    target.mEtRoomNum = finder.castView((View) finder.findRequiredView(source, R.id.et_room_num, "field 'mEtRoomNum'"), R.id.et_room_num, "field 'mEtRoomNum'");
    target.mLlNoAddr = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_addr, "field 'mLlNoAddr'"), R.id.ll_no_addr, "field 'mLlNoAddr'");
    target.mIvTime = finder.castView((View) finder.findRequiredView(source, R.id.iv_time, "field 'mIvTime'"), R.id.iv_time, "field 'mIvTime'");
    target.mIvTimeArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'"), R.id.iv_time_arrow, "field 'mIvTimeArrow'");
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mRlTime = finder.castView((View) finder.findRequiredView(source, R.id.rl_time, "field 'mRlTime'"), R.id.rl_time, "field 'mRlTime'");
    // There is no castView here because the plain View returned by findRequiredView is stored as
    // is. This only compiles while mVTimeLine is declared as View, so narrowing that field's type
    // means adding a cast like the other lines.
    target.mVTimeLine = (View) finder.findRequiredView(source, R.id.v_time_line, "field 'mVTimeLine'");
    target.mDfDayTime = finder.castView((View) finder.findRequiredView(source, R.id.df_day_time, "field 'mDfDayTime'"), R.id.df_day_time, "field 'mDfDayTime'");
    target.mLlTimeGroup = finder.castView((View) finder.findRequiredView(source, R.id.ll_time_group, "field 'mLlTimeGroup'"), R.id.ll_time_group, "field 'mLlTimeGroup'");
    target.mTvRepairItem = finder.castView((View) finder.findRequiredView(source, R.id.tv_repair_item, "field 'mTvRepairItem'"), R.id.tv_repair_item, "field 'mTvRepairItem'");
    target.mTvFurnitureRepairContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_furniture_repair_content, "field 'mTvFurnitureRepairContent'"), R.id.tv_furniture_repair_content, "field 'mTvFurnitureRepairContent'");
    target.mTvCheckedContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_checked_content, "field 'mTvCheckedContent'"), R.id.tv_checked_content, "field 'mTvCheckedContent'");
    target.mTvCheckedPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_checked_price, "field 'mTvCheckedPrice'"), R.id.tv_checked_price, "field 'mTvCheckedPrice'");
    target.mBntCommitOrder = finder.castView((View) finder.findRequiredView(source, R.id.bnt_commit_order, "field 'mBntCommitOrder'"), R.id.bnt_commit_order, "field 'mBntCommitOrder'");
    target.mRlCommitOrder = finder.castView((View) finder.findRequiredView(source, R.id.rl_commit_order, "field 'mRlCommitOrder'"), R.id.rl_commit_order, "field 'mRlCommitOrder'");
    target.mLlBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    target.mTvPriceTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_tip, "field 'mTvPriceTip'"), R.id.tv_price_tip, "field 'mTvPriceTip'");
    // These two fields use underscore names, unlike the rest, but they bind the same way. Renaming
    // either field in the activity means changing it both here and in unbind.
    target.rl_address_area = finder.castView((View) finder.findRequiredView(source, R.id.rl_address_area, "field 'rl_address_area'"), R.id.rl_address_area, "field 'rl_address_area'");
    target.et_address_area = finder.castView((View) finder.findRequiredView(source, R.id.et_address_area, "field 'et_address_area'"), R.id.et_address_area, "field 'et_address_area'");
  }

  /**
   * Nulls every field bound above, so the activity no longer holds references into the view
   * hierarchy. Any use of these fields afterwards throws NullPointerException until bind runs
   * again.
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
    target.mTvAddrDesc = null;
    target.mTvContactInfo = null;
    target.mLlHasAddr = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mLlVerifyCode = null;
    target.mTvAddress = null;
    target.mEtAddress = null;
    target.mIvAddressArrow = null;
    target.mRlAddress = null;
    target.mTvRoomNum = null;
    target.mEtRoomNum = null;
    target.mLlNoAddr = null;
    target.mIvTime = null;
    target.mIvTimeArrow = null;
    target.mTvTime = null;
    target.mRlTime = null;
    target.mVTimeLine = null;
    target.mDfDayTime = null;
    target.mLlTimeGroup = null;
    target.mTvRepairItem = null;
    target.mTvFurnitureRepairContent = null;
    target.mTvCheckedContent = null;
    target.mTvCheckedPrice = null;
    target.mBntCommitOrder = null;
    target.mRlCommitOrder = null;
    target.mLlBg = null;
    target.mTvPriceTip = null;
    target.rl_address_area = null;
    target.et_address_area = null;
  }
}
