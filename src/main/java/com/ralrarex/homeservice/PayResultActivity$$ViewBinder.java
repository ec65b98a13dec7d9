/*
 * Connects PayResultActivity's view fields to its inflated layout and later lets them go. bind
 * looks up each of fifteen views by resource id through the given Finder and casts it to the
 * field's declared type. unbind sets the same fifteen fields back to null. Each field-name string
 * passed with an id only describes that field when a lookup or cast fails.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound type is T rather than PayResultActivity itself, so any subclass of PayResultActivity
 * can be bound, with the same fields filled.
 */
public class PayResultActivity$$ViewBinder<T extends PayResultActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each view is stored in its field right after it is
        // found, so it holds only the latest view.
        View view;
        // findRequiredView does not hand back null for an id missing from the layout. It fails
        // with the description string, so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
        // castView checks the found view against the field type, so a layout whose view at this id
        // has another type fails here and not at a later use.
        target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
        view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
        target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
        view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
        target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
        view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
        target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPayPrice'");
        target.mTvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'mTvPayPrice'");
        view = finder.findRequiredView(source, R.id.tv_pay_prompt, "field 'mTvPayPrompt'");
        target.mTvPayPrompt = finder.castView(view, R.id.tv_pay_prompt, "field 'mTvPayPrompt'");
        view = finder.findRequiredView(source, R.id.tv_back_home, "field 'mTvBackHome'");
        target.mTvBackHome = finder.castView(view, R.id.tv_back_home, "field 'mTvBackHome'");
        view = finder.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder'");
        target.mTvCheckOrder = finder.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'");
        view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
        target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
        view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
        target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
        view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
        target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
        view = finder.findRequiredView(source, R.id.tv_tip_title, "field 'mTvTipTitle'");
        target.mTvTipTitle = finder.castView(view, R.id.tv_tip_title, "field 'mTvTipTitle'");
        view = finder.findRequiredView(source, R.id.tv_tip_content, "field 'mTvTipContent'");
        target.mTvTipContent = finder.castView(view, R.id.tv_tip_content, "field 'mTvTipContent'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    }

    @Override
    public void unbind(T target) {
        target.mTvActivityTitle = null;
        target.mIvLeftTitleButton = null;
        target.mIvRightTitleButton = null;
        target.mTvRightTitleButton = null;
        target.mRlTitle = null;
        target.mTvPayPrice = null;
        target.mTvPayPrompt = null;
        target.mTvBackHome = null;
        target.mTvCheckOrder = null;
        target.mErrorBtnRetry = null;
        target.mLlLoadError = null;
        target.mButtomLine = null;
        target.mTvTipTitle = null;
        target.mTvTipContent = null;
        target.mTvScore = null;
    }
}
