/*
 * Shows a list of cities that is loaded over HTTP when the screen opens. onCreate reads the
 * current city code and name from the intent, finds the views and then sends the request.
 * CityListCallback receives the response and CityItemClickListener handles taps on a city; both
 * are given this activity. The title-bar back button and the system back key both finish with the
 * same slide animation.
 */
package com.ralrarex.homeservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener{

	Button retryButton;
	LinearLayout errorLayout;
	ListView cityListView;
	private TextView titleView;

	int cityCode;
	String cityName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		// The city code defaults to 1 when the caller passes none; the name is null in that case.
		cityCode = getIntent().getIntExtra("BUNDLE_KEY_CITY_CODE", 1);
		cityName = getIntent().getStringExtra("BUNDLE_KEY_CITY_NAME");
		
		initViews();
		initData();
	}

	private void initData() {
		requestCityList();
	}
	
	final void requestCityList() {
		// The loading dialog shown here is not dismissed anywhere in this class.
		showLoadingDialog();
		HttpClient.request("http://app.example/api/v2/get_all_citys.php", new CityListCallback(SelectCityActivity.this));
	}

	private void initViews() {
		retryButton = (Button) findViewById(R.id.error_btn_retry);
		errorLayout = (LinearLayout) findViewById(R.id.ll_load_error);
		titleView = (TextView) findViewById(R.id.tv_activity_title);
		titleView.setText(getString(R.string.text_title_select_city));
		
		findViewById(R.id.iv_left_title_button).setOnClickListener(this);
		cityListView = (ListView) findViewById(R.id.lv_city_list);
		cityListView.setOnItemClickListener(new CityItemClickListener(SelectCityActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_left_title_button:
			finish();
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		}	
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
	

}
