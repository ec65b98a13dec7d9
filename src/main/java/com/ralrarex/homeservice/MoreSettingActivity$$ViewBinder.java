/*
 * Binds each view field of a MoreSettingActivity to the view with the matching id in its layout,
 * and clears those fields again on unbind. bind resolves eleven ids through the Finder. For each
 * one it takes a required lookup followed by a cast to the field's declared type, with the quoted
 * field name used in the message if the view is missing or mistyped. The activity registers click
 * listeners on several of these fields right after binding, so bind has to have run before that.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Bounded by MoreSettingActivity so the binder can write the package-visible fields of that class
 * or any subclass.
 */
public class MoreSettingActivity$$ViewBinder<T extends MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'tvActivityTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'ivLeftTitleButton'");
    target.ivLeftTitleButton = (ImageView) finder.castView(view, R.id.iv_left_title_button, "field 'ivLeftTitleButton'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'ivRightTitleButton'");
    target.ivRightTitleButton = (ImageView) finder.castView(view, R.id.iv_right_title_button, "field 'ivRightTitleButton'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'tvRightTitleButton'");
    target.tvRightTitleButton = (TextView) finder.castView(view, R.id.tv_right_title_button, "field 'tvRightTitleButton'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = (View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'errorBtnRetry'");
    target.errorBtnRetry = (Button) finder.castView(view, R.id.error_btn_retry, "field 'errorBtnRetry'");
    view = (View) finder.findRequiredView(source, R.id.ll_load_error, "field 'llLoadError'");
    target.llLoadError = (LinearLayout) finder.castView(view, R.id.ll_load_error, "field 'llLoadError'");
    // The customer-service row, the about row and the logout layout bound here are the click
    // targets the activity's onClick switches on.
    view = (View) finder.findRequiredView(source, R.id.rl_custom_service, "field 'rlCustomService'");
    target.rlCustomService = (RelativeLayout) finder.castView(view, R.id.rl_custom_service, "field 'rlCustomService'");
    view = (View) finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout'");
    target.rlAbout = (RelativeLayout) finder.castView(view, R.id.rl_about, "field 'rlAbout'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The field name differs from the id's casing, which is why the description text names
    // mLlLoginOut rather than the id.
    view = (View) finder.findRequiredView(source, R.id.ll_loginout, "field 'mLlLoginOut'");
    target.mLlLoginOut = (LinearLayout) finder.castView(view, R.id.ll_loginout, "field 'mLlLoginOut'");
  }

  /**
   * Clears the same eleven fields bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvActivityTitle = null;
    target.ivLeftTitleButton = null;
    target.ivRightTitleButton = null;
    target.tvRightTitleButton = null;
    target.rlTitle = null;
    target.errorBtnRetry = null;
    target.llLoadError = null;
    target.rlCustomService = null;
    target.rlAbout = null;
    target.llContent = null;
    target.mLlLoginOut = null;
  }
}
