/*
 * Handles the reply that checks whether the chosen address can take an order. Status 4058 opens
 * the selected address read-only in EditAddressActivity with request code 3000. A 200 reply sets
 * areaServed from can_order and, when submit is true and the area is served, goes on to load
 * available days and times with the stored address parts.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.checkAddress;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class OrderRepairCheckAddressCallback extends HttpClient.HttpCallback<checkAddress> {
    final OrderRepairActivity activity;
    final boolean submit;
    final String cityId;
    final String districtId;
    final String streetId;
    final String communityId;
    /**
     * The address parts are captured when the check is sent and passed unchanged to
     * loadAvailableDayTime.
     */
    final String houseInfo;

    OrderRepairCheckAddressCallback(OrderRepairActivity activity, boolean submit, String cityId, String districtId, String streetId, String communityId, String houseInfo) {
        this.activity = activity;
        this.submit = submit;
        this.cityId = cityId;
        this.districtId = districtId;
        this.streetId = streetId;
        this.communityId = communityId;
        this.houseInfo = houseInfo;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(checkAddress checkAddress) {
        activity.closeLoadingDialog();
        // The 4058 case does not end the method: the status check below still runs, so a message
        // toast also shows after the edit screen opens.
        if (checkAddress != null && checkAddress.getStatus() == 4058) {
            if (activity.selectedAddress != null && activity.addressData != null) {
                EditAddressActivity.startEditAddressReadOnly(activity, 3000, activity.selectedAddress, activity.addressData, true);
            }
        }
        if (checkAddress.getStatus() != 200) {
            if (!StringUtils.isEmpty(checkAddress.getMsg())) {
                Toast.makeText(activity, checkAddress.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else if (checkAddress != null && checkAddress.getData() != null) {
            if (!checkAddress.getData().isCan_order()) {
                activity.areaServed = false;
                // For a refused address the server tips are shown, and no time request is made
                // even when submit is true.
                Toast.makeText(activity, checkAddress.getData().getTips(), Toast.LENGTH_SHORT).show();
            } else {
                activity.areaServed = true;
                if (submit) {
                    activity.loadAvailableDayTime(cityId, districtId, streetId, communityId, houseInfo);
                }
            }
        }
    }
}
