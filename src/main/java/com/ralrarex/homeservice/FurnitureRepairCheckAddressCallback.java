/*
 * Checks whether the chosen address can be served before an order goes ahead. The constructor
 * captures the contact, address, city and remark values along with a jump flag. If the server
 * reports the address as orderable, those same values are forwarded to fetchAvailDaytime. Status
 * 4058 also opens the address editor read-only, and any 200 reply records inServiceArea on the
 * activity.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.checkAddress;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureRepairCheckAddressCallback extends HttpClient.HttpCallback<checkAddress> {
    final FurnitureRepairOrderActivity activity;
    /**
     * When true, a passing check goes straight on to fetching available days. When false, only
     * inServiceArea is updated.
     */
    final boolean jumpAfterCheck;
    final String contactName;
    final String contactPhone;
    final String detailAddress;
    final String cityCode;
    final String remark;

    FurnitureRepairCheckAddressCallback(FurnitureRepairOrderActivity activity, boolean jumpAfterCheck,
                                        String contactName, String contactPhone, String detailAddress,
                                        String cityCode, String remark) {
        this.activity = activity;
        this.jumpAfterCheck = jumpAfterCheck;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.detailAddress = detailAddress;
        this.cityCode = cityCode;
        this.remark = remark;

    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(checkAddress result) {
        activity.closeLoadingDialog();

        // Status 4058 opens EditAddressActivity read-only with request code 3000, but only when
        // the activity holds both a selected address and address data. The toast below still runs,
        // because 4058 is not 200.
        if (result != null && result.getStatus() == 4058 &&
                activity.selectedAddress != null && activity.addressData != null) {
            EditAddressActivity.startEditAddressReadOnly(activity, 3000,
                    activity.selectedAddress, activity.addressData, true);
        }

        if (result.getStatus() != 200) {
            if (!StringUtils.isEmpty(result.getMsg())) {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (result != null && result.getData() != null) {

                // When can_order is false, the address is marked out of the service area and the
                // server's tips text is shown.
                if (!result.getData().isCan_order()) {
                    activity.inServiceArea = false;
                    Toast.makeText(activity, result.getData().getTips(), Toast.LENGTH_SHORT).show();
                } else {
                    activity.inServiceArea = true;
                    // The fields captured when the request was made are forwarded unchanged.
                    if (jumpAfterCheck)
                        activity.fetchAvailDaytime(contactName, contactPhone, detailAddress, cityCode, remark);
                }
            }
        }
    }
}
