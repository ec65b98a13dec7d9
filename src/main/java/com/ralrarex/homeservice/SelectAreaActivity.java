/*
 * Shows a sheet with a wheel of one city's district names and returns the name the user picks.
 * onCreate binds the views, reads the city from the intent, fills districtNames, loads the names
 * into the wheel and then wires the buttons and the outside-tap handler. That order matters
 * because the wheel needs the names before selectedName can be read back from it. Complete sends
 * the name back with RESULT_OK. Cancel or a tap outside the container finishes without setting a
 * result.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_top_bg)
    LinearLayout mLlTopBg;
    @Bind(R.id.tv_select_area_cancel)
    TextView mTvSelectAreaCancel;
    @Bind(R.id.tv_select_area_complete)
    TextView mTvSelectAreaComplete;
    @Bind(R.id.wv_area_selector)
    WheelView mWvAreaSelector;
    @Bind(R.id.ll_select_area_container)
    LinearLayout mLlSelectAreaContainer;

    /**
     * Filled once by populateDistricts; stays empty when the intent carried no city.
     */
    List<String> districtNames = new ArrayList<>();
    /**
     * Holds the current wheel choice: it starts as the wheel's default item, each onSelected
     * callback replaces it, and Complete returns it.
     */
    String selectedName = "";
    private AddressInfoBean.DataEntity.CityDistEntity cityData;


    /**
     * Starts the picker for a result; the caller gets the chosen name under BUNDLE_KEY_AREA_NAME
     * in onActivityResult, with this requestCode.
     */
    public static void start(Activity activity, AddressInfoBean.DataEntity.CityDistEntity cityData, int requestCode) {
        Intent it = new Intent(activity, SelectAreaActivity.class);
        it.putExtra("CITY_DATA", cityData);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        readIntentData();
        populateDistricts();
        setupWheelView();
        bindListeners();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path (Cancel, Complete and the outside tap) goes through here, so all of
        // them play the downward exit animation.
        overridePendingTransition(0, R.anim.exit_up_to_down);
    }

    private void readIntentData() {
        cityData = (AddressInfoBean.DataEntity.CityDistEntity) getIntent().getSerializableExtra("CITY_DATA");
    }

    private void populateDistricts() {
        if (cityData != null) {
            districtNames.clear();
            // Names keep the order of the city's district list.
            for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity dist : cityData.getDists())
                districtNames.add(dist.getName());
        }
    }

    private void setupWheelView() {
        // Offset, start index and items are all set before the default choice is read back just
        // below.
        mWvAreaSelector.setOffset(3);
        mWvAreaSelector.setSeletion(0);
        mWvAreaSelector.setItems(districtNames);
        //初始化获得默认选择的地区名
        selectedName = mWvAreaSelector.getSeletedItem();
        Log.i(SelectAreaActivity.class.getSimpleName(), "默认选择name:" + selectedName);
        Log.i(SelectAreaActivity.class.getSimpleName(), "默认选择index:" + mWvAreaSelector.getSeletedIndex());

        mWvAreaSelector.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedName = item;
                Log.i(SelectAreaActivity.class.getSimpleName(), "选择的地区是：" + item + " 所在position：" + selectedIndex);
            }
        });

    }

    private void bindListeners() {
        mTvSelectAreaCancel.setOnClickListener(this);
        mTvSelectAreaComplete.setOnClickListener(this);
        mLlTopBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int[] resources = new int[2];
                mLlSelectAreaContainer.getLocationOnScreen(resources);
                // Compares the touch with the container's on-screen rectangle. For a container at
                // (0, 800) measuring 1080x600, a touch at y=500 lies above it and closes the
                // sheet, while y=1000 is inside and is ignored.
                if (event.getX() < resources[0] || event.getX() > resources[0] + mLlSelectAreaContainer.getMeasuredWidth()
                        || event.getY() < resources[1] || event.getY() > resources[1] + mLlSelectAreaContainer.getMeasuredHeight()) {
                    finish();
                }
                // Consumes every touch on the background, whether it falls inside the container or
                // outside it.
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_area_cancel:
                finish();
                break;
            case R.id.tv_select_area_complete:
                // The result is the launching intent itself with the name added, so its CITY_DATA
                // extra goes back to the caller too.
                setResult(RESULT_OK, getIntent().putExtra("BUNDLE_KEY_AREA_NAME", selectedName));
                finish();
                break;
        }
    }
}
