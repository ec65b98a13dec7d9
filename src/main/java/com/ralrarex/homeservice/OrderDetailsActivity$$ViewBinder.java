/*
 * Connects the fields of an OrderDetailsActivity to the views in its layout through ButterKnife,
 * and releases them again. bind looks up each field's view id through the Finder it is handed. The
 * Finder decides whether source is searched as an activity, a view or a dialog. bind then casts
 * the view to the field's declared type and stores it on target, and unbind sets the same forty
 * fields back to null. Fields read before bind or after unbind are null, and the field lists in
 * both methods have to be changed together whenever a bound view is added to or removed from the
 * activity.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.WheelView;

/**
 * The type parameter T extends OrderDetailsActivity, so a subclass of the activity is bound with
 * the same lookups. Every field written below is assigned directly on target from this package, so
 * none of them can be private in OrderDetailsActivity.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved with findRequiredView, which throws an exception naming the quoted
   * field description when the id is absent from source. Every one of these ids, including the
   * title bar, load-error and cancel-reason views, must therefore exist in the activity's layout.
   * The lookups run top to bottom and stop at the first failure: a missing tv_order_num would
   * leave mIvStatuePic set and every field after it unassigned. castView receives the same id and
   * description so that a view of the wrong class is reported against the right field. For
   * example, wv_cancel_reson_selector must be a WheelView and error_btn_retry must be a Button.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    //noinspection unchecked
    target.mIvStatuePic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_statue_pic, "field 'mIvStatuePic'"), R.id.iv_statue_pic, "field 'mIvStatuePic'");
    //noinspection unchecked
    target.mTvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum'"), R.id.tv_order_num, "field 'mTvOrderNum'");
    //noinspection unchecked
    target.mTvOrderContacts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_contacts, "field 'mTvOrderContacts'"), R.id.tv_order_contacts, "field 'mTvOrderContacts'");
    //noinspection unchecked
    target.mTvOrderPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_phone, "field 'mTvOrderPhone'"), R.id.tv_order_phone, "field 'mTvOrderPhone'");
    //noinspection unchecked
    target.mTvOrderAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_addr, "field 'mTvOrderAddr'"), R.id.tv_order_addr, "field 'mTvOrderAddr'");
    //noinspection unchecked
    target.mTvOrderSubscribeTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_subscribe_time, "field 'mTvOrderSubscribeTime'"), R.id.tv_order_subscribe_time, "field 'mTvOrderSubscribeTime'");
    //noinspection unchecked
    target.mLlOrderDetails = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_details, "field 'mLlOrderDetails'"), R.id.ll_order_details, "field 'mLlOrderDetails'");
    //noinspection unchecked
    target.mTvOrderStatue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_statue, "field 'mTvOrderStatue'"), R.id.tv_order_statue, "field 'mTvOrderStatue'");
    //noinspection unchecked
    target.mTvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'"), R.id.tv_order_time, "field 'mTvOrderTime'");
    //noinspection unchecked
    target.mLlGoodsDetails = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_details, "field 'mLlGoodsDetails'"), R.id.ll_goods_details, "field 'mLlGoodsDetails'");
    //noinspection unchecked
    target.mTvCancelOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'"), R.id.tv_cancel_order, "field 'mTvCancelOrder'");
    //noinspection unchecked
    target.mTvAgainBuyOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_again_buy_order, "field 'mTvAgainBuyOrder'"), R.id.tv_again_buy_order, "field 'mTvAgainBuyOrder'");
    //noinspection unchecked
    target.mTvCommentOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_order, "field 'mTvCommentOrder'"), R.id.tv_comment_order, "field 'mTvCommentOrder'");
    //noinspection unchecked
    target.mTvPayOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order, "field 'mTvPayOrder'"), R.id.tv_pay_order, "field 'mTvPayOrder'");
    //noinspection unchecked
    target.mLlBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    //noinspection unchecked
    target.mTvActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'"), R.id.tv_activity_title, "field 'mTvActivityTitle'");
    //noinspection unchecked
    target.mIvLeftTitleButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'"), R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    //noinspection unchecked
    target.mIvRightTitleButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'"), R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    //noinspection unchecked
    target.mTvRightTitleButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'"), R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    //noinspection unchecked
    target.mRlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    //noinspection unchecked
    target.mTvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'"), R.id.tv_total_price, "field 'mTvTotalPrice'");
    //noinspection unchecked
    target.mErrorBtnRetry = (Button) finder.castView((View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'"), R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    //noinspection unchecked
    target.mLlLoadError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'"), R.id.ll_load_error, "field 'mLlLoadError'");
    //noinspection unchecked
    target.mLlStatue = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_statue, "field 'mLlStatue'"), R.id.ll_statue, "field 'mLlStatue'");
    //noinspection unchecked
    target.mTvRepairItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_repair_item, "field 'mTvRepairItem'"), R.id.tv_repair_item, "field 'mTvRepairItem'");
    //noinspection unchecked
    target.mLlRepairItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_repair_item, "field 'mLlRepairItem'"), R.id.ll_repair_item, "field 'mLlRepairItem'");
    //noinspection unchecked
    target.mTvMasterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_master_name, "field 'mTvMasterName'"), R.id.tv_master_name, "field 'mTvMasterName'");
    //noinspection unchecked
    target.mTvMasterNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_master_num, "field 'mTvMasterNum'"), R.id.tv_master_num, "field 'mTvMasterNum'");
    //noinspection unchecked
    target.mLlMasterInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_master_info, "field 'mLlMasterInfo'"), R.id.ll_master_info, "field 'mLlMasterInfo'");
    //noinspection unchecked
    target.mLlFavorable = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_favorable, "field 'mLlFavorable'"), R.id.ll_favorable, "field 'mLlFavorable'");
    //noinspection unchecked
    target.mLlCancelResonContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cancel_reson_container, "field 'mLlCancelResonContainer'"), R.id.ll_cancel_reson_container, "field 'mLlCancelResonContainer'");
    //noinspection unchecked
    target.mWvCancelResonSelector = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.wv_cancel_reson_selector, "field 'mWvCancelResonSelector'"), R.id.wv_cancel_reson_selector, "field 'mWvCancelResonSelector'");
    //noinspection unchecked
    target.mTvCancelResonComplete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel_reson_complete, "field 'mTvCancelResonComplete'"), R.id.tv_cancel_reson_complete, "field 'mTvCancelResonComplete'");
    //noinspection unchecked
    target.mSvScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_scrollview, "field 'mSvScrollView'"), R.id.sv_scrollview, "field 'mSvScrollView'");
    //noinspection unchecked
    target.mFlBottom = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom'"), R.id.fl_bottom, "field 'mFlBottom'");
    //noinspection unchecked
    target.mLlPriceList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_price_list, "field 'mLlPriceList'"), R.id.ll_price_list, "field 'mLlPriceList'");
    //noinspection unchecked
    target.mTvLastLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_line, "field 'mTvLastLine'"), R.id.tv_last_line, "field 'mTvLastLine'");
    //noinspection unchecked
    target.mButtomLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'"), R.id.buttom_line, "field 'mButtomLine'");
    //noinspection unchecked
    target.mIvShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'"), R.id.iv_share, "field 'mIvShare'");
    //noinspection unchecked
    target.mFlRoot = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_root, "field 'mFlRoot'"), R.id.fl_root, "field 'mFlRoot'");
  }

  /**
   * Drops only the activity's references to its views; nothing here calls into the views, so
   * listeners or text the activity set on them stay on the views themselves. Code that runs after
   * this and still touches a field, for example an update to mTvOrderStatue, would hit a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order that bind assigns them, so a new field can be
    // matched and cleared at the same position. A field bound above but left out here would keep
    // referring to its view after unbind.
    target.mIvStatuePic = null;
    target.mTvOrderNum = null;
    target.mTvOrderContacts = null;
    target.mTvOrderPhone = null;
    target.mTvOrderAddr = null;
    target.mTvOrderSubscribeTime = null;
    target.mLlOrderDetails = null;
    target.mTvOrderStatue = null;
    target.mTvOrderTime = null;
    target.mLlGoodsDetails = null;
    target.mTvCancelOrder = null;
    target.mTvAgainBuyOrder = null;
    target.mTvCommentOrder = null;
    target.mTvPayOrder = null;
    target.mLlBg = null;
    // These five title-bar fields, from mTvActivityTitle through mRlTitle, use the same ids that
    // OrderRepairActivity's binder requires, so both screens' layouts must contain all of them.
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mTvTotalPrice = null;
    // error_btn_retry and ll_load_error are also required by OrderRepairActivity's binder, under
    // the same field names.
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mLlStatue = null;
    target.mTvRepairItem = null;
    target.mLlRepairItem = null;
    target.mTvMasterName = null;
    target.mTvMasterNum = null;
    target.mLlMasterInfo = null;
    target.mLlFavorable = null;
    target.mLlCancelResonContainer = null;
    // mWvCancelResonSelector is the only field here of a project view type, but it is cleared the
    // same way, because unbind never calls into any view.
    target.mWvCancelResonSelector = null;
    target.mTvCancelResonComplete = null;
    target.mSvScrollView = null;
    target.mFlBottom = null;
    target.mLlPriceList = null;
    target.mTvLastLine = null;
    target.mButtomLine = null;
    target.mIvShare = null;
    // mFlRoot is cleared last, just as it is the last lookup in bind. After this line, none of the
    // forty bound fields refers to a view.
    target.mFlRoot = null;
  }
}
