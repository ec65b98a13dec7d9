/*
 * Handles the reply to setting a default address on SelectAddressActivity. Both outcomes close the
 * loading dialog. A transport failure or a non-200 status only shows a toast, using the server msg
 * when there is one. On success, the address is either handed back to the caller or the address
 * list is reloaded.
 */
package com.ralrarex.homeservice;

import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class SetDefaultAddressCallback extends HttpClient.HttpCallback<BaseInfoBean> {
    final SelectAddressActivity activity;
    /**
     * The address that was just made default; it is returned to the caller when fromOrder is set.
     */
    final AddressInfoBean.DataEntity.UserAddressEntity address;

    /*package*/ SetDefaultAddressCallback(SelectAddressActivity activity, AddressInfoBean.DataEntity.UserAddressEntity address) {
        this.activity = activity;
        this.address = address;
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
            if (StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (SelectAddressActivity.fromOrder) {
            // 从订单进入: 返回选中的地址
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_ADDRESS_DATA", address);
            // Result code 2 carries the address under BUNDLE_KEY_ADDRESS_DATA. fromOrder is
            // static, so it is cleared before finishing; if it were left set, a later success here
            // would take this branch again.
            activity.setResult(2, intent);
            SelectAddressActivity.fromOrder = false;
            activity.finish();
        } else {
            activity.loadAddresses();
        }
    }
}
