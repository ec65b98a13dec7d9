/*
 * ButterKnife binder for ShareRedPacketsActivity. bind looks up eleven views by id in the source,
 * casts each to its field's type and stores it in the matching @Bind field. unbind sets the same
 * eleven fields back to null. The ids and types here must stay in step with the activity's @Bind
 * annotations and with its layout.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShareRedPacketsActivity$$ViewBinder<T extends ShareRedPacketsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls follows one pattern. findRequiredView fails when the id is missing from the
   * source, and castView fails when the found view is not the field's type. The quoted field name
   * appears only in those failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // the cast.
    View localView;
    localView = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = (FrameLayout) finder.castView(localView, R.id.ll_bg, "field 'mLlBg'");
    localView = (View) finder.findRequiredView(source, R.id.ll_parent_bg, "field 'mLlParentBg'");
    target.mLlParentBg = (LinearLayout) finder.castView(localView, R.id.ll_parent_bg, "field 'mLlParentBg'");
    localView = (View) finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    target.mTvCouponPrice = (TextView) finder.castView(localView, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    localView = (View) finder.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon'");
    target.mIvCoupon = (ImageView) finder.castView(localView, R.id.iv_coupon, "field 'mIvCoupon'");
    localView = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mLlCoupon = (LinearLayout) finder.castView(localView, R.id.ll_coupon, "field 'mLlCoupon'");
    localView = (View) finder.findRequiredView(source, R.id.ll_detail, "field 'mLlDetail'");
    target.mLlDetail = (LinearLayout) finder.castView(localView, R.id.ll_detail, "field 'mLlDetail'");
    localView = (View) finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) finder.castView(localView, R.id.ll_content, "field 'mLlContent'");
    localView = (View) finder.findRequiredView(source, R.id.iv_service_pic, "field 'mIvServicePic'");
    target.mIvServicePic = (ImageView) finder.castView(localView, R.id.iv_service_pic, "field 'mIvServicePic'");
    localView = (View) finder.findRequiredView(source, R.id.tv_service_detail, "field 'mTvServiceDetail'");
    target.mTvServiceDetail = (TextView) finder.castView(localView, R.id.tv_service_detail, "field 'mTvServiceDetail'");
    localView = (View) finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
    target.mTvServiceType = (TextView) finder.castView(localView, R.id.tv_service_type, "field 'mTvServiceType'");
    localView = (View) finder.findRequiredView(source, R.id.tv_commit_comment, "field 'mTvCommitComment'");
    target.mTvCommitComment = (TextView) finder.castView(localView, R.id.tv_commit_comment, "field 'mTvCommitComment'");
  }

  /**
   * Clearing every field drops the activity's references to its views, so a field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mLlBg = null;
    target.mLlParentBg = null;
    target.mTvCouponPrice = null;
    target.mIvCoupon = null;
    target.mLlCoupon = null;
    target.mLlDetail = null;
    target.mLlContent = null;
    target.mIvServicePic = null;
    target.mTvServiceDetail = null;
    target.mTvServiceType = null;
    target.mTvCommitComment = null;
  }
}
