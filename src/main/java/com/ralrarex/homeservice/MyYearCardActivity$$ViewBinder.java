/*
 * Fills and clears the sixteen view fields of a MyYearCardActivity for ButterKnife. bind finds
 * each view by id in source, casts it to the declared field type and assigns it straight into the
 * package-private field, so this class must share the activity's package. unbind nulls the same
 * sixteen fields. Both lists have to change together whenever a @Bind field is added to or removed
 * from the activity.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Bounded by MyYearCardActivity, so subclasses reuse this binder through their inherited fields.
 */
public class MyYearCardActivity$$ViewBinder<T extends MyYearCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with a message carrying the quoted field name. The
   * activity_my_year_card layout must therefore define all sixteen ids, including the error and
   * retry views.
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
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.iv_year_card_pic, "field 'mIvYearCardPic'");
    target.mIvYearCardPic = finder.castView(view, R.id.iv_year_card_pic, "field 'mIvYearCardPic'");
    view = finder.findRequiredView(source, R.id.listview_yaer_card, "field 'mListviewYaerCard'");
    // castView takes its type from the field, which is a ListView here. A view of another class
    // under listview_yaer_card fails at bind time.
    target.mListviewYaerCard = finder.castView(view, R.id.listview_yaer_card, "field 'mListviewYaerCard'");
    view = finder.findRequiredView(source, R.id.ll_has_yead_card, "field 'mLlHasYeadCard'");
    target.mLlHasYeadCard = finder.castView(view, R.id.ll_has_yead_card, "field 'mLlHasYeadCard'");
    view = finder.findRequiredView(source, R.id.et_year_card_num, "field 'mEtYearCardNum'");
    target.mEtYearCardNum = finder.castView(view, R.id.et_year_card_num, "field 'mEtYearCardNum'");
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'mTvActivate'");
    target.mTvActivate = finder.castView(view, R.id.tv_activate, "field 'mTvActivate'");
    view = finder.findRequiredView(source, R.id.tv_buy_year_card, "field 'mTvBuyYearCard'");
    target.mTvBuyYearCard = finder.castView(view, R.id.tv_buy_year_card, "field 'mTvBuyYearCard'");
    view = finder.findRequiredView(source, R.id.ll_activate_year_card, "field 'mLlActivateYearCard'");
    target.mLlActivateYearCard = finder.castView(view, R.id.ll_activate_year_card, "field 'mLlActivateYearCard'");
    view = finder.findRequiredView(source, R.id.ll_no_year_card, "field 'mLlNoYearCard'");
    target.mLlNoYearCard = finder.castView(view, R.id.ll_no_year_card, "field 'mLlNoYearCard'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
  }

  /**
   * Clears every field that bind assigned so the views can be released. Using these fields
   * afterwards throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mIvYearCardPic = null;
    target.mListviewYaerCard = null;
    target.mLlHasYeadCard = null;
    target.mEtYearCardNum = null;
    target.mTvActivate = null;
    target.mTvBuyYearCard = null;
    target.mLlActivateYearCard = null;
    target.mLlNoYearCard = null;
    target.mLlBg = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
  }
}
