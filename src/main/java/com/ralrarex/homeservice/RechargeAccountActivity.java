/*
 * Runs a balance top-up screen. It loads the account label and the list of recharge options, lets
 * the user pick one option and either WeChat or Alipay, then asks the server for payment
 * parameters and hands them to the chosen payment app. onCreate binds the views, registers with
 * the WeChat API, wires the clicks and starts the network loads. showRechargeTypes,
 * sendWechatPayRequest and startAlipayPayThread take the parsed server data, and each has a static
 * forwarder. The static flagRefresh, written by the launch helpers, is shared by every instance
 * and decides whether finish reopens MainActivity and whether sliding is enabled.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.adapter.RechargeAccountAdapter;
import com.ralrarex.homeservice.bean.AliPayInfoBean;
import com.ralrarex.homeservice.bean.RechargeInfoBean;
import com.ralrarex.homeservice.bean.WXPayParamsBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.HashMap;

public class RechargeAccountActivity extends BaseSliderActivity implements View.OnClickListener {

    // 微信支付App Id;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    // 支付方式
    private int payType = 1; // 1: 微信; 2: 支付宝
    // 订单ID, 通过订单进入充值页时传入
    private String orderId = "";
    /**
     * Launch mode read from the "type" extra. "HUI_YUAN_ZHUAN_QU" sends the back key, the right
     * title button and the result screen down the url-based path.
     */
    private String type = "";
    /**
     * Url taken from the "to_url" extra and used only on the "HUI_YUAN_ZHUAN_QU" path.
     */
    private String toUrl = "";
    // 微信支付API
    private IWXAPI wxApi;

    /**
     * Static, so all instances share it and it outlives any one of them. Every launch helper
     * except start writes it, and finish clears it once it has reopened MainActivity.
     */
    static boolean flagRefresh = false;

    /**
     * Stays null until showRechargeTypes runs, which is why the pay button checks it before
     * calling doPay.
     */
    private RechargeAccountAdapter rechargeTypeAdapter;

    @Bind(R.id.btn_pay)
    Button mBtnPay;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.grid_rechange_type)
    NoScrollGridView mGridRechangeType;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.iv_wechat_state)
    ImageView mIvWechatState;
    @Bind(R.id.iv_zhifubao_state)
    ImageView mIvZhifubaoState;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.ll_to_pay)
    LinearLayout mLlToPay;
    @Bind(R.id.ll_wechat_container)
    LinearLayout mLlWechatContainer;
    @Bind(R.id.ll_zhifubao_container)
    LinearLayout mLlZhifubaoContainer;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.tv_user_account)
    TextView mTvUserAccount;

    /**
     * Fixed label passed to PayResultActivity on the paths that are not the member zone.
     */
    private String rechargeType = "rechage";

    /**
     * Package-visible order data. onResume reads its total fee when a payment return is pending.
     */
    WXPayParamsBean.DataEntity rechargeOrder;
    AliPayInfoBean.DataEntity aliPayData;

    public static void start(Context context, String type, String url) {
        Intent intent = new Intent(context, RechargeAccountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("to_url", url);
        context.startActivity(intent);
    }

    public static void startRecharge(Context context){
        Intent intent = new Intent(context, RechargeAccountActivity.class);
        context.startActivity(intent);

        flagRefresh = false;
    }

    /**
     * When refresh is true, the intent gets FLAG_ACTIVITY_NEW_TASK, which lets a non-activity
     * context start it, and finish will later relaunch MainActivity.
     */
    public static void startWithRefresh(Context context, boolean refresh){
        Intent intent = new Intent(context, RechargeAccountActivity.class);
        if (refresh){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        flagRefresh = refresh;
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a given order. The id later selects launchWithPriceAndOrder in
     * showPayResult and is passed on by the right title button.
     */
    public static void startWithOrderId(Context context, String orderId) {
        Intent intent = new Intent(context, RechargeAccountActivity.class);
        intent.putExtra("order_id", orderId);
        flagRefresh = false;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_account);
        ButterKnife.bind(this);
        // 获取IWXAPI实例
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // 将应用的appId注册到微信
        wxApi.registerApp(WX_APP_ID);
        // Views must be bound before initSlider sets the listeners and initTitleAndAccount writes
        // text. wxApi is already registered by this point, so later pay requests find the app
        // registered.
        initSlider();
        initTitleAndAccount();
        initIntentData();
    }

    /**
     * Static forwarders that call the matching instance method on the given activity: access$3100
     * goes to showRechargeTypes, access$3200 to sendWechatPayRequest, and access$3300 to
     * startAlipayPayThread.
     */
    static void access$3100(RechargeAccountActivity rechargeAccountActivity, RechargeInfoBean.DataEntity data) {
        rechargeAccountActivity.showRechargeTypes(data);
    }

    static void access$3200(RechargeAccountActivity rechargeAccountActivity, WXPayParamsBean.DataEntity.PayDataEntity payData) {
        rechargeAccountActivity.sendWechatPayRequest(payData);
    }

    static void access$3300(RechargeAccountActivity rechargeAccountActivity, String str) {
        rechargeAccountActivity.startAlipayPayThread(str);
    }

    @Override
    protected void onResume() {
        // PayTypeActivity.payReturnPending is a static flag. When it is set, this shows the result
        // for rechargeOrder's total fee, clears the flag so that it acts only once, and closes the
        // screen. selectPayType still runs afterwards and restores the check mark from payType,
        // which starts at 1, so WeChat is preselected.
        if (PayTypeActivity.payReturnPending){
            showPayResult(rechargeOrder.getTotal_fee());
            PayTypeActivity.payReturnPending = false;
            finish();
        }
        selectPayType(payType);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key on the member-zone path with a non-empty url, that url is left in
        // AndroidH5Activity's static pendingLoad and pendingUrl before finish. Other keys go
        // straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("HUI_YUAN_ZHUAN_QU")) {
                if (!TextUtils.isEmpty(toUrl)) {
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = toUrl;
                }
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // mLlToPay is registered as a listener in initSlider but has no case here, so clicks on it
        // do nothing.
        switch (v.getId()){
            // 选择支付宝支付
            case R.id.ll_zhifubao_container:
                selectPayType(2);
                break;
            // 选择微信支付
            case R.id.ll_wechat_container:
                selectPayType(1);
                break;
            // 确认支付
            case R.id.btn_pay:
                // Paying needs both a loaded option list and a chosen item; otherwise a toast asks
                // the user to pick a recharge type.
                if (rechargeTypeAdapter != null && rechargeTypeAdapter.getSelected() != null) {
                    doPay();
                }else {
                    Toast.makeText(this, "请选择充值类型", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_left_title_button:
                if (type.equals("HUI_YUAN_ZHUAN_QU")) {
                    if (!TextUtils.isEmpty(toUrl)) {
                        AndroidH5Activity.pendingLoad = true;
                        AndroidH5Activity.pendingUrl = toUrl;
                    }
                }
                finish();
                break;
            case R.id.tv_right_title_button:
                // On the member-zone path, this screen opens RechargeActivity with the url and
                // then closes. Otherwise it opens RechargeActivity with "buy_normal" and the order
                // id, and stays underneath.
                if (type != null && type.equals("HUI_YUAN_ZHUAN_QU")) {
                    RechargeActivity.startWithUrl(this, type, toUrl);
                    finish();
                }else {
                    RechargeActivity.startWithOrder(this, "buy_normal", orderId);
                }
                break;
        }
    }

    /**
     * Picks the result screen, and the member-zone type takes priority. Otherwise an empty orderId
     * leads to launchWithPrice: for example, type "" and orderId "" with amount 100 call
     * launchWithPrice(this, "rechage", 100). A non-empty orderId adds the order through
     * launchWithPriceAndOrder.
     */
    final void showPayResult(int amount) {
        if (type.equals("HUI_YUAN_ZHUAN_QU")) {
            PayResultActivity.launch(this, type, toUrl);
        } else if (StringUtils.isEmpty(orderId)) {
            PayResultActivity.launchWithPrice(this, rechargeType, amount);
        } else {
            PayResultActivity.launchWithPriceAndOrder(this, rechargeType, amount, orderId);
        }
    }

    /**
     * Only the two title buttons, both pay-method rows, the pay row and the pay button get this
     * activity as their click listener, and onClick dispatches on the view id.
     */
    private void initSlider() {
        mIvLeftTitleButton.setOnClickListener(this);
        mTvRightTitleButton.setOnClickListener(this);
        mLlZhifubaoContainer.setOnClickListener(this);
        mLlWechatContainer.setOnClickListener(this);
        mLlToPay.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
    }

    /**
     * 选中支付方式
     * @param payType 1: 微信支付; 2: 支付宝
     */
    private void selectPayType(int payType) {
        this.payType = payType;

        // Any value other than 1 shows the Alipay mark, but doPay acts only on 1 and 2.
        if (this.payType == 1) {
            mIvZhifubaoState.setVisibility(View.INVISIBLE);
            mIvWechatState.setVisibility(View.VISIBLE);
        }else {
            mIvZhifubaoState.setVisibility(View.VISIBLE);
            mIvWechatState.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开始支付
     */
    private void doPay() {
        // payType only ever receives 1 or 2, either from its initial value or from onClick, so
        // exactly one branch runs.
        switch (payType){
            case 1:
                // 开始微信支付
                payByWechat();
                break;
            case 2:
                // 开始支付宝支付
                payByAlipay();
                break;
        }
    }

    private void initTitleAndAccount() {
        mTvActivityTitle.setText("余额充值");
        mTvRightTitleButton.setVisibility(View.VISIBLE);
        mTvRightTitleButton.setText("充值送会员");

        String mobile = AppPreferences.getInstance().getLoginMobile();
        // The stored login mobile is shown directly unless it is empty or a relogin is flagged; in
        // those cases the account is fetched from the server instead.
        if (StringUtils.isEmpty(mobile) || AppPreferences.getInstance().isRelogin()) {
            loadUserAccount();
        }else {
            mTvUserAccount.setText(mobile);
        }
    }

    private void initIntentData() {
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getStringExtra("type");
        toUrl = getIntent().getStringExtra("to_url");
        // type and toUrl default to "" so that the equals calls on type elsewhere cannot throw.
        // orderId keeps the extra's value, which is null when the screen is launched without one.
        if (type == null) {
            type = "";
        }
        if (toUrl == null) {
            toUrl = "";
        }
        // The option list is loaded on every create, whatever the launch mode.
        loadRechargeList();
    }

    /** 请求余额信息 */
    private void loadUserAccount() {
        showLoadingDialog();
        HttpClient.get("https://app.service.example/api/v2/user/get_my_accounts.php", new RechargeUserInfoCallback(this));
    }

    /** 请求充值列表 */
    private void loadRechargeList() {
        showLoadingDialog();
        HttpClient.get("https://app.service.example/api/v2/recharge/get_recharges.php", new RechargeInfoCallback(this));
    }

    void showRechargeTypes(RechargeInfoBean.DataEntity data) {
        // The adapter keeps the grid and the server's recharge list, and provides the chosen item
        // through getSelected to the pay methods.
        rechargeTypeAdapter = new RechargeAccountAdapter(this, mGridRechangeType, data.getRecharge_list());
        mGridRechangeType.setAdapter(rechargeTypeAdapter);

        // When the server reports can_recharge as 0, the pay button is hidden, and nothing in this
        // class shows it again.
        if (data.getCan_recharge() == 0) {
            mBtnPay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开始微信支付
     */
    private void payByWechat() {
        // 判断是否安装微信, 没安装提示用户
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先在手机上安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断微信版本是否支持
        if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(this, "当前手机上的微信版本不支持微信支付，请升级微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // 从网络获取支付参数
        showLoadingDialog();

        // The selected option's id and type are sent as item_id and item_type, and the response
        // goes to RechargeWxPayCallback. The loading dialog starts only after the install and
        // version checks, so an early return leaves no dialog open.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("item_id", String.valueOf(rechargeTypeAdapter.getSelected().getId()));
        params.put("item_type", String.valueOf(rechargeTypeAdapter.getSelected().getType()));

        HttpClient.post("https://app.service.example/api/v2/recharge/wechat/pay.php", new RechargeWxPayCallback(this), params);
    }

    /**
     * 发送微信支付需要的请求
     */
    void sendWechatPayRequest(WXPayParamsBean.DataEntity.PayDataEntity payData) {
        // Copies the server-provided fields one to one into the SDK request. wxApi was registered
        // in onCreate, which meets the requirement noted below.
        PayReq request = new PayReq();
        request.appId = payData.getAppid();
        request.partnerId = payData.getPartnerid();
        request.prepayId = payData.getPrepayid();
        request.nonceStr = payData.getNoncestr();
        request.timeStamp = payData.getTimestamp();
        request.packageValue = payData.getPackageValue();
        request.sign = payData.getSign();

        Log.i("RechargeAccountActivity", "" + request);
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        wxApi.sendReq(request);
    }

    /**
     * 开始支付宝支付
     */
    private void payByAlipay() {
        showLoadingDialog();

        // Sends the same item_id and item_type as the WeChat path, without any app check, and the
        // response goes to RechargeAliPayCallback.
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", String.valueOf(rechargeTypeAdapter.getSelected().getId()));
        params.put("item_type", String.valueOf(rechargeTypeAdapter.getSelected().getType()));
        HttpClient.post("https://app.service.example/api/v2/recharge/alipay/pay.php", new RechargeAliPayCallback(this), params);
    }

    /**
     * 发送支付宝支付请求
     */
    void startAlipayPayThread(String orderDetail) {
        // The order string is handed to AlipayRunnable on a new thread rather than run on the UI
        // thread.
        AlipayRunnable runnable = new AlipayRunnable(this, orderDetail);
        // 必须异步调用
        new Thread(runnable).start();
    }

    @Override
    public void finish() {
        // When flagRefresh is set, MainActivity is launched with 0 and the flag is cleared, so a
        // second finish call, such as the one from back-key handling, does not launch it again.
        if (flagRefresh) {
            MainActivity.launch(this, 0);
            flagRefresh = false;
        }
        super.finish();
    }

    /**
     * Overrides the base hook; sliding is enabled only when the screen was opened with refresh.
     */
    @Override
    public void logTest(int count) {
        if (flagRefresh) {
            enableSlide();
        }
    }
}
