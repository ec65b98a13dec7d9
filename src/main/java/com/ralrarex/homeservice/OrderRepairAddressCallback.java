/*
 * Handles the address reply for the repair order screen. A 200 reply stores the city and district
 * list and the address data, shows the default address and reports this part as ready through
 * onPartReady. Other statuses show the server message or a generic one.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class OrderRepairAddressCallback extends HttpClient.HttpCallback<AddressInfoBean> {
    final OrderRepairActivity activity;

    OrderRepairAddressCallback(OrderRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        e.printStackTrace();
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AddressInfoBean addressInfoBean) {
        activity.closeLoadingDialog();
        if (addressInfoBean.getStatus() != 200) {
            if (!StringUtils.isEmpty(addressInfoBean.getMsg())) {
                Toast.makeText(activity, addressInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            // With null data the stored fields keep their earlier values, but showDefaultAddress
            // and onPartReady still run.
            if (addressInfoBean.getData() != null) {
                activity.cityDists = addressInfoBean.getData().getCity_dist();
                activity.addressData = addressInfoBean.getData();
            }
            activity.showDefaultAddress(addressInfoBean);
            // onPartReady is reached only on a 200 reply, never on failure or another status.
            activity.onPartReady();
        }
    }
}
