/*
 * Lists the user's saved service addresses for the current city and lets the user add a new one,
 * delete one or set a default. Every server call shows the loading dialog and queues a DataRequest
 * with a listener that holds this activity. The item click and long-click listeners call back into
 * setDefaultAddress or requestDeleteAddress. launchForResult adds a from-order flag and request
 * code 0. Adding an address opens the edit screen with code 1001, and a successful return reloads
 * the list.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.AddressListAdapter;
import com.ralrarex.homeservice.app.helper.CityHelper;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.List;

/**
 * 服务地址选择界面.
 */
public class SelectAddressActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Package-visible so the listener classes in this package can read and update the list state.
	 */
	Address selectedAddress;
	List addresses;
	AddressListAdapter addressAdapter;
	private ListView addressListView;
	Toast toast;

	/**
	 * 供列表长按回调类调用,删除地址.
	 */
	static void requestDeleteAddress(SelectAddressActivity activity, Address.UserAddress address) {
		// Static entry point, so the long-click listener can call the private deleteAddress.
		activity.deleteAddress(address);
	}

	/**
	 * 进入选择地址界面,不需要返回结果.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, SelectAddressActivity.class));
	}

	/**
	 * 从订单界面进入选择地址界面,等待返回结果.
	 */
	public static void launchForResult(Activity activity) {
		Intent intent = new Intent(activity, SelectAddressActivity.class);
		// Marks the launch as coming from an order screen; the flag is not read in this class.
		intent.putExtra("BUNDLE_KEY_FROM_ORDER", true);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		initViews();
		loadAddresses();
	}

	private void initViews() {
		TextView activity_title = (TextView) findViewById(R.id.tv_activity_title);
		View back = findViewById(R.id.iv_left_title_button);

		activity_title.setText(R.string.text_service_address);
		back.setOnClickListener(this);

		View footerView = getLayoutInflater().inflate(R.layout.footer_address_list, null);
		footerView.setOnClickListener(this);
		addressListView = (ListView) findViewById(R.id.lv_address);
		// The footer is added as not selectable, so its taps go only to its own click listener
		// (the ll_footer_address case in onClick), not to the item listener.
		addressListView.addFooterView(footerView, null, false);
		addressAdapter = new AddressListAdapter(this);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		addressListView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
	}

	/**
	 * 删除地址.
	 */
	private void deleteAddress(final Address.UserAddress address) {
		showLoadingDialog();

		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("idx", String.valueOf(address.getAddress_idx()));

		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/user/del_addr.php", map,
				new DeleteAddressListener(this), "data", Void.class);
		// The response is parsed as Void, so the listener only learns whether the delete
		// succeeded.
		RequestManager.addRequest(dataRequest);
	}

	/**
	 * 设置默认地址.
	 */
	final void setDefaultAddress(final Address.UserAddress address) {
		showLoadingDialog();

		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("idx", String.valueOf(address.getAddress_idx()));

		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/user/set_default_addr.php", map,
				new SetDefaultAddressListener(this, address), "data", Void.class);
		RequestManager.addRequest(dataRequest);
	}

	/**
	 * 地址列表.
	 */
	final void loadAddresses() {
		showLoadingDialog();

		HashMap<String, String> map = new HashMap<String, String>();
		// Only addresses for the city CityHelper returns are requested.
		map.put("city", CityHelper.getCity());

		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/get_user_addrs.php", map,
				new LoadAddressesListener(this), "data",
				Address.class);
		RequestManager.addRequest(dataRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_title_button:// 返回
			finish();
			break;

		case R.id.ll_footer_address:// 添加地址
			EditAddressActivity.startForAdd(this, 1001);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1000 or 1001 reloads the list after a successful return; any other code or
		// result is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000:
				loadAddresses();
				break;

			case 1001:
				loadAddresses();
				break;

			default:
				break;
			}
		}
	}

}
