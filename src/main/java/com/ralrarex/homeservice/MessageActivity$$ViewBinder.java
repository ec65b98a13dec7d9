/*
 * Binds each view field of a MessageActivity to the view with the matching id in its layout, and
 * clears those fields again on unbind. bind looks each id up through the Finder in the given
 * source and then casts the result to the field's declared type. The quoted field description is
 * what gets reported if a view is missing or has the wrong type. bind only works once the layout
 * exists, and unbind resets exactly the nine fields that bind set.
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

/**
 * The type parameter lets the same binder serve MessageActivity or any subclass, since it only
 * touches fields declared on MessageActivity.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, and each field takes two steps: a required
    // lookup, then a checked cast to the field's type.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = (ImageView) finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = (ImageView) finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = (TextView) finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = (View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = (Button) finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = (View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = (LinearLayout) finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = (View) finder.findRequiredView(source, R.id.lv_message_list, "field 'mLvMessageList'");
    target.mLvMessageList = (ListView) finder.castView(view, R.id.lv_message_list, "field 'mLvMessageList'");
    view = (View) finder.findRequiredView(source, R.id.ll_my_message_none, "field 'mLlMyMessageNone'");
    target.mLlMyMessageNone = (LinearLayout) finder.castView(view, R.id.ll_my_message_none, "field 'mLlMyMessageNone'");
  }

  /**
   * Nulls the same nine fields bind assigned, so after unbinding any use of them sees null rather
   * than a detached view.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mLvMessageList = null;
    target.mLlMyMessageNone = null;
  }
}
