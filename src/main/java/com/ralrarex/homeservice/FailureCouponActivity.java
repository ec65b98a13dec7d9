/*
 * Shows the user's expired coupons in a list under a title bar with a back button. onCreate sets
 * the layout, binds the views, sets the title and puts an empty CouponAdapter on the list. It then
 * starts the load, whose response goes to FailureCouponCallback.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.CouponAdapter;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 失效优惠券界面
 */
public class FailureCouponActivity extends BaseSliderActivity {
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
    @Bind(R.id.lv_failure_coupon)
    ListView mLvFailureCoupon;
    @Bind(R.id.ll_coupon_none)
    LinearLayout mLlCouponNone;

    CouponAdapter couponAdapter;

    /**
     * 启动失效优惠券页面的方法
     */
    public static void start(Context act) {
        // Opened with plain startActivity, so no result comes back to the caller.
        Intent intent = new Intent(act, FailureCouponActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failure_coupon);
        ButterKnife.bind(this);
        initViews();
        initSlider();
    }

    /**
     * Runs after initViews, so the adapter is already on the list when the load starts.
     */
    final void initSlider() {
        loadFailureCoupons();
    }

    private void loadFailureCoupons() {
        Map<String, String> params = new HashMap<String, String>();
        // Asks for coupons with status 2; the loading dialog from BaseSliderActivity is shown
        // before the request is made.
        params.put("status", "2");
        showLoadingDialog();
        HttpClient.request("http://app.host.example/api/v2/user/get_all_user_coupons.php", new FailureCouponCallback(this), params);

    }

    private void initViews() {
        // The back arrow gets a FailureCouponCloseListener built with this activity.
        mIvLeftTitleButton.setOnClickListener(new FailureCouponCloseListener(this));

        mTvActivityTitle.setText("失效优惠券");

        couponAdapter = new CouponAdapter(this);
        mLvFailureCoupon.setAdapter(couponAdapter);
    }
}
