/*
 * Lists the repair services available in a city and sends a tapped service to the order screen, or
 * to login when no access token is stored. onCreate binds views, wires listeners and requests the
 * goods list for the city extra. RepairCallback receives this activity, and showRepairInfo either
 * fills the list or shows the no-data text. The static shouldReturnToMain flag, set by
 * startWithFlag, makes the back button and back key open MainActivity before closing, and it also
 * changes logTest. onResume and onPause report the same page name to analytics as a start and end
 * pair.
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

import com.ralrarex.homeservice.adapter.RepairClassifyAdapter2;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PhoneCaller;
import com.ralrarex.homeservice.helper.PushRouter;

import java.util.HashMap;
import java.util.Map;

public class RepairActivity extends BaseSliderActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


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
    @Bind(R.id.repair_listview)
    ListView mRepairListview;
    @Bind(R.id.iv_call)
    ImageView mIvCall;
    @Bind(R.id.call_out)
    RelativeLayout mCallOut;
    @Bind(R.id.rl_bg)
    LinearLayout mRlBg;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Serves both as the intent extra key and as the request parameter name, so the city given to
     * a launcher reaches the server under the same name.
     */
    private static String cityExtraKey = "city";
    private RepairInfoBean repairInfo;

    static boolean shouldReturnToMain = false;
    public static void startWithCity(Context context, String city){
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra(cityExtraKey, city);
        shouldReturnToMain = false;
        context.startActivity(intent);
    }
    public static void startWithFlag(Context context, String city, boolean flag){
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra(cityExtraKey, city);
        shouldReturnToMain = flag;
        if (flag) {
            // setFlags replaces any existing flags with new-task plus single-top; without flag the
            // intent keeps its defaults.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        ButterKnife.bind(this);
        initSlider();
        loadGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.pageStart("维修服务");
        AnalyticsUtils.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.pageEnd("维修服务");
        AnalyticsUtils.pause(this);
    }

    private void initSlider() {
        mTvActivityTitle.setText(R.string.text_title_select_repair);
        mRepairListview.setOnItemClickListener(this);
        mCallOut.setOnClickListener(this);
        mIvLeftTitleButton.setOnClickListener(this);
    }

    final void loadGoodsList() {
        showLoadingDialog();
        // Read from the intent on each call rather than stored, so a launch without the extra puts
        // a null city into the parameters.
        String city = getIntent().getStringExtra(cityExtraKey);
        Map<String, String> param = new HashMap<>();
        param.put(cityExtraKey, city);
        HttpClient.requestWithParams("http://app.host.example//api/v2/fix/get_goods_lists.php", new RepairCallback(this), param);
    }

    void showRepairInfo(RepairInfoBean repair) {

        // Null, missing or empty data only shows the no-data text; repairInfo and any earlier
        // adapter stay as they were.
        if (repair == null || repair.getData() == null
                || repair.getData().size() < 1) {
            mTvNoData.setVisibility(View.VISIBLE);
            return;
        }
        //隐藏无数据提示
        mTvNoData.setVisibility(View.GONE);
        this.repairInfo = repair;
        RepairClassifyAdapter2 adapter = new RepairClassifyAdapter2(repair.getData(), mRepairListview);
        mRepairListview.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                // Clearing the flag after opening MainActivity keeps a later back from opening it
                // again.
                if (shouldReturnToMain) {
                    MainActivity.launch(this, 0);
                    shouldReturnToMain = false;
                }
                PushRouter.getInstance().trackEvent(this, "click_repair",
                        "repair_back", "返回");
                finish();
                break;
            case R.id.call_out:
                PhoneCaller.call(this, "4000000000");
                break;
        }
    }

    @Override
    public void logTest(int startX) {
        // With shouldReturnToMain set, sliding is enabled; otherwise the base behaviour applies.
        if (shouldReturnToMain) {
            enableSlide();
        } else {
            super.logTest(startX);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PushRouter.getInstance().trackEvent(this, "click_repair", "repair_back", "返回");
            // Returning true consumes the key after finishing. Without the flag, the event is
            // still tracked and the key then falls through to the base handling.
            if (shouldReturnToMain) {
                MainActivity.launch(this, 0);
                shouldReturnToMain = false;
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a null token counts as logged out here. Otherwise position is passed along with
        // repairInfo, which showRepairInfo stored when it set the adapter, so the tapped row and
        // the data match.
        if (AppPreferences.getInstance().getToHomeAccessToken() == null) {
            LoginActivity.launch(this, 2);
            finish();
        } else {
            OrderRepairActivity.startWithRepairInfo(this, repairInfo, position, 1);
        }

    }
}
