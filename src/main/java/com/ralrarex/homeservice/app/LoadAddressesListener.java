package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 地址列表回调
 */
class LoadAddressesListener implements CallBack<Address> {
    final SelectAddressActivity activity;

    LoadAddressesListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Address address) {
        activity.closeLoadingDialog();
        activity.selectedAddress = address;
        activity.addresses = address == null || address.getUser_address() == null
                ? new ArrayList() : Arrays.asList(address.getUser_address());
        activity.addressAdapter.setData(activity.addresses);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
