/*
 * Handles the server's reply to a request for payment data when a member card is bought, and
 * closes the activity's loading dialog on every outcome. A 200 status stores the returned data on
 * the activity and passes its payment string to startAlipayTask. Any other status, or a transport
 * failure, only shows a toast.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AliPayInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class BuyMemberCardAlipayCallback extends HttpClient.HttpCallback<AliPayInfoBean> {
    /**
     * Activity whose dialog, aliPayData field and payment task this callback drives.
     */
    final BuyMemberCardActivity activity;

    /*package*/ BuyMemberCardAlipayCallback(BuyMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AliPayInfoBean bean) {
        activity.closeLoadingDialog();

        if(bean.getStatus() == 200){//成功
            // The whole data object is kept on the activity, while startAlipayTask receives only
            // its pay_data string.
            activity.aliPayData = bean.getData();
            activity.startAlipayTask(activity.aliPayData.getPay_data());
        }else{
            // When the server message is empty, a fixed network-check prompt is shown instead of
            // the shared error string resource.
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, "请检查网络后再重试", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
