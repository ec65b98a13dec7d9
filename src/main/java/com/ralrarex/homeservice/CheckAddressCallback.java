/*
 * Checks whether the address chosen in ConfirmOrderActivity can be served, and stores the answer
 * in the activity's addressInServiceArea flag. When the address can be ordered and loadTimes is
 * true, it goes on to ask the activity to load the available times. A status of 4058 opens the
 * read-only address editor. Failures and other statuses end in a toast.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.checkAddress;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class CheckAddressCallback extends HttpClient.HttpCallback<checkAddress> {
    /**
     * Set by the caller: true chains the time request after a positive check, and false only
     * updates the flag.
     */
    final boolean loadTimes;
    final ConfirmOrderActivity activity;

    CheckAddressCallback(ConfirmOrderActivity activity, boolean loadTimes) {
        super();
        this.activity = activity;
        this.loadTimes = loadTimes;
    }

    @Override
    public void onFailure(Request request, Exception ex) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                R.string.text_http_error_content, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(checkAddress response) {
        activity.closeLoadingDialog();
        // This check is separate from the status branch below. With request code 3000, it opens
        // the editor only when both selectedAddress and addressData are present, and a 4058 reply
        // still falls through to the non-200 toast.
        if (response != null && response.getStatus() == 4058) {
            //  提醒用户修改地址
            if (activity.selectedAddress != null && activity.addressData != null)
                EditAddressActivity.startEditAddressReadOnly(activity, 3000, activity.selectedAddress, activity.addressData, true);
        }
        if (response.getStatus() == 200) {
            if (response != null && response.getData() != null) {
                // When isCan_order is false, the flag is set to false and the server's tip text is
                // shown, and no time request is made.
                if (!response.getData().isCan_order()) {
                    activity.addressInServiceArea = false;
                    Toast.makeText(activity, response.getData().getTips(), Toast
                            .LENGTH_SHORT).show();
                } else {
                    activity.addressInServiceArea = true;
                    if (loadTimes) activity.loadAvailableTimes();
                }
            }
        } else {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity,
                        response.getMsg(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(ContextHelper.getContext(),
                        R.string.text_http_error_content, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
