package com.ralrarex.homeservice.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.app.model.Address;

/**
 * 长按地址：设为默认地址或删除
 */
class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final SelectAddressActivity activity;
    private Address.UserAddress address;

    AddressItemLongClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        address = (Address.UserAddress) activity.addresses.get(position);
        new AlertDialog.Builder(activity).setItems(new String[]{"设为默认地址", "删除地址"}, this).show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.setDefaultAddress(address);
        } else {
            SelectAddressActivity.requestDeleteAddress(activity, address);
        }
    }
}
