/*
 * Connects an OrderRepairActivity's fields to the views in its layout through ButterKnife, and
 * clears them again. bind resolves twenty-one ids through the supplied Finder in a fixed order and
 * casts each view to its field's type, and unbind sets the same twenty-one fields back to null.
 * Fields are null before bind and after unbind. The two lists have to be edited together whenever
 * the activity's bound views change.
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

import com.ralrarex.homeservice.view.NoScrollListView;

/**
 * The type parameter lets any subclass of OrderRepairActivity reuse these lookups. Fields are
 * assigned directly on target, so they cannot be private in the activity.
 */
public class OrderRepairActivity$$ViewBinder<T extends OrderRepairActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: the first one missing from source throws, naming the quoted field, and
   * leaves every field after it unassigned. listview_repair must be a NoScrollListView for
   * mListviewRepair. mVTop is taken straight from findRequiredView with no castView step, because
   * it is stored as a plain View and any view class found under v_top is accepted. The title bar
   * ids and the error_btn_retry and ll_load_error pair are the same ones OrderDetailsActivity's
   * binder requires.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    target.mTvRepairAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_repair_add, "field 'mTvRepairAdd'"), R.id.tv_repair_add, "field 'mTvRepairAdd'");
    //noinspection unchecked
    target.mRlAddBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_add_back, "field 'mRlAddBack'"), R.id.rl_add_back, "field 'mRlAddBack'");
    //noinspection unchecked
    target.mListviewRepair = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.listview_repair, "field 'mListviewRepair'"), R.id.listview_repair, "field 'mListviewRepair'");
    //noinspection unchecked
    target.mFlAddress = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_address, "field 'mFlAddress'"), R.id.fl_address, "field 'mFlAddress'");
    //noinspection unchecked
    target.mFlChoiceMode = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_choice_mode, "field 'mFlChoiceMode'"), R.id.fl_choice_mode, "field 'mFlChoiceMode'");
    //noinspection unchecked
    target.mFlChioceBrand = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_chioce_brand, "field 'mFlChioceBrand'"), R.id.fl_chioce_brand, "field 'mFlChioceBrand'");
    //noinspection unchecked
    target.mFlPromptMessage = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_prompt_message, "field 'mFlPromptMessage'"), R.id.fl_prompt_message, "field 'mFlPromptMessage'");
    //noinspection unchecked
    target.mTvCheckedContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_checked_content, "field 'mTvCheckedContent'"), R.id.tv_checked_content, "field 'mTvCheckedContent'");
    //noinspection unchecked
    target.mTvCheckedPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_checked_price, "field 'mTvCheckedPrice'"), R.id.tv_checked_price, "field 'mTvCheckedPrice'");
    //noinspection unchecked
    target.mRlCommitOrder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_commit_order, "field 'mRlCommitOrder'"), R.id.rl_commit_order, "field 'mRlCommitOrder'");
    //noinspection unchecked
    target.mBntCommitOrder = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bnt_commit_order, "field 'mBntCommitOrder'"), R.id.bnt_commit_order, "field 'mBntCommitOrder'");
    //noinspection unchecked
    target.mErrorBtnRetry = (Button) finder.castView((View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'"), R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    //noinspection unchecked
    target.mLlLoadError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'"), R.id.ll_load_error, "field 'mLlLoadError'");
    //noinspection unchecked
    target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
    //noinspection unchecked
    target.mVTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'mVTop'");
    //noinspection unchecked
    target.mTvPriceTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_tip, "field 'mTvPriceTip'"), R.id.tv_price_tip, "field 'mTvPriceTip'");
  }

  /**
   * Only the references held by the activity are cleared. Whatever was set on the views stays with
   * them, so any adapter set on mListviewRepair remains attached to that list.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order that bind assigns them. A field bound above but
    // missing here would keep pointing at its view after unbind.
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mTvRepairAdd = null;
    target.mRlAddBack = null;
    target.mListviewRepair = null;
    target.mFlAddress = null;
    target.mFlChoiceMode = null;
    target.mFlChioceBrand = null;
    target.mFlPromptMessage = null;
    target.mTvCheckedContent = null;
    target.mTvCheckedPrice = null;
    target.mRlCommitOrder = null;
    target.mBntCommitOrder = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mScrollView = null;
    // mVTop is cleared like the rest, even though bind stored it without a castView check.
    target.mVTop = null;
    // This is the last of the twenty-one fields; after it, code that reads any bound field gets
    // null.
    target.mTvPriceTip = null;
  }
}
