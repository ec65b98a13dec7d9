/*
 * Handles the WeChat Pay recharge order reply for RechargeAccountActivity. A non-200 status shows
 * the server message or a network hint. Status 200 with pay_data stores the order in rechargeOrder
 * and sends the WeChat pay request from it. The loading dialog closes at the end of every reply.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.WXPayParamsBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class RechargeWxPayCallback extends HttpClient.HttpCallback<WXPayParamsBean> {
    final RechargeAccountActivity activity;

    RechargeWxPayCallback(RechargeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(WXPayParamsBean bean) {
        if (bean.getStatus() != 200) {
            if (!StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "请检查网络后再重试", Toast.LENGTH_SHORT).show();
            }
        }
        // data and pay_data are checked before status, so status 200 without pay_data does nothing
        // and shows no toast.
        if (bean.getData() != null && bean.getData().getPay_data() != null) {
            if (bean.getStatus() == 200) {
                // Stored on the activity first; the request is then sent from the stored order's
                // pay_data.
                activity.rechargeOrder = bean.getData();
                activity.sendWechatPayRequest(activity.rechargeOrder.getPay_data());
            }
        }

    activity.closeLoadingDialog();
}
}
