/*
 * Shows a screen for choosing the service city. start passes the current city code and name and
 * opens this screen for a result. onCreate reads them back and builds the title bar and list. It
 * then requests the city list from the server as City[] from the "data" field, showing a loading
 * dialog while CityListResponseListener waits for the reply. List taps go to
 * CityItemClickListener, which is given this activity. Both back paths close the screen with a
 * slide-right transition that reverses the slide-left entry.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.City;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

/**
 * 选择服务所在城市Activity
 *
 */
public class SelectCityActivity extends BaseActivity implements OnClickListener {

    private TextView titleView;
    ListView cityListView;
    int cityCode;
    String cityName;

    /**
     * Uses startActivityForResult with request code 0, so the caller gets this screen's result
     * back in its onActivityResult.
     */
    public static void start(Activity activity, int code, String cityName) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("BUNDLE_KEY_CITY_CODE", code);
        intent.putExtra("BUNDLE_KEY_CITY_NAME", cityName);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Falls back to code 1 when the caller passed no city code.
        cityCode = getIntent().getIntExtra("BUNDLE_KEY_CITY_CODE", 1);
        cityName = getIntent().getStringExtra("BUNDLE_KEY_CITY_NAME");
        initView();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_activity_title);
        titleView.setText(getString(R.string.text_title_select_city));
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);

        cityListView = (ListView) findViewById(R.id.lv_city_list);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        showLoadingDialog();
        // Sends no parameters and expects the reply's "data" field to parse as a City array.
        RequestManager.add(new DataRequest("http://api.appserver.example/android/v1/get_all_citys.php", null, new CityListResponseListener(this),
                "data", City[].class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_left_title_button:
            onBackPressed();
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish comes first so that the exit animation applies to this screen closing.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

}
