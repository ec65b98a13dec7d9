/*
 * Reacts to a tap on an address row. The tapped address is checked against the service city. If it
 * passes, it goes to the activity's setDefaultAddress; otherwise a warning toast is shown and
 * nothing else happens.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ChannelUtil;

/**
 * 点击地址: 设为默认地址(从订单进入时并返回)
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    /*package*/ AddressItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressInfoBean.DataEntity.UserAddressEntity address =
                (AddressInfoBean.DataEntity.UserAddressEntity) parent.getItemAtPosition(position);
        // The channel string is parsed as an integer city code. An address is rejected when its
        // city differs from that code or its dist is 0. A channel that isn't a number throws
        // NumberFormatException here.
        if (Integer.parseInt(ChannelUtil.getChannel()) != address.getCity() || address.getDist() == 0) {
            // 地址不能服务
            if (activity.toast == null) {
                activity.toast = Toast.makeText(activity, "你选择的地址与服务城市不符", Toast.LENGTH_SHORT);
            }
            activity.toast.show();
            return;
        }
        activity.setDefaultAddress(address);
    }
}
