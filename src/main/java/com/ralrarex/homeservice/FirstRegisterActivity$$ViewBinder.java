/*
 * Binds the views of FirstRegisterActivity's layout to its fields and later releases them. bind
 * looks up fourteen view ids in the source and assigns each one, cast to the field's type, to the
 * matching field of the target. unbind sets those same fourteen fields back to null. The fields
 * are usable only after ButterKnife.bind has run bind for the activity.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class FirstRegisterActivity$$ViewBinder<T extends FirstRegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each pair of lines finds a view by id and then
        // casts it to the declared type of the field it fills.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the source,
        // and the quoted text names the field in that error. castView reports the same name if the
        // view has the wrong type, so a layout lacking any of these ids stops binding at that
        // point.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");

        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
        target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");

        view = finder.findRequiredView(source, R.id.tv_tel_tip, "field 'mTvTelTip'");
        target.mTvTelTip = finder.castView(view, R.id.tv_tel_tip, "field 'mTvTelTip'");

        view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
        target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");


        view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
        target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");

        view = finder.findRequiredView(source, R.id.tv_modify_tel, "field 'mTvModifyTel'");
        target.mTvModifyTel = finder.castView(view, R.id.tv_modify_tel, "field 'mTvModifyTel'");

        view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
        target.mLlPhone = finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");

        view = finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
        target.mEtVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'");

        view = finder.findRequiredView(source, R.id.cb_get_code, "field 'mCbGetCode'");
        target.mCbGetCode = finder.castView(view, R.id.cb_get_code, "field 'mCbGetCode'");

        view = finder.findRequiredView(source, R.id.rl_verify_code, "field 'mRlVerifyCode'");
        target.mRlVerifyCode = finder.castView(view, R.id.rl_verify_code, "field 'mRlVerifyCode'");

        view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
        target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");

        view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'");
        target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");

        view = finder.findRequiredView(source, R.id.fl_bg, "field 'mFlBg'");
        target.mFlBg = finder.castView(view, R.id.fl_bg, "field 'mFlBg'");

        view = finder.findRequiredView(source, R.id.iv_send, "field 'mIvSend'");
        target.mIvSend = finder.castView(view, R.id.iv_send, "field 'mIvSend'");

    }

    /**
     * Clears every field assigned in bind so the target no longer holds the views; the list must
     * match the fields bound above.
     */
    @Override
    public void unbind(T target) {
        target.mIvBg = null;
        target.mIvDelete = null;
        target.mTvTelTip = null;
        target.mEtTel = null;
        target.mTvTel = null;
        target.mTvModifyTel = null;
        target.mLlPhone = null;
        target.mEtVerifyCode = null;
        target.mCbGetCode = null;
        target.mRlVerifyCode = null;
        target.mTvResult = null;
        target.mTvCommit = null;
        target.mFlBg = null;
        target.mIvSend = null;
    }
}
