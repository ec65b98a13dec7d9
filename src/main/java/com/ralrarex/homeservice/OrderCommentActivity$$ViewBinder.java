/*
 * Copies the views of an inflated order-comment layout into the matching fields of an
 * OrderCommentActivity, so the activity can use them without doing its own lookups. bind walks a
 * fixed list of resource ids. For each one it finds the view under source through the Finder,
 * casts it to the field's declared widget type and stores it on target. unbind later sets each of
 * those fields back to null. bind must run after the layout exists and before the activity touches
 * any of these fields.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.NoScrollGridView;

/**
 * The type parameter lets one binder serve OrderCommentActivity and any subclass, since it only
 * writes package-access fields declared on that class.
 */
public class OrderCommentActivity$$ViewBinder<T extends com.ralrarex.homeservice.OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; each field takes the cast result, not
        // this variable.
        View view;
        // Each pair follows the same pattern: find by id, then cast with the same id and
        // description. A view of the wrong widget class therefore fails at the cast, with a
        // message naming this field.
        view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
        target.mTvActivityTitle = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
        view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
        target.mIvLeftTitleButton = (ImageView) finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
        view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
        target.mIvRightTitleButton = (ImageView) finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
        view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
        target.mTvRightTitleButton = (TextView) finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.iv_service_pic, "field 'mIvServicePic'");
        target.mIvServicePic = (ImageView) finder.castView(view, R.id.iv_service_pic, "field 'mIvServicePic'");
        view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
        target.mTvServiceType = (TextView) finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
        view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'mTvCommentTitle'");
        target.mTvCommentTitle = (TextView) finder.castView(view, R.id.tv_comment_title, "field 'mTvCommentTitle'");
        view = finder.findRequiredView(source, R.id.iv_comment_1, "field 'mIvComment1'");
        target.mIvComment1 = (ImageView) finder.castView(view, R.id.iv_comment_1, "field 'mIvComment1'");
        view = finder.findRequiredView(source, R.id.iv_comment_2, "field 'mIvComment2'");
        target.mIvComment2 = (ImageView) finder.castView(view, R.id.iv_comment_2, "field 'mIvComment2'");
        view = finder.findRequiredView(source, R.id.iv_comment_3, "field 'mIvComment3'");
        target.mIvComment3 = (ImageView) finder.castView(view, R.id.iv_comment_3, "field 'mIvComment3'");
        view = finder.findRequiredView(source, R.id.iv_comment_4, "field 'mIvComment4'");
        target.mIvComment4 = (ImageView) finder.castView(view, R.id.iv_comment_4, "field 'mIvComment4'");
        view = finder.findRequiredView(source, R.id.iv_comment_5, "field 'mIvComment5'");
        target.mIvComment5 = (ImageView) finder.castView(view, R.id.iv_comment_5, "field 'mIvComment5'");
        // The comment grid is cast to the project's own NoScrollGridView, so the layout must
        // declare that class for this id, not a plain GridView.
        view = finder.findRequiredView(source, R.id.gridview_comment, "field 'mGridviewComment'");
        target.mGridviewComment = (NoScrollGridView) finder.castView(view, R.id.gridview_comment, "field 'mGridviewComment'");
        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'");
        target.mTvCommentContent = (TextView) finder.castView(view, R.id.tv_comment_content, "field 'mTvCommentContent'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
        target.mEtComment = (EditText) finder.castView(view, R.id.et_comment, "field 'mEtComment'");
        view = finder.findRequiredView(source, R.id.tv_commit_comment, "field 'mTvCommitComment'");
        target.mTvCommitComment = (TextView) finder.castView(view, R.id.tv_commit_comment, "field 'mTvCommitComment'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
        target.mLlBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
        view = finder.findRequiredView(source, R.id.tv_service_item, "field 'mTvServiceItem'");
        target.mTvServiceItem = (TextView) finder.castView(view, R.id.tv_service_item, "field 'mTvServiceItem'");
        // The retry button and the load-error container are also required lookups, so the layout
        // must contain both ids.
        view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
        target.mErrorBtnRetry = (Button) finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
        view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
        target.mLlLoadError = (LinearLayout) finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
    }

    @Override
    public void unbind(T target) {
        target.mTvActivityTitle = null;
        target.mIvLeftTitleButton = null;
        target.mIvRightTitleButton = null;
        target.mTvRightTitleButton = null;
        target.mRlTitle = null;
        target.mIvServicePic = null;
        target.mTvServiceType = null;
        target.mTvCommentTitle = null;
        target.mIvComment1 = null;
        target.mIvComment2 = null;
        target.mIvComment3 = null;
        target.mIvComment4 = null;
        target.mIvComment5 = null;
        target.mGridviewComment = null;
        target.mTvCommentContent = null;
        target.mEtComment = null;
        target.mTvCommitComment = null;
        target.mLlBg = null;
        target.mTvServiceItem = null;
        target.mErrorBtnRetry = null;
        target.mLlLoadError = null;
    }
}
