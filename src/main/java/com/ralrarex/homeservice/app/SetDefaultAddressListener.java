package com.ralrarex.homeservice.app;

import android.widget.Toast;

import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 设置默认地址回调：刷新列表
 */
class SetDefaultAddressListener implements CallBack<Void> {
    final SelectAddressActivity activity;
    final Address.UserAddress address;

    SetDefaultAddressListener(SelectAddressActivity activity, Address.UserAddress address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        if (activity.toast != null) {
            activity.toast.cancel();
        }
        activity.toast = Toast.makeText(activity, address.getContactor() + " 已设为默认地址", Toast.LENGTH_SHORT);
        activity.toast.show();
        activity.loadAddresses();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
