/*
 * Binds views in the FurnitureServiceActivity layout to that activity's fields and clears them
 * again. bind looks up each of ten ids with findRequiredView, which throws naming the field when
 * an id is missing. It then casts each view to its field's type and assigns it, and unbind nulls
 * the same ten fields. The activity's onCreate reaches this through ButterKnife.bind(this) right
 * after setContentView, so every id here must exist in that layout.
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

public class FurnitureServiceActivity$$ViewBinder<T extends FurnitureServiceActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line is independent, so their order does not matter for lookup. However, an exception
    // at one line stops binding there and leaves the later fields unset.
    target.mListviewFs = finder.castView((View) finder.findRequiredView(source, R.id.listview_fs, "field 'mListviewFs'"), R.id.listview_fs, "field 'mListviewFs'");
    target.mTvActivityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'"), R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mIvLeftTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'"), R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvRightTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'"), R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'"), R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mRlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    target.mErrorBtnRetry = finder.castView((View) finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'"), R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mLlLoadError = finder.castView((View) finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'"), R.id.ll_load_error, "field 'mLlLoadError'");
    target.mButtomLine = finder.castView((View) finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'"), R.id.buttom_line, "field 'mButtomLine'");
    target.mTvNoFurniture = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_furniture, "field 'mTvNoFurniture'"), R.id.tv_no_furniture, "field 'mTvNoFurniture'");
  }

  /**
   * After this the activity holds no views, so its title and list code must not run until views
   * are bound again.
   */
  @Override public void unbind(T target) {
    target.mListviewFs = null;
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mButtomLine = null;
    target.mTvNoFurniture = null;
  }
}
