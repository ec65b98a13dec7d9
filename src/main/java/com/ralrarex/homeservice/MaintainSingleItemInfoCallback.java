/*
 * Loads the detail of a single maintenance item into the activity. On failure it closes the
 * loading dialog, toasts, reveals the error layout and wires that layout's retry button to reload.
 * On a 200 reply it stores and binds the bean, seeds selectedCount from the server's compose
 * count, shows or hides the badge, toggles the group marker image and finally shows the page body.
 * Any other status only toasts and does not make the page body visible.
 */
package com.ralrarex.homeservice;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.SingleItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.BadgeView;

class MaintainSingleItemInfoCallback extends HttpClient.HttpCallback<SingleItemInfoBean> {
    final MaintainSingleActivity activity;

    /*package*/ MaintainSingleItemInfoCallback(MaintainSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
        //显示错误状态
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // A new retry listener is attached on every failure; it holds this callback so it can
        // reach the activity.
        activity.mErrorBtnRetry.setOnClickListener(new MaintainSingleRetryClickListener(this));
    }

    @Override
    public void onSuccess(SingleItemInfoBean bean) {
        activity.closeLoadingDialog();
        // For a non-200 reply the server message is preferred, with the shared error string used
        // when the message is empty.
        if (bean.getStatus() != 200) {//失败
            if(StringUtils.isEmpty(bean.getMsg())){
                Toast.makeText(activity,R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity,bean.getMsg(),Toast.LENGTH_SHORT).show();
            }
        } else {//成功
            activity.itemInfo = bean;
            activity.bindData(bean);//绑定数据
            // The server's count replaces any local count on every load. A compose count of 3
            // shows "3", while 0 hides the badge.
            activity.selectedCount = bean.getData().getCompose_count();
            if (activity.selectedCount > 0) {
                // Both branches create the badge if it is missing, so later adds can reuse it.
                // With a count of 0 the badge is created and then hidden straight away.
                if(activity.badgeView != null){
                }else{
                    activity.badgeView = new BadgeView(activity.getApplicationContext(),activity.mTvRightTitleButton);
                    activity.badgeView.setTextColor(Color.WHITE);
                    activity.badgeView.setTextSize(12);
                    activity.badgeView.setBadgePosition(2);
                }
                activity.badgeView.setText(activity.selectedCount+"");
                activity.badgeView.show();
            } else {
                if(activity.badgeView != null){
                }else{
                    activity.badgeView = new BadgeView(activity.getApplicationContext(),activity.mTvRightTitleButton);
                    activity.badgeView.setTextColor(Color.WHITE);
                    activity.badgeView.setTextSize(12);
                    activity.badgeView.setBadgePosition(2);
                }
                activity.badgeView.hide();
            }

            //设置套组标记图片
            if(bean != null && bean.getData() != null && !StringUtils.isEmpty(bean.getData().getCompose_image())){
                activity.mIvGroupTip.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(bean.getData().getCompose_image(),activity.mIvGroupTip,R.drawable.mark);
            }else{
                activity.mIvGroupTip.setVisibility(View.GONE);
            }

            //显示页面
            activity.mLlSingleBg.setVisibility(View.VISIBLE);
        }
    }
}
