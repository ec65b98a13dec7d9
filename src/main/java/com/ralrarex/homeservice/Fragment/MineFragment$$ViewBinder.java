/*
 * Connects each view field of MineFragment to its view in the fragment's layout, and later clears
 * those fields. bind looks up every id through the ButterKnife Finder in the given source view and
 * assigns the result to the matching field, cast to that field's type. unbind sets the same fields
 * back to null so the fragment no longer points at views that have been torn down. MineFragment
 * reaches bind through ButterKnife.bind(this, view) in createView. Because the fields are written
 * directly from this class, they cannot be private.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

/**
 * The bound T extends MineFragment, so this binder also serves subclasses; every field it touches
 * is declared on MineFragment itself.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Each pair of lines reuses the local view:
   * findRequiredView finds the view by id, then castView assigns it with the field's type. The
   * quoted field description appears in the exception message when an id is missing from the
   * layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
    view = finder.findRequiredView(source, R.id.civ_pic, "field 'mCivPic'");
    target.mCivPic = finder.castView(view, R.id.civ_pic, "field 'mCivPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    view = finder.findRequiredView(source, R.id.iv_more_info, "field 'mIvMoreInfo'");
    target.mIvMoreInfo = finder.castView(view, R.id.iv_more_info, "field 'mIvMoreInfo'");
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'mIvSign'");
    target.mIvSign = finder.castView(view, R.id.iv_sign, "field 'mIvSign'");
    view = finder.findRequiredView(source, R.id.tv_accumulative_points, "field 'mTvAccumulativePoints'");
    target.mTvAccumulativePoints = finder.castView(view, R.id.tv_accumulative_points, "field 'mTvAccumulativePoints'");
    view = finder.findRequiredView(source, R.id.ll_accumulative_points, "field 'mLlAccumulativePoints'");
    target.mLlAccumulativePoints = finder.castView(view, R.id.ll_accumulative_points, "field 'mLlAccumulativePoints'");
    view = finder.findRequiredView(source, R.id.tv_cur_points, "field 'mTvCurPoints'");
    target.mTvCurPoints = finder.castView(view, R.id.tv_cur_points, "field 'mTvCurPoints'");
    view = finder.findRequiredView(source, R.id.ll_cur_points, "field 'mLlCurPoints'");
    target.mLlCurPoints = finder.castView(view, R.id.ll_cur_points, "field 'mLlCurPoints'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    // mGif is typed as GifView in the fragment, so the layout must hold that view class under this
    // id, or the cast fails here and stops the binding.
    view = finder.findRequiredView(source, R.id.gif, "field 'mGif'");
    target.mGif = finder.castView(view, R.id.gif, "field 'mGif'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'mLlMyWallet'");
    target.mLlMyWallet = finder.castView(view, R.id.ll_my_wallet, "field 'mLlMyWallet'");
    view = finder.findRequiredView(source, R.id.ll_points_mall, "field 'mLlPointsMall'");
    target.mLlPointsMall = finder.castView(view, R.id.ll_points_mall, "field 'mLlPointsMall'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_addr, "field 'mLlAddr'");
    target.mLlAddr = finder.castView(view, R.id.ll_addr, "field 'mLlAddr'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mLlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
    view = finder.findRequiredView(source, R.id.ll_year_card, "field 'mLlYearCard'");
    target.mLlYearCard = finder.castView(view, R.id.ll_year_card, "field 'mLlYearCard'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlPhone = finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = finder.castView(view, R.id.tv_praise, "field 'mTvPraise'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'mLlPraise'");
    target.mLlPraise = finder.castView(view, R.id.ll_praise, "field 'mLlPraise'");
    view = finder.findRequiredView(source, R.id.tv_opinion, "field 'mTvOpinion'");
    target.mTvOpinion = finder.castView(view, R.id.tv_opinion, "field 'mTvOpinion'");
    view = finder.findRequiredView(source, R.id.ll_opinion, "field 'mLlOpinion'");
    target.mLlOpinion = finder.castView(view, R.id.ll_opinion, "field 'mLlOpinion'");
    view = finder.findRequiredView(source, R.id.ll_more_setting, "field 'mLlMoreSetting'");
    target.mLlMoreSetting = finder.castView(view, R.id.ll_more_setting, "field 'mLlMoreSetting'");
    // mIvShare is declared near the end of MineFragment but is bound like all the others. Binding
    // stops at the first id that fails, so every id above must also exist for this line to run.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
  }

  /**
   * Clears the same 27 fields that bind assigns, in the same order. A field added to bind needs a
   * matching line here, or the fragment keeps a reference to a view from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mIvRightTitleButton = null;
    target.mCivPic = null;
    target.mTvUserName = null;
    target.mIvVip = null;
    target.mIvMoreInfo = null;
    target.mIvSign = null;
    target.mTvAccumulativePoints = null;
    target.mLlAccumulativePoints = null;
    target.mTvCurPoints = null;
    target.mLlCurPoints = null;
    target.mIvMoney = null;
    target.mGif = null;
    target.mTvBalance = null;
    target.mLlMyWallet = null;
    target.mLlPointsMall = null;
    target.mTvAddress = null;
    target.mLlAddr = null;
    target.mLlCoupon = null;
    target.mLlYearCard = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mTvPraise = null;
    target.mLlPraise = null;
    target.mTvOpinion = null;
    target.mLlOpinion = null;
    target.mLlMoreSetting = null;
    target.mIvShare = null;
  }
}
