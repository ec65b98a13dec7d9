/*
 * Handles the user-address request for an OrderAddressDateView. On either outcome it closes the
 * host activity's loading dialog and re-enables timeLayout. On success it passes the list to
 * setDefaultAddress, and on error it shows the message. The view's context must be a BaseActivity,
 * or the casts fail.
 */
package com.ralrarex.homeservice.app.view;

import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 用户地址列表回调：选出本城市的默认地址
 */
class AddressListListener implements CallBack<Address> {
    final OrderAddressDateView view;

    AddressListListener(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void onRequestSuccess(Address address) {
        ((BaseActivity) view.getContext()).closeLoadingDialog();
        // timeLayout is re-enabled on both paths, so a failed request does not leave it
        // unclickable.
        view.timeLayout.setClickable(true);
        view.timeLayout.setEnabled(true);
        // A response without user_address leaves the current address as it was rather than
        // clearing it.
        if (address != null && address.getUser_address() != null) {
            view.setDefaultAddress(address);
        }
    }

    @Override
    public void onRequestError(String msg) {
        ((BaseActivity) view.getContext()).closeLoadingDialog();
        view.timeLayout.setClickable(true);
        view.timeLayout.setEnabled(true);
        ((BaseActivity) view.getContext()).showToast(msg);
    }
}
