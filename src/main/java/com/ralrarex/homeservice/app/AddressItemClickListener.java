package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.app.model.Address;

/**
 * 点击地址：从订单进来时返回所选地址，否则编辑该地址
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    AddressItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address.UserAddress address = (Address.UserAddress) activity.addresses.get(position);
        if (activity.getIntent().getBooleanExtra("BUNDLE_KEY_FROM_ORDER", false)) {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_ADDRESS_DATA", address);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            EditAddressActivity.startForEdit(activity, 1000, address);
        }
    }
}
