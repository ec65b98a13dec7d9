/*
 * Fills the address list screen from the server, closing the loading dialog first. A non-200
 * status or missing data shows a toast and leaves the current list. Otherwise the response and its
 * user addresses are stored on the activity and handed to the adapter, and
 * ConfirmOrderActivity.needsAddressRefresh is set.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class LoadAddressesCallback extends HttpClient.HttpCallback<AddressInfoBean> {
    final SelectAddressActivity activity;

    /*package*/ LoadAddressesCallback(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AddressInfoBean response) {
        activity.closeLoadingDialog();
        // Missing data is treated like an error status, so the message-or-default toast can appear
        // even with status 200.
        if (response.getStatus() != 200 || response.getData() == null) {
            if (StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // 显示地址列表
        activity.addressInfo = response;
        activity.addressEntries = response.getData().getUser_address();
        // The adapter gets both the address entries and the whole data object.
        activity.addressAdapter.setAddressData(activity.addressEntries, response.getData());
        // 地址可能有变: 确认订单页回来时重新加载
        ConfirmOrderActivity.needsAddressRefresh = true;
    }
}
