/*
 * Handles the reply to an address-deletion request. The loading dialog is closed whatever the
 * outcome. Network failures and non-200 statuses only show a toast and leave the list as it is. A
 * 200 status calls loadAddresses, so the list is fetched again from the server rather than edited
 * locally.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class DeleteAddressCallback extends HttpClient.HttpCallback<BaseInfoBean> {
    final SelectAddressActivity activity;

    /*package*/ DeleteAddressCallback(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseInfoBean response) {
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            // An empty server message falls back to the generic error text.
            if (StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // 删除成功, 刷新列表
        activity.loadAddresses();
    }
}
