/*
 * Handles the reply to an Alipay order request from PayTypeActivity. Status 200 passes pay_data
 * straight to runAlipaySdk without storing the order on the activity. Other statuses show the
 * server message, or a network hint.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.SAliPayInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

// 支付宝支付回调
class PayTypeSAliPayCallback extends HttpClient.HttpCallback<SAliPayInfoBean>
{
    final PayTypeActivity activity;

    PayTypeSAliPayCallback(PayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        // On a network error the toast is shown before the loading dialog closes.
        Toast.makeText(ContextHelper.getContext(), "支付错误！", Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }

    @Override
    public void onResponse(SAliPayInfoBean bean)
    {
        if (bean.getStatus() == 200)
        {
            activity.runAlipaySdk(bean.getData().getPay_data());

        } else if (!StringUtils.isEmpty(bean.getMsg()))
        {
            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity, "请检查网络后再重试", Toast.LENGTH_SHORT).show();
        }
        // The dialog is closed last on every response, after runAlipaySdk has returned.
        activity.closeLoadingDialog();
    }

}
