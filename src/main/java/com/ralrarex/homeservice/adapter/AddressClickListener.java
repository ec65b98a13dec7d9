/*
 * Handles a tap on an address row. The row view's tag must hold the address entity. Its city is
 * checked against the channel number: a mismatch shows a toast, and a match opens the edit-address
 * screen with the adapter's activity and data.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralrarex.homeservice.EditAddressActivity;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ChannelUtil;

class AddressClickListener implements View.OnClickListener {

	final AddressAdapter adapter;

	AddressClickListener(final AddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Views without an address entity tag are ignored, so the cast below cannot fail.
		if (!(v.getTag() instanceof AddressInfoBean.DataEntity.UserAddressEntity)) {
			return;
		}
		AddressInfoBean.DataEntity.UserAddressEntity itemEntity = (AddressInfoBean.DataEntity.UserAddressEntity) v.getTag();

		 // Integer.parseInt throws if the channel string is not a decimal integer. The toast says
		 // the chosen address does not match the service city.
		 if(Integer.parseInt(ChannelUtil.getChannel()) != itemEntity.getCity()){
			 Toast.makeText(adapter.activity, "你选择的地址与服务城市不符", Toast.LENGTH_SHORT).show();
		} else {
			 // 跳转到编辑地址
			 EditAddressActivity.startEditAddress(adapter.activity, 1000, itemEntity, adapter.data);
		 }
	}
}
