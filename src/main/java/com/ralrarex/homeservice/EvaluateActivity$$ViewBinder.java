/*
 * Connects each view field of an EvaluateActivity to the view with the matching id, and releases
 * those fields again. bind looks every id up under source through the Finder and casts the result
 * to the field's type. unbind sets the same nineteen fields back to null. bind must run after the
 * activity's layout is set and before any of these fields is used.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.NoScrollGridView;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws an exception naming the quoted field when an id is missing under
   * source, and castView throws the same way when the view has another class. A layout that drops
   * or retypes any of these views therefore fails here at bind time, rather than later with a null
   * or a wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.iv_service_pic, "field 'mIvServicePic'");
    target.mIvServicePic = (ImageView) finder.castView(view, R.id.iv_service_pic, "field 'mIvServicePic'");
    view = finder.findRequiredView(source, R.id.tv_service_detail, "field 'mTvServiceDetail'");
    target.mTvServiceDetail = (TextView) finder.castView(view, R.id.tv_service_detail, "field 'mTvServiceDetail'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
    target.mTvServiceType = (TextView) finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    target.mTvCouponPrice = (TextView) finder.castView(view, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mLlCoupon = (LinearLayout) finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'mTvCommentTitle'");
    target.mTvCommentTitle = (TextView) finder.castView(view, R.id.tv_comment_title, "field 'mTvCommentTitle'");
    view = finder.findRequiredView(source, R.id.iv_comment_1, "field 'mIvComment1'");
    target.mIvComment1 = (ImageView) finder.castView(view, R.id.iv_comment_1, "field 'mIvComment1'");
    view = finder.findRequiredView(source, R.id.iv_comment_2, "field 'mIvComment2'");
    target.mIvComment2 = (ImageView) finder.castView(view, R.id.iv_comment_2, "field 'mIvComment2'");
    view = finder.findRequiredView(source, R.id.iv_comment_3, "field 'mIvComment3'");
    target.mIvComment3 = (ImageView) finder.castView(view, R.id.iv_comment_3, "field 'mIvComment3'");
    view = finder.findRequiredView(source, R.id.iv_comment_4, "field 'mIvComment4'");
    target.mIvComment4 = (ImageView) finder.castView(view, R.id.iv_comment_4, "field 'mIvComment4'");
    view = finder.findRequiredView(source, R.id.iv_comment_5, "field 'mIvComment5'");
    target.mIvComment5 = (ImageView) finder.castView(view, R.id.iv_comment_5, "field 'mIvComment5'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'mLlStar'");
    target.mLlStar = (LinearLayout) finder.castView(view, R.id.ll_star, "field 'mLlStar'");
    // The layout must declare the app's NoScrollGridView for this id; a plain GridView would fail
    // this cast.
    view = finder.findRequiredView(source, R.id.gridview_comment, "field 'mGridviewComment'");
    target.mGridviewComment = (NoScrollGridView) finder.castView(view, R.id.gridview_comment, "field 'mGridviewComment'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'mLlDetail'");
    target.mLlDetail = (LinearLayout) finder.castView(view, R.id.ll_detail, "field 'mLlDetail'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.tv_commit_comment, "field 'mTvCommitComment'");
    target.mTvCommitComment = (TextView) finder.castView(view, R.id.tv_commit_comment, "field 'mTvCommitComment'");
    // The view with id ll_bg must be a FrameLayout, since that is the type castView checks here.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = (FrameLayout) finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    view = finder.findRequiredView(source, R.id.ll_parent_bg, "field 'mLlParentBg'");
    target.mLlParentBg = (LinearLayout) finder.castView(view, R.id.ll_parent_bg, "field 'mLlParentBg'");
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon'");
    target.mIvCoupon = (ImageView) finder.castView(view, R.id.iv_coupon, "field 'mIvCoupon'");
  }

  /**
   * Sets the same nineteen fields to null so the target no longer holds the views; it looks
   * nothing up, so it does not depend on the layout or on bind having run.
   */
  @Override
  public void unbind(T target) {
    target.mIvServicePic = null;
    target.mTvServiceDetail = null;
    target.mTvServiceType = null;
    target.mTvCouponPrice = null;
    target.mLlCoupon = null;
    target.mTvCommentTitle = null;
    target.mIvComment1 = null;
    target.mIvComment2 = null;
    target.mIvComment3 = null;
    target.mIvComment4 = null;
    target.mIvComment5 = null;
    target.mLlStar = null;
    target.mGridviewComment = null;
    target.mLlDetail = null;
    target.mLlContent = null;
    target.mTvCommitComment = null;
    target.mLlBg = null;
    target.mLlParentBg = null;
    target.mIvCoupon = null;
  }
}
