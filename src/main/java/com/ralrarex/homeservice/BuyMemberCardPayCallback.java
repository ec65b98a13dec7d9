/*
 * Handles the server reply to a request for member-card payment parameters. Each outcome first
 * closes the activity's loading dialog. A status-200 reply with pay data hands that data to the
 * activity's sendWechatPayRequest, and any other result shows a toast.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.WXPayParamsBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class BuyMemberCardPayCallback extends HttpClient.HttpCallback<WXPayParamsBean> {

    final BuyMemberCardActivity activity;

    BuyMemberCardPayCallback(BuyMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(WXPayParamsBean response) {
        activity.closeLoadingDialog();
        // Only status 200 counts as success. A 200 reply whose data or pay_data is null does
        // nothing visible: no toast and no payment request.
        if (response.getStatus() == 200) {
            if (response.getData() != null
                    && response.getData().getPay_data() != null) {
                // The whole data object is kept on the activity, but only its pay_data part is
                // passed to sendWechatPayRequest.
                activity.wxPayData = response.getData();
                activity.sendWechatPayRequest(activity.wxPayData.getPay_data());

            }
        } else {
            // A non-200 reply shows the server's own message when it has text, and otherwise the
            // generic network-error string.
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity,
                        response.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(
                        ContextHelper.getContext(),
                        R.string.text_http_error_content,
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

}
