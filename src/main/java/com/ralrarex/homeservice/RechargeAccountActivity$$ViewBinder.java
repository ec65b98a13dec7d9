/*
 * Wires each of RechargeAccountActivity's sixteen view fields to the view with the matching id in
 * the given source, and clears them again on unbind. bind looks up every view through the
 * ButterKnife Finder and then casts it to the field's declared type, using the quoted field
 * description in any error. unbind sets the same sixteen fields to null so that the activity no
 * longer holds the views.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.NoScrollGridView;

public class RechargeAccountActivity$$ViewBinder<T extends RechargeAccountActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView resolves the id against source, which is an
   * activity or a view as the Finder decides, and castView converts the result to the field's
   * type. A missing id throws at that lookup, so binding stops there and the later fields stay
   * unset. The lookups do not depend on one another, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
    target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'mTvUserAccount'");
    target.mTvUserAccount = finder.castView(view, R.id.tv_user_account, "field 'mTvUserAccount'");
    view = finder.findRequiredView(source, R.id.iv_wechat_state, "field 'mIvWechatState'");
    target.mIvWechatState = finder.castView(view, R.id.iv_wechat_state, "field 'mIvWechatState'");
    view = finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
    target.mLlWechatContainer = finder.castView(view, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao_state, "field 'mIvZhifubaoState'");
    target.mIvZhifubaoState = finder.castView(view, R.id.iv_zhifubao_state, "field 'mIvZhifubaoState'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao_container, "field 'mLlZhifubaoContainer'");
    target.mLlZhifubaoContainer = finder.castView(view, R.id.ll_zhifubao_container, "field 'mLlZhifubaoContainer'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.ll_to_pay, "field 'mLlToPay'");
    target.mLlToPay = finder.castView(view, R.id.ll_to_pay, "field 'mLlToPay'");
    // The grid is cast to the app's NoScrollGridView, so the layout must declare that class for
    // grid_rechange_type; a plain GridView would fail the cast.
    view = finder.findRequiredView(source, R.id.grid_rechange_type, "field 'mGridRechangeType'");
    target.mGridRechangeType = finder.castView(view, R.id.grid_rechange_type, "field 'mGridRechangeType'");
  }

  /**
   * Nulls exactly the fields that bind assigned. After this call, any code that still uses one of
   * the activity's bound views gets a NullPointerException.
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
    target.mTvUserAccount = null;
    target.mIvWechatState = null;
    target.mLlWechatContainer = null;
    target.mIvZhifubaoState = null;
    target.mLlZhifubaoContainer = null;
    target.mBtnPay = null;
    target.mLlToPay = null;
    target.mGridRechangeType = null;
  }
}
