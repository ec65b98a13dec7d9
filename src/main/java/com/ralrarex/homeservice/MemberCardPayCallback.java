/*
 * Handles the server reply to a member-card payment on PayTypeActivity. Status 200 with data opens
 * PayResultActivity with the paid total_fee, the activity's payType and its orderId. Status 4034
 * opens the insufficient-balance dialog. Other statuses show the server message, or a hint to
 * check the network.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.MemberCardPayBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

// 会员卡支付
class MemberCardPayCallback extends HttpClient.HttpCallback<MemberCardPayBean>
{
    final PayTypeActivity activity;

    MemberCardPayCallback(PayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResponse(MemberCardPayBean bean)
    {

        activity.closeLoadingDialog();

        if (bean.getStatus() == 200)
        {
            // Status 200 without data does nothing beyond closing the loading dialog.
            if(bean.getData() != null){
                PayResultActivity.launchWithPriceAndOrder(activity, activity.payType, bean.getData().getTotal_fee(), activity
                        .orderId);
            }
        } else
        {
            // 4034 is tested before the message toast and returns early, so no server text is
            // shown on top of the dialog.
            if (bean.getStatus() == 4034)
            {
                activity.showInsufficientDialog();
                return;
            }
            if (!StringUtils.isEmpty(bean.getMsg()))
            {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else
            {
                // Fallback when the server sends no msg, for example a non-200, non-4034 status
                // with an empty message.
                Toast.makeText(activity, "请检查网络后再重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
