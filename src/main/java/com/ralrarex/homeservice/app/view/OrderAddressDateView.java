/*
 * Lets the user choose a service address and then a day and time for a given service id. setSid
 * stores the id and requests the user's addresses. setDefaultAddress shows the first default
 * address in the current city, has the server check it and reports it through the callback.
 * Tapping the time row needs an address; it loads the available days on first use and reuses them
 * until onActivityResult swaps the address and clears them. The host context must be a
 * BaseActivity, since loading dialogs and the address screen are reached by casting it.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.SelectAddressActivity;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.app.model.Address.UserAddress;
import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;
import com.ralrarex.homeservice.view.DateFlipper;

import java.util.HashMap;
import java.util.Map;

public class OrderAddressDateView extends LinearLayout implements View.OnClickListener {

	private ObjectAnimator showFlipAnim, hideFlipAnim;

	private RelativeLayout addressLayout;
	RelativeLayout timeLayout;
	private TextView nameText, phoneText, addressText;
	private LinearLayout addressInfoLayout;
	private LinearLayout timeGroupLayout;
	private TextView inputAddressText;
	DateFlipper dateFlipper;
	View timeLine;
	TextView timeText;

	private UserAddress address;
	/**
	 * Days from the last availability response. Null means they are fetched on the next time-row
	 * tap.
	 */
	DayTime[] days;
	DayTime selectedTime;

	private boolean timeGroupHidden = false;

	AddressDateCallBack callBack;

	private int sid;

	public OrderAddressDateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public OrderAddressDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OrderAddressDateView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_order_address_date, this);

		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		addressLayout.setOnClickListener(this);
		inputAddressText = (TextView) findViewById(R.id.tv_input_address);
		addressInfoLayout = (LinearLayout) findViewById(R.id.ll_address);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);
		dateFlipper = (DateFlipper) findViewById(R.id.df_day_time);
		timeLine = findViewById(R.id.v_time_line);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
		timeLayout.setOnClickListener(this);
		timeText = (TextView) findViewById(R.id.tv_time);

		timeGroupLayout = (LinearLayout) findViewById(R.id.ll_time_group);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_address:
			// The chosen address comes back through onActivityResult, which the host activity must
			// forward.
			SelectAddressActivity.startForResult((Activity) getContext());
			break;

		case R.id.rl_time:
			if (address == null) {
				Toast.makeText(getContext(), R.string.text_select_address, Toast.LENGTH_SHORT).show();
			} else {
				// Does nothing while the flipper is visible; INVISIBLE and GONE both count as
				// hidden here.
				if (!(dateFlipper.getVisibility() == View.VISIBLE)) {
					if (days == null) {
						loadAvailableTimes(String.valueOf(address.getDist()), String.valueOf(sid));
					} else {
						showDateFlipper();
					}
				}
			}
			break;
		}
	}

	private void getAddressData() {
		timeLayout.setClickable(false);
		timeLayout.setEnabled(false);
		((BaseActivity) getContext()).showLoadingDialog();
		Map<String, String> params = new HashMap<>();
		params.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
		DataRequest request = new DataRequest("https://app.service.example/android/v1/get_user_addrs.php", params,
				new AddressListListener(this), "data", Address.class);
		RequestManager.add(request);
	}
	
	/**
	 * Picks the first address with udefault 1 whose city matches the stored city code. If none
	 * matches, the current address is kept, and when that is null the refresh shows nothing.
	 */
	final void setDefaultAddress(Address data) {
		UserAddress[] addresses = data.getUser_address();
		int city = AppPreferences.getInstance().getCityCode();
		for (int i = 0; i != addresses.length; i++) {
			if (addresses[i].getUdefault() == 1 && city == addresses[i].getCity()) {
				address = addresses[i];
				break;
			}
		}
		refreshAddressInfo();
	}

	/**
	 * Only a non-null address is shown, with detail directly followed by doorplate. The server
	 * check and onAddressSelected run only when a callback is set.
	 */
	private void refreshAddressInfo() {
		if (address != null) {
			inputAddressText.setVisibility(View.INVISIBLE);
			addressInfoLayout.setVisibility(View.VISIBLE);
			nameText.setText(address.getContactor());
			phoneText.setText(String.valueOf(address.getMobile()));
			addressText.setText(address.getDetail() + address.getDoorplate());
			if (callBack != null) {
				checkAddress();
				callBack.onAddressSelected(address);
			}
		}
	}

	private void loadAvailableTimes(String dist, String sid) {
		timeLayout.setClickable(false);
		timeLayout.setEnabled(false);
		Map<String, String> params = new HashMap<String, String>(3);
		params.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
		params.put("dist", dist);
		params.put("sid", sid);
		((BaseActivity) getContext()).showLoadingDialog();
		DataRequest request = new DataRequest("https://app.service.example/android/v1/get_avail_daytime.php",
                params, new AvailableTimesListener(this), "data",
                DayTime[].class);
		RequestManager.add(request);
	}

	/**
	 * Storing the days lets later taps skip the request. The JSON round trip copies them into the
	 * type the flipper accepts.
	 */
	final void setupDateView(DayTime[] data) {
		days = data;
		dateFlipper.setSelectTimeCallBack(new FlipperSelectListener(this));
		// DateFlipper 显示的是同样字段的 bean.DayTime.DataEntity
		dateFlipper.setData(new Gson().fromJson(new Gson().toJson(days), com.ralrarex.homeservice.bean.DayTime.DataEntity[].class));

		// INVISIBLE, unlike GONE, still takes part in layout, so the flipper has a measured height
		// for the slide when the runnable runs 100 ms later.
		dateFlipper.setVisibility(View.INVISIBLE);
		dateFlipper.postDelayed(new FlipperShowRunnable(this), 100);
	}

	/**
	 * Starts the address request at once, so the callback must be set before the response arrives
	 * for the default address to be reported.
	 */
	public void setSid(int sid) {
		this.sid = sid;
		getAddressData();
	}

	/**
	 * Only hides the group; passing false records the flag without showing the group again.
	 */
	public void setTimeGroupHidden(boolean hide) {
		this.timeGroupHidden = hide;
		if (timeGroupHidden) {
			timeGroupLayout.setVisibility(View.GONE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Neither code is checked. The serializable extra becomes a UserAddress through a Gson
		// round trip.
		address = new Gson().fromJson(new Gson().toJson(data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA")), UserAddress.class);
		// Clearing days makes the next time-row tap load times for the new address's district. The
		// host is also told that no time is chosen.
		days = null;
		callBack.onTimeSelected(null);
		timeLine.setVisibility(View.GONE);
		dateFlipper.setVisibility(View.GONE);
		timeText.setText("请选择时间");
		refreshAddressInfo();
	}

	public void setOnAddressDateCallBack(AddressDateCallBack cb) {
		this.callBack = cb;
	}

	public interface AddressDateCallBack {
		void onAddressSelected(UserAddress address);
		void onTimeSelected(DayTime selectedTime);
		void onFlagChanged(boolean b);
	}

	/**
	 * Sends the address_idx to the server; the Boolean reply goes to CheckAddressListener.
	 */
	private void checkAddress() {
		if (address != null) {
			Map<String, String> params = new HashMap<>();
			params.put("addr_idx", String.valueOf(address.getAddress_idx()));
			((BaseActivity) getContext()).showLoadingDialog();
			DataRequest request = new DataRequest("https://app.service.example/android/v1/check_address.php", params,
					new CheckAddressListener(this), "data", Boolean.class);
			RequestManager.add(request);
		}
	}
	
	/**
	 * Slides the flipper from one measured height above its place down to its place. The animator
	 * is made once, so the height from its first use is reused.
	 */
	final void showDateFlipper() {
		if (showFlipAnim == null) {
			showFlipAnim = ObjectAnimator.ofFloat(dateFlipper, View.TRANSLATION_Y, -dateFlipper.getMeasuredHeight(), 0);
			showFlipAnim.addListener(new ShowAnimListener(this));
		}
		showFlipAnim.start();
	}

	final void hideDateFlipper() {
		if (hideFlipAnim == null) {
			hideFlipAnim = ObjectAnimator.ofFloat(dateFlipper, View.TRANSLATION_Y, 0, -dateFlipper.getMeasuredHeight());
			hideFlipAnim.addListener(new HideAnimListener(this));
		}
		hideFlipAnim.start();
	}
}
