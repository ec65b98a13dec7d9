/*
 * Connects the nine view fields of a FailureCouponActivity to their views by id, and nulls them
 * again in unbind. Each lookup goes through the Finder under source and is cast to the field's
 * type, so bind must run after the layout is set and before the fields are used.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FailureCouponActivity$$ViewBinder<T extends FailureCouponActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * An id missing from the layout, or a view of another class, makes findRequiredView or castView
   * throw with the quoted field named. The title bar, error, list and empty views must therefore
   * all exist with these types.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The view with id error_btn_retry must be a Button in the layout for this cast to pass.
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = (Button) finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = (LinearLayout) finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.lv_failure_coupon, "field 'mLvFailureCoupon'");
    target.mLvFailureCoupon = (ListView) finder.castView(view, R.id.lv_failure_coupon, "field 'mLvFailureCoupon'");
    view = finder.findRequiredView(source, R.id.ll_coupon_none, "field 'mLlCouponNone'");
    target.mLlCouponNone = (LinearLayout) finder.castView(view, R.id.ll_coupon_none, "field 'mLlCouponNone'");
  }

  /**
   * Nulls all nine fields; nothing is looked up, so this does not depend on the layout or on bind
   * having run.
   */
  @Override
  public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mLvFailureCoupon = null;
    target.mLlCouponNone = null;
  }
}
