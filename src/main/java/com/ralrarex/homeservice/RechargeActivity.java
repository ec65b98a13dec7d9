/*
 * Shows the list of recharge options that grant membership and sends a tapped option to the
 * purchase or login screen. A launcher puts the channel, order id, return url and member-area flag
 * into the intent. onCreate binds views, sets the title, wires listeners, reads those extras and
 * requests the list, and onResume requests it again. The data field is not assigned in this class,
 * yet setupAdapter, loadLevelImage, item taps and the explanation button all read it. The static
 * shouldReturnToMain flag, set by some launchers, makes finish open MainActivity first.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.adapter.RechargeGradeAdapter;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.bean.RechargeBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.view.NoScrollListView;

public class RechargeActivity extends BaseSliderActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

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
    @Bind(R.id.lv_recharge_list)
    NoScrollListView mLvRechargeList;
    @Bind(R.id.iv_recharge_explain)
    ImageView mIvRechargeExplain;

    /**
     * Static, so it is shared by every instance and kept between launches. startWithChannel,
     * startWithOrder and startWithFlag overwrite it, while startFromMemberArea and startWithUrl
     * leave whatever an earlier launch set.
     */
    static boolean shouldReturnToMain = false;
    private boolean fromMemberArea = false;
    /**
     * Stays null until code outside this class assigns it; list taps, the explanation button and
     * setupAdapter all dereference it.
     */
    RechargeBean.DataBean data;
    private String orderId;
    private String buyChannel;
    private String toUrl = "";

    public static void startWithChannel(Context context, String channel){
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("buy_channel", channel);
        shouldReturnToMain = false;
        context.startActivity(intent);
    }
    /**
     *
     * @param fromMemberArea 标识从个人中心跳到会员专区的页面
     */
    public static void startFromMemberArea(Activity activity, boolean fromMemberArea){

        Intent intent = new Intent(activity, RechargeActivity.class);
        // This channel value is not HUI_YUAN_ZHUAN_QU, so member-area taps take the login or
        // new-task purchase path in onItemClick and then finish when fromMemberArea is true.
        intent.putExtra("buy_channel", "buy_hyzq");
        intent.putExtra("IS_FROM_MEMBER_AREA", fromMemberArea);
        activity.startActivity(intent);
    }
    public static void startWithUrl(Activity activity, String channel, String url){
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("buy_channel", channel);
        intent.putExtra("to_url", url);
            activity.startActivity(intent);
    }
    /**
     * 显式Intent 返回到主页
     */
    public static void startWithFlag(Context context, String channel, boolean flag){

        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("buy_channel", channel);
        // Only when flag is true is the activity started in a new task, the same case in which
        // finish later opens MainActivity.
        if (flag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        shouldReturnToMain = flag;
        context.startActivity(intent);
    }
    public static void startWithOrder(Context context, String channel, String orderId){

        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("buy_channel", channel);
        intent.putExtra("orderId", orderId);
        shouldReturnToMain = false;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding has to come before initTitle and initSlider, which use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initSlider();
        readIntentExtras();
        loadBuyLists();

    }

    private void initSlider() {
        mIvLeftTitleButton.setOnClickListener(this);
        mTvRightTitleButton.setOnClickListener(this);
        mLvRechargeList.setOnItemClickListener(this);
    }

    private void readIntentExtras() {

        orderId = getIntent().getStringExtra("orderId");
        buyChannel = getIntent().getStringExtra("buy_channel");
        fromMemberArea = getIntent().getBooleanExtra("IS_FROM_MEMBER_AREA", false);
        toUrl = getIntent().getStringExtra("to_url");
        // Missing extras become empty strings so the equals calls on buyChannel and the isEmpty
        // checks on toUrl never meet null.
        if (buyChannel == null) {
            buyChannel = "";
        }
        if (toUrl == null) {
            toUrl = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the list is
        // requested again each time.
        loadBuyLists();
    }

    private void initTitle() {
        mTvActivityTitle.setText("充值送会员");
        mTvRightTitleButton.setVisibility(View.VISIBLE);
        mTvRightTitleButton.setText("会员说明");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, a launch through startWithUrl with channel HUI_YUAN_ZHUAN_QU passes the
        // tapped item's id and toUrl to BuyMemberCardActivity and closes this screen.
        if(buyChannel.equals("HUI_YUAN_ZHUAN_QU")){
            BuyMemberCardActivity.launchWithUrl(RechargeActivity.this, buyChannel, orderId, data.getBuy_lists().get(position).getId(), toUrl);
            finish();
        } else {
            // With no access token, the tapped item's id travels in a PushMessage of type hycz to
            // LoginActivity. The early return skips both the purchase launch and the member-area
            // finish.
            if(StringUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())){
                PushMessage message = new PushMessage();
                message.setId(data.getBuy_lists().get(position).getId());
                message.setType("hycz");
                message.setShowType("1");
                LoginActivity.launchWithPush(RechargeActivity.this, 8 , message);
                return;
            }
            BuyMemberCardActivity.launchNewTask(RechargeActivity.this,
                    buyChannel, orderId, data.getBuy_lists().get(position).getId(), false);
        }
        if (fromMemberArea) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the HUI_YUAN_ZHUAN_QU channel with a url, the url is left in AndroidH5Activity's
            // static fields before closing; the title back button does the same.
            if(buyChannel.equals("HUI_YUAN_ZHUAN_QU") && !TextUtils.isEmpty(toUrl)){
                AndroidH5Activity.pendingLoad = true;
                AndroidH5Activity.pendingUrl = toUrl;
            }
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                if(buyChannel.equals("HUI_YUAN_ZHUAN_QU") && !TextUtils.isEmpty(toUrl)){
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = toUrl;
                }
                finish();
                break;
            case R.id.tv_right_title_button:
                // The explanation url comes from the loaded data, so this needs data to be set.
                AndroidH5Activity.launch(this, data.getMember_explain(), "会员说明");
                break;
        }
    }

    void loadBuyLists() {

        showLoadingDialog();

        // The request carries no parameters; RechargeCallback receives this activity to act on the
        // reply.
        HttpClient.request("http://app.host.example/api/v2/member/get_buy_lists.php", new RechargeCallback(this));

    }

    final void setupAdapter() {
        RechargeGradeAdapter adapter = new RechargeGradeAdapter(this,
                data.getBuy_lists(), buyChannel, orderId);
        mLvRechargeList.setAdapter(adapter);
    }

    final void loadLevelImage() {

        ImageLoader.loadImageAsync(this, data.getLevel_image(), mIvRechargeExplain, R.drawable.icon_loading, 0, 1);
    }

    @Override
    public void finish() {

        // The back key, the title back button and the tap paths all call finish, so a launch that
        // set shouldReturnToMain opens MainActivity here. Clearing the flag keeps a second finish
        // from opening it again.
        if (shouldReturnToMain) {
            MainActivity.launch(this, 0);
            shouldReturnToMain = false;
        }
        super.finish();
    }

    @Override
    public void logTest(int startX) {
        // Enables sliding only while shouldReturnToMain is set and otherwise does nothing, without
        // calling the base version.
        if(shouldReturnToMain){
            enableSlide();
        }
    }
}
