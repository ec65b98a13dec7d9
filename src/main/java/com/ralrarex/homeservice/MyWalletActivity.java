/*
 * Shows the user's wallet: the balance, optional recharge and year-card entries, and tips, with
 * each entry opening another screen on tap. onCreate inflates the layout, binds views through
 * ButterKnife, registers click listeners, sets the title and then sends two network requests whose
 * callbacks receive this activity. updateWallet turns the wallet response into the balance text
 * and decides whether the recharge and year-card rows are visible. A static flag set by the start
 * overloads decides whether finishing the screen also opens MainActivity, and that flag is shared
 * by every instance.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.MyWalletBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;

public class MyWalletActivity extends BaseSliderActivity implements View.OnClickListener {
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_vip_name)
    TextView mTvVipName;
    @Bind(R.id.iv_more_info)
    ImageView mIvMoreInfo;
    @Bind(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @Bind(R.id.ll_my_coupon)
    LinearLayout mLlMyCoupon;
    @Bind(R.id.ll_year_card)
    LinearLayout mLlYearCard;
    @Bind(R.id.tv_tip_title)
    TextView mTvTipTitle;
    @Bind(R.id.tv_tip_detail)
    TextView mTvTipDetail;
    @Bind(R.id.tv_my_money)
    TextView mTvMyMoney;
    //充值，我的优惠券，我的年卡

    static boolean openMainOnFinish = false;

    /**
     * Starts the screen without the return-to-main behaviour. The flag is cleared after
     * startActivity, which only queues the launch, so the new instance still sees false when it
     * finishes.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
        openMainOnFinish = false;
    }

    public static void start(Context context, boolean openMain) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        if (openMain) {
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a Context that is not an Activity,
            // which Android otherwise rejects.
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The flag is set before startActivity so that finish and logTest of the new instance see
        // the requested value.
        openMainOnFinish = openMain;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_wallet);
        // Binding must follow setContentView and come before initSlider and initTitle, because
        // both use bound fields that stay null until bind runs.
        ButterKnife.bind(this);

        initSlider();
        initTitle();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 处理按钮点击事件
     */

    @Override
    public void onClick(View view) {
        // Only the four views given this listener in initSlider reach here. Any other id falls to
        // the default branch and does nothing.
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.ll_recharge:
                RechargeAccountActivity.startRecharge(this);
                break;
            case R.id.ll_my_coupon:
                CouponActivity.startCoupon(this);
                break;
            case R.id.ll_year_card:
                MyYearCardActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 设置点击监听
     */
    private void initSlider() {
        mIvLeftTitleButton.setOnClickListener(this);
        mLlMyCoupon.setOnClickListener(this);
        mLlRecharge.setOnClickListener(this);
        mLlYearCard.setOnClickListener(this);
    }

    /**
     * 初始化标题块
     */
    private void initTitle() {
        mTvActivityTitle.setText("我的钱包");
    }

    /**
     * Both requests go out back to back and each opens the loading dialog. This code does not fix
     * the order in which their responses arrive.
     */
    final void loadData() {
        loadWalletData();
        loadTips();
    }

    private void loadWalletData() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        HttpClient.requestWithParams("http://app.example/api/v2/user/get_my_wallet.php", new MyWalletInfoCallback(this), params);
    }

    private void loadTips() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        // Asks the tips endpoint for the entry named recharges.
        params.put("name", "recharges");
        HttpClient.requestWithParams("http://app.example/api/v2/get_tips.php", new MyWalletTipCallback(this), params);
    }


    /**
     * Returns without touching the views when the response or its data is null, so the screen
     * keeps whatever it showed before. A flag value of 0 hides its row and any other value shows
     * it. For example, can_recharge 0 with has_yearcard 1 hides the recharge row and shows the
     * year-card row.
     */
    void updateWallet(MyWalletBean walletBean) {
        if (walletBean == null || walletBean.getData() == null) {
            return;
        }
        mTvMyMoney.setText(String.valueOf(walletBean.getData().getWallet()));
        if (walletBean.getData().getCan_recharge() == 0) {
            mLlRecharge.setVisibility(View.GONE);
        } else {
            mLlRecharge.setVisibility(View.VISIBLE);
        }
        if (walletBean.getData().getHas_yearcard() == 0) {
            mLlYearCard.setVisibility(View.GONE);
        } else {
            mLlYearCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // The static flag is cleared after MainActivity is launched, so a further finish on any
        // instance does not launch it again.
        if (openMainOnFinish) {
            MainActivity.launch(this, 0);
            openMainOnFinish = false;
        }
        super.finish();
    }

    @Override
    public void logTest(int value) {
        if (openMainOnFinish) {
            enableSlide();
        }
    }
}
