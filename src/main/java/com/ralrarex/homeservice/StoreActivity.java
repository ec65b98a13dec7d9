/*
 * Shows the shops of the current city. onCreate binds views, sets the title and the back listener,
 * then requestStores sends the city code and coordinates saved in AppPreferences to the server
 * with StoreListCallback. The static sReturnToMain flag, set by start, changes three behaviours.
 * logTest calls enableSlide instead of the base method. Both the title back button and the
 * hardware back key launch MainActivity before finishing, and both clear the flag.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.StoreInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市所有门店界面
 */
public class StoreActivity extends BaseSliderActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and stays set after the screen closes, until one
     * of the back paths resets it.
     */
    static boolean sReturnToMain = false;

    List<StoreInfoBean.DataEntity> mStores;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.lv_store)
    ListView mLvStore;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.ll_store_none)
    LinearLayout mLlStoreNone;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;

    public static void start(Context context, boolean returnMain) {
        Intent intent = new Intent(context, StoreActivity.class);
        sReturnToMain = returnMain;
        if (returnMain) {
            // NEW_TASK allows starting from a non-Activity context, and SINGLE_TOP reuses an
            // instance already on top of the task instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);

        initViews();
        initSlider();
    }

    private void initSlider() {
        requestStores();
    }


    final void requestStores() {
        showLoadingDialog();
        Map params = new HashMap<>();
        // Concatenating with "" turns the city code into a string.
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        params.put("lat", AppPreferences.getInstance().getLatitude());
        params.put("lng", AppPreferences.getInstance().getLongitude());

        HttpClient.send("http://app.service.example/api/v2/shop/get_shop_list.php", new StoreListCallback(this), params);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mIvLeftTitleButton.setOnClickListener(this);
        mTvActivityTitle.setText("社区门店");
    }

    @Override
    public void logTest(int test) {
        if (sReturnToMain) {
            enableSlide();
        } else {
            super.logTest(test);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                if (sReturnToMain) {
                    MainActivity.launch(this, 0);
                    // Cleared once used, because the flag is static and would otherwise stay set
                    // for later instances.
                    sReturnToMain = false;
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted only when returning to main. Returning true consumes the key
        // so the default back handling does not also run; in every other case the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && sReturnToMain) {
            MainActivity.launch(this, 0);
            sReturnToMain = false;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
