/*
 * Handles the reply to an address request for the order-confirmation screen. A network failure or
 * a non-200 status only shows a toast. A 200 response that carries data is stored on the activity
 * and then handed to applyAddressData. Nothing is retried.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class AddressCallback extends HttpClient.HttpCallback<AddressInfoBean> {
    final ConfirmOrderActivity activity;

    AddressCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        e.printStackTrace();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AddressInfoBean entity) {
        // A non-200 status shows the server's message, or the generic error text when that message
        // is empty.
        if (entity.getStatus() != 200) {
            if (!StringUtils.isEmpty(entity.getMsg())) {
                Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else if (entity.getData() != null) {
            // The data is stored first, then the whole response is passed on; a 200 response with
            // null data changes nothing.
            activity.addressData = entity.getData();
            //默认地址
            activity.applyAddressData(entity);
        }
    }
}
