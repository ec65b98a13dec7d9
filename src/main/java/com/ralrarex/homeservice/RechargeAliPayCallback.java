/*
 * Handles the Alipay recharge order reply for RechargeAccountActivity. Status 200 stores the order
 * in aliPayData and starts the Alipay pay thread with its pay_data. Other statuses show the server
 * message, or a network hint.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AliPayInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

// 支付宝充值的回调
class RechargeAliPayCallback extends HttpClient.HttpCallback<AliPayInfoBean>
{
    final RechargeAccountActivity activity;

    RechargeAliPayCallback(RechargeAccountActivity activity)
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
    public void onResponse(AliPayInfoBean bean)
    {
        activity.closeLoadingDialog();
        if (bean.getStatus() == 200)
        {
            // Stored before the thread starts, so the activity keeps the order data while the SDK
            // runs.
            activity.aliPayData = bean.getData();
            activity.startAlipayPayThread(activity.aliPayData.getPay_data());
        } else if (!StringUtils.isEmpty(bean.getMsg()))
        {
            // The server message is toasted with the application context, while the fallback uses
            // the activity.
            Toast.makeText(ContextHelper.getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity, "请检查网络后再重试", Toast.LENGTH_SHORT).show();
        }
    }
}
