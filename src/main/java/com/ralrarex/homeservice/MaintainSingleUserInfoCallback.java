/*
 * Decides from the user info reply whether the buy-member prompt shows on the single-item screen.
 * A non-200 status shows the prompt and toasts the server message when there is one. A 200 reply
 * shows the prompt unless is_vip is 1, in which case it is hidden. Showing the prompt also sets
 * its text from an HTML-formatted string resource and makes the activity itself handle clicks on
 * the buy-now container.
 */
package com.ralrarex.homeservice;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MaintainSingleUserInfoCallback extends HttpClient.HttpCallback<UserInfoBean> {
    final MaintainSingleActivity activity;

    /*package*/ MaintainSingleUserInfoCallback(MaintainSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UserInfoBean bean) {
        activity.closeLoadingDialog();
        // A non-200 reply is treated like a non-member: the prompt is shown either way, and the
        // toast is skipped when the message is empty.
        if(bean == null || bean.getStatus() != 200){
            //失败处理
            if (StringUtils.isEmpty(bean.getMsg())) {
            } else {
                Toast.makeText(activity,bean.getMsg(),Toast.LENGTH_SHORT).show();
            }

            //显示购买会员提示
            activity.mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
            activity.mTvBuyMemberTip.setText(Html.fromHtml(activity.getResources().getString(R.string.text_color_text_buymember_tip)));
            activity.mLlToBuyNowContainer.setOnClickListener(activity);

        }else if(bean.getData() != null){
            // Only an is_vip value of exactly 1 hides the prompt; 0 or any other value shows it.
            if(bean.getData().getIs_vip() == 1){
                //隐藏
                activity.mLlBuyMemberTipContainer.setVisibility(View.GONE);
            }else{
                //显示
                activity.mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
                activity.mTvBuyMemberTip.setText(Html.fromHtml(activity.getResources().getString(R.string.text_color_text_buymember_tip)));
                activity.mLlToBuyNowContainer.setOnClickListener(activity);
            }
        }
    }
}
