/*
 * Connects each of the twenty view fields of MyGroupActivity to the view with the matching ID in
 * the given source, and later releases them. bind runs one lookup-then-cast pair per field and
 * writes straight into the target's package-visible fields. unbind sets the same fields back to
 * null. bind must run before the activity touches any of those fields, and nothing may use them
 * after unbind.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.NoScrollListView;

// Generated code from Butter Knife. Do not modify!
public class MyGroupActivity$$ViewBinder<T extends com.ralrarex.homeservice.MyGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first looks the ID up in source through the finder, then casts the found view to the
   * type of the target field it is assigned to. The quoted string names the field, so a failure
   * message says which binding broke. findRequiredView fails when the ID is absent instead of
   * returning null, so a missing view stops binding at that field and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each found view to the cast on the next line.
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
    // The field is typed as the app's NoScrollListView, so the view with lv_my_group in the layout
    // must be that class or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.lv_my_group, "field 'mLvMyGroup'");
    target.mLvMyGroup = finder.castView(view, R.id.lv_my_group, "field 'mLvMyGroup'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    target.mTvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.ll_add_favorable, "field 'mLlAddFavorable'");
    target.mLlAddFavorable = finder.castView(view, R.id.ll_add_favorable, "field 'mLlAddFavorable'");
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'mTvAllTitle'");
    target.mTvAllTitle = finder.castView(view, R.id.tv_all_title, "field 'mTvAllTitle'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice'");
    target.mTvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'mTvAllPrice'");
    view = finder.findRequiredView(source, R.id.rl_price_bg, "field 'mRlPriceBg'");
    target.mRlPriceBg = finder.castView(view, R.id.rl_price_bg, "field 'mRlPriceBg'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.rl_select_bg, "field 'mRlSelectBg'");
    target.mRlSelectBg = finder.castView(view, R.id.rl_select_bg, "field 'mRlSelectBg'");
    view = finder.findRequiredView(source, R.id.tv_now_subscribe, "field 'mTvNowSubscribe'");
    target.mTvNowSubscribe = finder.castView(view, R.id.tv_now_subscribe, "field 'mTvNowSubscribe'");
    // mBottomBg and mRlBackground are both cast to LinearLayout, so the views with these IDs in
    // the layout must be of that type.
    view = finder.findRequiredView(source, R.id.bottom_bg, "field 'mBottomBg'");
    target.mBottomBg = finder.castView(view, R.id.bottom_bg, "field 'mBottomBg'");
    view = finder.findRequiredView(source, R.id.rl_background, "field 'mRlBackground'");
    target.mRlBackground = finder.castView(view, R.id.rl_background, "field 'mRlBackground'");
    view = finder.findRequiredView(source, R.id.tv_take_order, "field 'mTvTakeOrder'");
    target.mTvTakeOrder = finder.castView(view, R.id.tv_take_order, "field 'mTvTakeOrder'");
    view = finder.findRequiredView(source, R.id.ll_my_order_none, "field 'mLlMyOrderNone'");
    target.mLlMyOrderNone = finder.castView(view, R.id.ll_my_order_none, "field 'mLlMyOrderNone'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
  }

  /**
   * Clears exactly the twenty fields set in bind, dropping the target's references to its views;
   * any later use of those fields on the target will meet null.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mLvMyGroup = null;
    target.mTvOriginalPrice = null;
    target.mLlAddFavorable = null;
    target.mTvAllTitle = null;
    target.mTvAllPrice = null;
    target.mRlPriceBg = null;
    target.mIvSelect = null;
    target.mRlSelectBg = null;
    target.mTvNowSubscribe = null;
    target.mBottomBg = null;
    target.mRlBackground = null;
    target.mTvTakeOrder = null;
    target.mLlMyOrderNone = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
  }
}
