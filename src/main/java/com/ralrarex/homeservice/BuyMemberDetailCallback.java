/*
 * Handles the reply to the member-card purchase detail request for BuyMemberCardActivity. The
 * loading dialog is closed on every outcome, network failure or not. A 200 status with data hands
 * that data to showBuyDetail. Any other reply shows the server's message, or the generic
 * network-error text when there is none.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BuyMemberDetail;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class BuyMemberDetailCallback extends HttpClient.HttpCallback<BuyMemberDetail> {
    final BuyMemberCardActivity activity;

    BuyMemberDetailCallback(BuyMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BuyMemberDetail info) {
        activity.closeLoadingDialog();

        if (info != null && info.getStatus() == 200) {
            // A 200 reply without data shows nothing and leaves the screen as it was.
            if (info.getData() != null)
                activity.showBuyDetail(info.getData());
        } else if (!StringUtils.isEmpty(info.getMsg())) {
            // The server text is used when present, and the generic resource string below is the
            // fallback.
            Toast.makeText(activity, info.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        }
    }
}
