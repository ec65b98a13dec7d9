/*
 * Binds the fourteen view fields of AndroidH5Activity to views in its layout and later releases
 * them. bind looks up each id in source through the Finder, which throws with the quoted field
 * description when a view is absent, then casts the view to the field's declared type. unbind
 * nulls the same fields in the same order, so the activity stops holding the views. bind must run
 * before any of these fields are read, and the two lists have to name the same fields.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

/**
 * The type bound lets bind and unbind write the activity's package-private fields directly, which
 * works because the binder sits in the activity's package.
 */
public class AndroidH5Activity$$ViewBinder<T extends AndroidH5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each pair of lines finds and then casts, so
   * a missing id stops binding at that field and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
    view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
    target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    view = finder.findRequiredView(source, R.id.web_h5, "field 'mWebH5'");
    // The cast target comes from the field's type, so R.id.web_h5 must be a WebView in the layout
    // or castView throws.
    target.mWebH5 = finder.castView(view, R.id.web_h5, "field 'mWebH5'");
    view = finder.findRequiredView(source, R.id.pb_load, "field 'mPbLoad'");
    target.mPbLoad = finder.castView(view, R.id.pb_load, "field 'mPbLoad'");
    view = finder.findRequiredView(source, R.id.tv_enter_score_shangcheng, "field 'mTvEnterScoreShangCheng'");
    target.mTvEnterScoreShangCheng = finder.castView(view, R.id.tv_enter_score_shangcheng, "field 'mTvEnterScoreShangCheng'");
    view = finder.findRequiredView(source, R.id.iv_close_button, "field 'mIvCloseButton'");
    target.mIvCloseButton = finder.castView(view, R.id.iv_close_button, "field 'mIvCloseButton'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'mIvLeftButton'");
    target.mIvLeftButton = finder.castView(view, R.id.iv_left_button, "field 'mIvLeftButton'");
    view = finder.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton'");
    target.mTvLeftButton = finder.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'");
    view = finder.findRequiredView(source, R.id.tv_close_button, "field 'mTvCloseButton'");
    target.mTvCloseButton = finder.castView(view, R.id.tv_close_button, "field 'mTvCloseButton'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'mIvRightButton'");
    target.mIvRightButton = finder.castView(view, R.id.iv_right_button, "field 'mIvRightButton'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton'");
    target.mTvRightButton = finder.castView(view, R.id.tv_right_button, "field 'mTvRightButton'");
    view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
    target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
  }

  /**
   * Only the activity's references are cleared and the views themselves are left untouched, so any
   * of these fields read after unbind is null.
   */
  @Override public void unbind(T target) {
    target.mTvActivityTitle = null;
    target.mRlTitle = null;
    target.mErrorBtnRetry = null;
    target.mLlLoadError = null;
    target.mWebH5 = null;
    target.mPbLoad = null;
    target.mTvEnterScoreShangCheng = null;
    target.mIvCloseButton = null;
    target.mIvLeftButton = null;
    target.mTvLeftButton = null;
    target.mTvCloseButton = null;
    target.mIvRightButton = null;
    target.mTvRightButton = null;
    target.mButtomLine = null;
  }
}
