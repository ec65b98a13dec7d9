/*
 * Binds twelve views of an AboutUsActivity to its fields, and later clears them. bind finds each
 * view by resource id in source through the finder, casts it to the field's type and stores it on
 * target. unbind sets those same fields back to null so the activity stops holding its views. bind
 * must run only after the layout is set, because every lookup here is required and none may be
 * absent.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for each lookup. The quoted field name lets a failed lookup or
   * cast report which field it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_pic, "field 'mCivPic'");
    // castView turns the found View into the field's declared type, such as RelativeLayout for
    // mRrAboutUs. A layout whose view type differs from the field fails here, at bind time.
    target.mCivPic = finder.castView(view, R.id.civ_pic, "field 'mCivPic'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'");
    target.mTvAppName = finder.castView(view, R.id.tv_app_name, "field 'mTvAppName'");
    view = finder.findRequiredView(source, R.id.rr_about_us, "field 'mRrAboutUs'");
    target.mRrAboutUs = finder.castView(view, R.id.rr_about_us, "field 'mRrAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'mTvWeixin'");
    target.mTvWeixin = finder.castView(view, R.id.tv_weixin, "field 'mTvWeixin'");
    view = finder.findRequiredView(source, R.id.tv_microblog, "field 'mTvMicroblog'");
    target.mTvMicroblog = finder.castView(view, R.id.tv_microblog, "field 'mTvMicroblog'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'mTvWebsite'");
    target.mTvWebsite = finder.castView(view, R.id.tv_website, "field 'mTvWebsite'");
    view = finder.findRequiredView(source, R.id.tv_copyright, "field 'mTvCopyright'");
    target.mTvCopyright = finder.castView(view, R.id.tv_copyright, "field 'mTvCopyright'");
    // These last four are the title bar views that the activity reads and wires up after binding.
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
    view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
    view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
    target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
  }

  /**
   * Clears exactly the twelve fields that bind set, without any lookup. After this, any use of
   * those fields on target meets null.
   */
  @Override public void unbind(T target) {
    target.mCivPic = null;
    target.mTvAppName = null;
    target.mRrAboutUs = null;
    target.mTvWeixin = null;
    target.mTvMicroblog = null;
    target.mTvTel = null;
    target.mTvWebsite = null;
    target.mTvCopyright = null;
    target.mTvActivityTitle = null;
    target.mIvLeftTitleButton = null;
    target.mIvRightTitleButton = null;
    target.mTvRightTitleButton = null;
  }
}
