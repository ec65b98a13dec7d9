/*
 * ButterKnife view binder for OrderFragment. bind looks up each annotated view id in the inflated
 * layout and stores it in the matching field, and unbind clears those fields again.
 * ButterKnife.bind on the fragment resolves to this class, so its field list must stay in step
 * with the @Bind fields of OrderFragment.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

/**
 * Generic over T so that subclasses of OrderFragment reuse the same bindings.
 */
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent from source, so
   * every id here must exist in the layout. castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Title bar views come first, then the four tab radio buttons and their group.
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
    view = finder.findRequiredView(source, R.id.rb_wait_orders, "field 'mRbWaitOrders'");
    target.mRbWaitOrders = finder.castView(view, R.id.rb_wait_orders, "field 'mRbWaitOrders'");
    view = finder.findRequiredView(source, R.id.rb_complete_orders, "field 'mRbCompleteOrders'");
    target.mRbCompleteOrders = finder.castView(view, R.id.rb_complete_orders, "field 'mRbCompleteOrders'");
    view = finder.findRequiredView(source, R.id.rb_no_comment, "field 'mRbNoComment'");
    target.mRbNoComment = finder.castView(view, R.id.rb_no_comment, "field 'mRbNoComment'");
    view = finder.findRequiredView(source, R.id.rb_total_orders, "field 'mRbTotalOrders'");
    target.mRbTotalOrders = finder.castView(view, R.id.rb_total_orders, "field 'mRbTotalOrders'");
    view = finder.findRequiredView(source, R.id.ac_radio_group, "field 'mAcRadioGroup'");
    target.mAcRadioGroup = finder.castView(view, R.id.ac_radio_group, "field 'mAcRadioGroup'");
    // mViewSplit and mViewBottomLine are declared as plain View, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mViewSplit = view;
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mViewBottomLine = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // The pager field is the custom MyLazyViewPager, so the cast target is that class rather than
    // a platform ViewPager.
    view = finder.findRequiredView(source, R.id.appcenter_viewpager, "field 'mAppcenterViewpager'");
    target.mAppcenterViewpager = finder.castView(view, R.id.appcenter_viewpager, "field 'mAppcenterViewpager'");
    view = finder.findRequiredView(source, R.id.ll_my_order_none, "field 'mLlMyOrderNone'");
    target.mLlMyOrderNone = finder.castView(view, R.id.ll_my_order_none, "field 'mLlMyOrderNone'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
  }

  /**
   * Nulls every bound field so the fragment drops its references to the old view hierarchy; after
   * this, any use of those fields fails until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mRbWaitOrders = null;
    target.mRbCompleteOrders = null;
    target.mRbNoComment = null;
    target.mRbTotalOrders = null;
    target.mAcRadioGroup = null;
    target.mViewSplit = null;
    target.mViewBottomLine = null;
    target.mLlBottom = null;
    target.mAppcenterViewpager = null;
    target.mLlMyOrderNone = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
  }
}
