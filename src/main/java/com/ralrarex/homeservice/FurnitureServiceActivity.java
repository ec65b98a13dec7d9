/*
 * Shows a list of furniture services fetched from the server and opens a detail screen for a
 * tapped item. onCreate sets the layout, binds views, sets the title and starts the request,
 * passing this activity to a FurnitureServiceListCallback. bindList then attaches the adapter and
 * registers this activity as the item listener. The static fromMainTab flag, set by launch,
 * decides whether back navigation relaunches MainActivity and whether logTest enables sliding
 * instead of using the base behaviour.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.FurnitureServiceAdapter2;
import com.ralrarex.homeservice.bean.FurnitureServiceInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;

import java.util.HashMap;
import java.util.Map;

public class FurnitureServiceActivity extends BaseSliderActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@Bind(R.id.listview_fs)
	ListView mListviewFs;
	@Bind(R.id.tv_activity_title)
	TextView mTvActivityTitle;
	@Bind(R.id.iv_left_title_button)
	ImageView mIvLeftTitleButton;
	@Bind(R.id.iv_right_title_button)
	ImageView mIvRightTitleButton;
	@Bind(R.id.tv_right_title_button)
	TextView mTvRightTitleButton;
	@Bind(R.id.rl_title)
	RelativeLayout mRlTitle;
	@Bind(R.id.error_btn_retry)
	Button mErrorBtnRetry;
	@Bind(R.id.ll_load_error)
	LinearLayout mLlLoadError;
	@Bind(R.id.buttom_line)
	TextView mButtomLine;
	@Bind(R.id.tv_no_furniture)
	TextView mTvNoFurniture;

    /**
     * Being static, the flag is shared by every instance and outlives this activity. launch always
     * overwrites it, and both back paths reset it to false after relaunching MainActivity.
     */
    static  boolean  fromMainTab = false;

	FurnitureServiceInfoBean furnitureInfo;

	public static void launch(Context context, boolean isFromMainTab) {
        fromMainTab = isFromMainTab;

		Intent intent = new Intent(context, FurnitureServiceActivity.class);
		if (isFromMainTab) {
		    // Only the main-tab path sets NEW_TASK with SINGLE_TOP, so an instance already on top
		    // of the task is reused rather than stacked.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_furniture);
		// Must follow setContentView, because binding looks the ids up in the layout just set.
		// initTitle then depends on the bound fields.
		ButterKnife.bind(this);
		initTitle();

        initSlider();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtils.pageStart("家居保养");
		AnalyticsUtils.resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtils.pageEnd("家居保养");
		AnalyticsUtils.pause(this);
	}

    final void initSlider(){
        requestGoodsList();
    }

	private void requestGoodsList() {
		showLoadingDialog();
		Map<String, String> parametersMap = new HashMap<String, String>();
		// Appending an empty string turns the city code into a String for the parameter map,
		// whatever its type.
		parametersMap.put("city", AppPreferences.getInstance().getCityCode() + "");

		HttpClient.request("http://api.appservice.example/api/v2/household/get_goods_lists.php",
				new FurnitureServiceListCallback(this), parametersMap);
	}

	void bindList(
			FurnitureServiceInfoBean furnitureInfo) {

        mListviewFs.setAdapter(new FurnitureServiceAdapter2(getApplicationContext(), furnitureInfo, mListviewFs));
		mListviewFs.setOnItemClickListener(this);
	}

	private void initTitle() {
		mTvActivityTitle.setText("家居保养");
		mIvLeftTitleButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Takes the entry at the clicked row's position in the data list of the furnitureInfo
		// field and opens its detail screen by id.
		FurnitureServiceDetailActivity.start(this, furnitureInfo.getData()
				.get(position).getId());
	}

	@Override
	public void logTest(int number) {
        // When the activity was opened from the main tab, the base logTest is skipped and sliding
        // is enabled instead, so number goes unused.
        if(fromMainTab){
            enableSlide();
        }else{
            super.logTest(number);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_title_button:
            if(fromMainTab){
                MainActivity.launch(this, 0);
                fromMainTab = false;
            }
			PushRouter.getInstance().trackEvent(this,
					"click_furniture_service", "furniture_service_back", "返回");	
			finish();
			break;
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Every back-key press is tracked with the same event as the title back button. From the
        // main tab, the key is consumed by relaunching MainActivity, finishing and returning true;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {

            PushRouter.getInstance()
                  .trackEvent(this, "click_furniture_service", "furniture_service_back", "返回");

            if(fromMainTab){
                MainActivity.launch(this, 0);
                fromMainTab = false;
                finish();
                return true;


            }

            return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }
}
