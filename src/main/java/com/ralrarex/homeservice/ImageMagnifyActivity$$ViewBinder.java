/*
 * Copies the iv_bg view into ImageMagnifyActivity.mIvBg on bind, failing if it is missing or not
 * an ImageView, and clears the field on unbind.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ImageMagnifyActivity$$ViewBinder<T extends com.ralrarex.homeservice.ImageMagnifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
  }

  @Override public void unbind(T target) {
    target.mIvBg = null;
  }
}
