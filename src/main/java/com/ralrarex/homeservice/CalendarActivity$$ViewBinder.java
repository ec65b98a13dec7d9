/*
 * Fills the eight view fields of a CalendarActivity from its layout and clears them again. bind
 * looks each view up by resource id in the given source through the ButterKnife finder and casts
 * it to the field's type. The finder throws if a view is missing or of another type, naming the
 * quoted field in its message. unbind sets the same fields back to null so the activity no longer
 * holds its views. bind has to run after the layout is set, as CalendarActivity does right after
 * setContentView.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.LineGridView;

/**
 * T may be any subclass of CalendarActivity, since only the fields it inherits are written.
 */
public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The id is passed to both calls so that a failed lookup and a failed cast can each report it
    // with the field name.
    target.mTvCancel = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'"), R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mBtnConfim = finder.castView((View) finder.findRequiredView(source, R.id.btn_confim, "field 'mBtnConfim'"), R.id.btn_confim, "field 'mBtnConfim'");
    target.mLayTitle = finder.castView((View) finder.findRequiredView(source, R.id.lay_title, "field 'mLayTitle'"), R.id.lay_title, "field 'mLayTitle'");
    target.mGridview = finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'mGridview'"), R.id.gridview, "field 'mGridview'");
    target.mGridviewTime = finder.castView((View) finder.findRequiredView(source, R.id.gridview_time, "field 'mGridviewTime'"), R.id.gridview_time, "field 'mGridviewTime'");
    target.mLlTopBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_top_bg, "field 'mLlTopBg'"), R.id.ll_top_bg, "field 'mLlTopBg'");
    target.mLlTime = finder.castView((View) finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime'"), R.id.ll_time, "field 'mLlTime'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the views and any listeners set on them are left as they
    // are.
    target.mTvCancel = null;
    target.mTvTime = null;
    target.mBtnConfim = null;
    target.mLayTitle = null;
    target.mGridview = null;
    target.mGridviewTime = null;
    target.mLlTopBg = null;
    target.mLlTime = null;
  }
}
