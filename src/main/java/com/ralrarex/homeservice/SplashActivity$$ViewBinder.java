/*
 * ButterKnife binder for SplashActivity. bind finds five required views by id, casts each to its
 * field type and stores it in the matching @Bind field, failing if an id is missing or of the
 * wrong type. unbind nulls the same five fields.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted field names are used only in failure messages from findRequiredView and castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View localView;
    localView = (View) finder.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash'");
    target.mIvSplash = (ImageView) finder.castView(localView, R.id.iv_splash, "field 'mIvSplash'");
    localView = (View) finder.findRequiredView(source, R.id.tv_splash_btn, "field 'mTvSplashBtn'");
    target.mTvSplashBtn = (TextView) finder.castView(localView, R.id.tv_splash_btn, "field 'mTvSplashBtn'");
    localView = (View) finder.findRequiredView(source, R.id.iv_splash_buttom, "field 'mIvSplashButtom'");
    target.mIvSplashButtom = (ImageView) finder.castView(localView, R.id.iv_splash_buttom, "field 'mIvSplashButtom'");
    localView = (View) finder.findRequiredView(source, R.id.tv_splash_skip_btn, "field 'mTvSplashSkipBtn'");
    target.mTvSplashSkipBtn = (TextView) finder.castView(localView, R.id.tv_splash_skip_btn, "field 'mTvSplashSkipBtn'");
    localView = (View) finder.findRequiredView(source, R.id.ll_splash_btn, "field 'mLlSplashBtn'");
    target.mLlSplashBtn = (LinearLayout) finder.castView(localView, R.id.ll_splash_btn, "field 'mLlSplashBtn'");
  }

  /**
   * Must list the same fields as bind so that no view reference outlives unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvSplash = null;
    target.mTvSplashBtn = null;
    target.mIvSplashButtom = null;
    target.mTvSplashSkipBtn = null;
    target.mLlSplashBtn = null;
  }
}
