/*
 * Shows the payment-method screen for an order and starts a WeChat, Alipay or wallet payment for
 * it. The static start helpers pack the order id, a type string, prices, callback URLs and a
 * countdown into the intent. initViews reads them and, by type, fetches pay info from the server,
 * lays out the mall options or applies the prices it was given. Clicking pay dispatches on
 * selectedPayMethod to a request whose callback object receives this activity. When
 * payReturnPending is true on resume, the screen routes to a result or H5 page. handleBack and
 * finish decide where the user lands next.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.ralrarex.homeservice.bean.AliPayInfoBean;
import com.ralrarex.homeservice.bean.WXPayParamsBean;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.DateUtils;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式
 */
public class PayTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every field annotated with Bind is filled by ButterKnife.bind in onCreate, so these views
     * are null until that call returns.
     */
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    @Bind(R.id.ll_wx_pay)
    RelativeLayout mLlWxPay;
    @Bind(R.id.tv_wx_pay)
    TextView mTvWxPay;
    @Bind(R.id.ll_alipay)
    RelativeLayout mLlAlipay;
    @Bind(R.id.iv_wx_pay_selected)
    ImageView mIvWxPaySelected;
    @Bind(R.id.iv_alipay_selected)
    ImageView mIvAlipaySelected;
    @Bind(R.id.iv_pay_icon)
    ImageView mIvPayIcon;
    @Bind(R.id.tv_wait_to_pay)
    TextView mTvWaitToPay;
    @Bind(R.id.tv_pay_unit)
    TextView mTvPayUnit;
    @Bind(R.id.tv_wait_price)
    TextView mTvWaitPrice;
    @Bind(R.id.iv_wallet_divider)
    ImageView mIvWalletDivider;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_pay_tip)
    TextView mTvPayTip;
    @Bind(R.id.ll_pay_tip)
    LinearLayout mLlPayTip;
    @Bind(R.id.ll_pay_type)
    LinearLayout mLlPayType;
    @Bind(R.id.ll_top_bg)
    LinearLayout mLlTopBg;
    @Bind(R.id.ll_membercard_pay)
    RelativeLayout mLlMemberCardPay;
    @Bind(R.id.iv_membercard_pay_selected)
    ImageView mIvMemberCardPaySelected;
    @Bind(R.id.iv_divider_membercard)
    ImageView mIvDividerMemberCard;
    @Bind(R.id.tv_member_card_pay_tip)
    TextView mTvMemberCardPayTip;
    @Bind(R.id.iv_alipay_icon)
    ImageView mIvAlipayIcon;
    @Bind(R.id.tv_alipay)
    TextView mTvAlipay;
    @Bind(R.id.iv_divider_wechat)
    ImageView mIvDividerWechat;
    @Bind(R.id.tv_recharge_now)
    TextView mTvRechargeNow;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;

    /**
     * Static, so it is shared by all instances; onResume acts on a true value once and then resets
     * it to false.
     */
    public static boolean payReturnPending = false;

    /**
     * Passes no price, so mTvWaitPrice keeps whatever text the layout gives it until a later step
     * sets it.
     */
    public static void startWithOrder(Activity context, String orderId, String type) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The price string is shown as given in mTvWaitPrice and, for mall orders, is also sent as
     * totalFee to the prepay endpoints.
     */
    public static void startWithPrice(Activity context, String orderId, String type, String price) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    /**
     * The url extra becomes h5Url, which onResume opens for non-VIP mall orders after payment
     * returns.
     */
    public static void startWithUrl(Activity context, String orderId, String type, String url, String price) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    /**
     * successUrl and cancelUrl are handed to AndroidH5Activity's pending fields on return from
     * payment or on back; isShoppingMallVip switches a SHANGCHENG order to the wallet-only layout.
     */
    public static void startWithCallbacks(Activity context, String orderId, String type,
                                          String successUrl, String cancelUrl, String price, boolean isShoppingMallVip) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        intent.putExtra("success_url", successUrl);
        intent.putExtra("cancel_url", cancelUrl);
        intent.putExtra("price", price);
        intent.putExtra("SHOPPING_MALL_VIP", isShoppingMallVip);
        context.startActivity(intent);
    }

    /**
     * vip_price, accout_money, IS_VIP and Countdown are only read into prices and a timer when the
     * type is h5_back, because applyPriceState runs only for that type. The price strings must
     * then parse as integers.
     */
    public static void startVipOrder(Activity context, String orderId, String type,
                      String successUrl, String cancelUrl, String price, String vipPrice, String accoutMoney, boolean isVip, int countDown) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        intent.putExtra("success_url", successUrl);
        intent.putExtra("cancel_url", cancelUrl);
        intent.putExtra("price", price);
        intent.putExtra("vip_price", vipPrice);
        intent.putExtra("accout_money", accoutMoney);
        intent.putExtra("IS_VIP", isVip);
        intent.putExtra("Countdown", countDown);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task is reused instead
     * of created again, so onCreate and initViews do not run a second time.
     */
    public static void startClearTop(Activity context, String orderId, String type) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    String orderId;
    String payType;

    /**
     * Read from the int extra pay_type, defaulting to -1; none of the start helpers above set it.
     * finish returns result code 10 only when it equals 1.
     */
    private int initialPayType;
    WXPayParamsBean.DataEntity wxPayParams;
    AliPayInfoBean.DataEntity aliPayInfo;
    String h5Url;

    private String priceStr;
    private String vipPriceStr;
    private String accountMoneyStr;

    /**
     * Whole-number amounts parsed in applyPriceState; the pay methods compare them to decide
     * between wallet payment and the recharge hint.
     */
    int accountMoney;
    int price;
    int vipPrice;
    /**
     * Selection code used by onClick, selectPayMethod and payNow: 0x01 is WeChat, 0x02 Alipay,
     * 0x03 wallet. It starts on WeChat.
     */
    int selectedPayMethod = 0x01;
    boolean shoppingMallVip = false;

    String successUrl = "";
    String cancelUrl = "";

    /**
     * payNow returns without doing anything while this is false.
     */
    boolean payEnabled = true;

    boolean vip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //  透明状态栏
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }

        // Flags a new order in preferences on every creation of this screen, before the views are
        // set up.
        AppPreferences.getInstance().setNewOrder(true);
        initViews();
    }

    @Override
    protected void onResume() {
        AnalyticsUtils.pageStart("支付方式");
        AnalyticsUtils.resume(this);

        // On returning with the flag set, where the user goes depends on the order type. The
        // mall-VIP and h5_back cases pass successUrl to the H5 page and clear it so it is handed
        // over only once.
        if (payReturnPending) {
            if (payType.equals("SHANGCHENG") && shoppingMallVip) {
                if (!TextUtils.isEmpty(successUrl)) {
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = successUrl;
                    successUrl = "";
                }
                finish();
            } else if (payType.equals("h5_back")) {
                if (!TextUtils.isEmpty(successUrl)) {
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = successUrl;
                    successUrl = "";
                }
                finish();
            } else if (payType.equals("SHANGCHENG")) {
                LogUtils.debug("test", h5Url);
                AndroidH5Activity.launch(this, h5Url, "优·智选");
                finish();
            } else if (payType.equals("h5_back")) {
                LogUtils.debug("test", h5Url);
                AndroidH5Activity.launch(this, h5Url, "");
                finish();
            } else {
                // Any other type opens the result page with the total fee taken from wxPayParams,
                // and this screen stays open.
                PayResultActivity.launchWithPriceAndOrder(this, payType, wxPayParams.getTotal_fee(), orderId);
            }

            // Cleared after routing so that a later resume does not route a second time.
            payReturnPending = false;
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        AnalyticsUtils.pageEnd("支付方式");
        AnalyticsUtils.pause(this);
    }

    private void initViews() {
        Intent intent = getIntent();
        mTvActivityTitle.setText(R.string.text_pay_type);

        // A missing string extra yields null; successUrl and cancelUrl are later only tested with
        // TextUtils.isEmpty, which treats null as empty.
        orderId = intent.getStringExtra("order_id");
        payType = intent.getStringExtra("type");
        initialPayType = intent.getIntExtra("pay_type", -1);
        h5Url = intent.getStringExtra("url");
        priceStr = intent.getStringExtra("price");
        // Zero, the default, means no countdown; applyPriceState only starts the timer for a
        // non-zero value.
        countdownSeconds = intent.getIntExtra("Countdown", 0);

        if (!TextUtils.isEmpty(priceStr)) mTvWaitPrice.setText(priceStr);

        shoppingMallVip = intent.getBooleanExtra("SHOPPING_MALL_VIP", false);

        successUrl = intent.getStringExtra("success_url");
        cancelUrl = intent.getStringExtra("cancel_url");

        vipPriceStr = intent.getStringExtra("vip_price");
        accountMoneyStr = intent.getStringExtra("accout_money");
        vip = intent.getBooleanExtra("IS_VIP", false);

        // The WeChat API object is created and registered here, before payWithWechat or
        // sendWechatRequest can use it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mButtomLine.setBackgroundColor(getResources().getColor(R.color.frame_line_color));
        // This replaces the title set from the string resource a few lines above.
        mTvActivityTitle.setText("付款详情");
        mIvLeftTitleButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete_gray_no_circle));

        ViewGroup.LayoutParams layoutParams = mIvLeftTitleButton.getLayoutParams();
        layoutParams.height = DisplayUtils.dipToPx(40);
        layoutParams.height = DisplayUtils.dipToPx(40);
        mIvLeftTitleButton.setLayoutParams(layoutParams);
        mIvLeftTitleButton.setOnClickListener(this);

        mTvPay.setOnClickListener(this);
        mLlWxPay.setOnClickListener(this);
        mLlAlipay.setOnClickListener(this);
        mLlMemberCardPay.setOnClickListener(this);

        // Maps the type string to a code. The type extra must be present, since a switch on a null
        // String throws NullPointerException. Unknown strings keep -1 and reach the default case,
        // which does nothing.
        int type = -1;
        switch (payType) {
            case "ugency":
                type = 0;
                break;
            case "buy_now":
                type = 1;
                break;
            case "yearcard":
                type = 2;
                break;
            case "exp":
                type = 3;
                break;
            case "h5":
                type = 5;
                break;
            case "SHANGCHENG":
                type = 4;
                break;
            case "h5_back":
                type = 6;
        }

        // Codes 0, 1, 3 and 5 fetch pay info from the server. Code 2 (year card) hides the tip and
        // records a preference. Code 4 (mall) lays out by VIP status. Code 6 (h5_back) applies the
        // prices passed in the intent.
        switch (type) {
            case 0:
            case 1:
                loadPayInfo();
                break;
            case 2:
                // 购买年卡
                mLlPayTip.setVisibility(View.GONE);
                AppPreferences.getInstance().setYearCard(true);
                break;
            case 3:
                loadPayInfo();
                break;
            case 4:
                // 商城支付
                mLlPayTip.setVisibility(View.GONE);
                setShoppingChoiceExpOrderPayTip();
                break;
            case 5:
                loadPayInfo();
                break;
            case 6:

                applyPriceState(vip, priceStr, vipPriceStr, accountMoneyStr);

                break;
            default:
                break;
        }

        // Message 1 tints the top background translucent gray after 500 ms; finish resets it to
        // transparent.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * mtype =SHANGCHENG 时按商城会员状态显示支付方式
     */
    private void setShoppingChoiceExpOrderPayTip() {
        // A mall VIP sees only the wallet row, with its click listener removed so tapping it does
        // nothing. The wallet is preselected and the balance is loaded. A non-VIP sees WeChat and
        // Alipay, and the selection stays at the default 0x01.
        if (shoppingMallVip) {
            mLlMemberCardPay.setOnClickListener(null);
            mLlMemberCardPay.setVisibility(View.VISIBLE);
            mIvDividerMemberCard.setVisibility(View.VISIBLE);
            mLlWxPay.setVisibility(View.GONE);
            mLlAlipay.setVisibility(View.GONE);
            mIvDividerWechat.setVisibility(View.GONE);
            mIvDividerMemberCard.setVisibility(View.GONE);

            selectPayMethod(0x03);
            loadAccounts();
        } else {
            mLlMemberCardPay.setVisibility(View.GONE);
            mIvDividerMemberCard.setVisibility(View.GONE);
            mLlWxPay.setVisibility(View.VISIBLE);
            mLlAlipay.setVisibility(View.VISIBLE);
            mIvDividerWechat.setVisibility(View.VISIBLE);
            mIvDividerMemberCard.setVisibility(View.VISIBLE);
        }
    }

    private void loadAccounts() {
        // Shows the loading dialog before the GET; PayTypeUserInfoCallback receives this activity
        // to handle the response.
        showLoadingDialog();

        String url = "http://app.service-host.example/api/v2/user/get_my_accounts.php";

        HttpClient.get(url, new PayTypeUserInfoCallback(this));
    }

    private void requestWechatPrepay() {
        showLoadingDialog();

        String url = "http://manage.service-host.example:8080/wechat/payments/prepay";

        // Mall orders pay through a prepay endpoint. The order id is sent as outTradeNo and the
        // raw price string as totalFee, so the amount is whatever string the launcher passed.
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", AppPreferences.getInstance().getToHomeAccessToken());
        params.put("body", "优·智选");
        params.put("outTradeNo", orderId);
        params.put("totalFee", priceStr);
        params.put("tradeType", "APP");
        params.put("appId", "2");

        HttpClient.getInstance().request(url, new PayTypeWxPayFailCallback(this), params);
    }

    private void requestAlipayPrepay() {
        showLoadingDialog();

        String url = "http://manage.service-host.example:8080/alipay/payments/prepay";
        // Same parameters as the WeChat prepay request; only the endpoint and the callback class
        // differ.
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", AppPreferences.getInstance().getToHomeAccessToken());
        params.put("body", "优·智选");
        params.put("outTradeNo", orderId);
        params.put("totalFee", priceStr);
        params.put("tradeType", "APP");
        params.put("appId", "2");

        HttpClient.getInstance().request(url, new PayTypeSAliPayCallback(this), params);
    }

    // 支付详情
    final void loadPayInfo() {
        fetchPayOrder();
    }

    // 订单
    private void fetchPayOrder() {
        // POSTs the order id, with type=exp added for experience orders; PayTypeInfoCallback
        // handles the reply.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        if (payType.equals("exp")) {
            params.put("type", "exp");
        }

        String url = "http://app.service-host.example/api/v2/order/get_pay.php";

        HttpClient.post(url, new PayTypeInfoCallback(this), params);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-integer strings such as
     * "9.90", so all three values must be whole-number strings.
     */
    private void applyPriceState(boolean isVIP, String price, String vipPrice, String accountMoney) {
        this.vip = isVIP;
        this.price = Integer.parseInt(price);
        this.vipPrice = Integer.parseInt(vipPrice);
        this.accountMoney = Integer.parseInt(accountMoney);

        // 会员价为0时隐藏微信和支付宝
        if (this.vipPrice == 0 && this.vipPrice == 0 || (this.vipPrice == 0 && !this.vip)) {
            // The condition is true whenever vipPrice is 0. WeChat and Alipay are then hidden and
            // the wallet is chosen through selectPayMethod(3).
            mLlWxPay.setVisibility(View.GONE);
            mLlAlipay.setVisibility(View.GONE);
            mIvDividerWechat.setVisibility(View.GONE);
            mIvDividerMemberCard.setVisibility(View.GONE);
            selectPayMethod(3);
        } else {
            mLlWxPay.setVisibility(View.VISIBLE);
            mLlAlipay.setVisibility(View.VISIBLE);
            mIvDividerWechat.setVisibility(View.VISIBLE);
            mIvDividerMemberCard.setVisibility(View.VISIBLE);

            // With a zero balance, WeChat is selected, and selectPayMethod shows the recharge hint
            // because 0 is not greater than vipPrice.
            if (this.accountMoney == 0) {
                selectPayMethod(0x01);
            } else {
                // With a non-zero balance, the wallet is marked selected directly instead of
                // through selectPayMethod. For example, vip true with price 100 and vipPrice 80
                // shows 80; vip false shows 100.
                mTvRechargeNow.setVisibility(View.GONE);

                if (this.vip)
                    mTvWaitPrice.setText("" + this.vipPrice);
                else
                    mTvWaitPrice.setText("" + this.price);

                mTvMemberCardPayTip.setVisibility(View.GONE);
                mIvMemberCardPaySelected.setVisibility(View.VISIBLE);

                mIvWxPaySelected.setVisibility(View.INVISIBLE);
                mIvAlipaySelected.setVisibility(View.INVISIBLE);

                selectedPayMethod = 0x03;
            }
        }

        // The seconds become milliseconds, for example 900 becomes 900000, and are shown as a
        // clock label; countdownTask is first posted one second later.
        if (countdownSeconds != 0) {
            countdownMillis = (long) countdownSeconds * 1000;
            String s = "支付剩余时间 " + DateUtils.formatDurationClock(countdownMillis);
            mTvPayTip.setText(s);
            handler.postDelayed(countdownTask, 1000);
            mLlPayTip.setVisibility(View.VISIBLE);
        } else {
            mLlPayTip.setVisibility(View.GONE);
        }


    }

    /**
     * Filled from the Countdown extra in initViews.
     */
    private int countdownSeconds;

    /**
     * Set to true once a pay request has been sent to WeChat in sendWechatRequest.
     */
    private boolean wxPayStarted;
    /**
     * Boxed so that null can mean no countdown was started; in this class it is assigned only in
     * applyPriceState, and handleBack branches on null.
     */
    Long countdownMillis;
    /**
     * Built with this activity; onDestroy removes its pending posts and drops the reference.
     */
    Runnable countdownTask = new PayCountdownTask(this);

    @Override
    public void finish() {
        // Drops the gray tint from handler message 1 so it does not stay visible during the exit
        // animation.
        mLlTopBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (initialPayType == 1) {
            setResult(10);
        }
        // Mall and h5_back orders just close with the slide-down animation.
        if (payType.equals("SHANGCHENG") || payType.equals("h5_back")) {
            super.finish();
            overridePendingTransition(0, R.anim.exit_up_to_down);
        } else if (payType.equals("SHANGCHENG") || payType.equals("yearcard") || OrderDetailsActivity.initSlider() || StringUtils.isEmpty(orderId)) {
            mLlTopBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            OrderDetailsActivity.setExpAlipayPending(false);
            super.finish();
            overridePendingTransition(0, R.anim.exit_up_to_down);
        } else {
            OrderDetailsActivity.startOrderDetailsFrom(this, orderId, "from_pay_result");
            overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_up_to_down);
            super.finish();
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                handleBack();
                break;
            case R.id.ll_wx_pay:
                selectPayMethod(0x01);
                break;
            case R.id.ll_alipay:
                selectPayMethod(0x02);
                break;
            case R.id.ll_membercard_pay:
                // The wallet row checks the balance first, so it either selects the wallet or goes
                // to recharge rather than always selecting it.
                payWithMemberCard();
                break;
            case R.id.tv_pay:
                payNow();
                break;
        }
    }

    private void payWithMemberCard() {
        // Mall VIP compares the integer balance with the price string parsed as a double. The test
        // is strictly greater, so a balance of 100 against "100" goes to recharge.
        if (payType.equals("SHANGCHENG") && shoppingMallVip) {
            Log.i("wallet", accountMoney + "," + priceStr);
            if (accountMoney > Double.parseDouble(this.priceStr)) {
                selectPayMethod(0x03);
            } else {
                goRecharge();
            }
        } else if (vipPrice != 0 || !vip) {
            if (accountMoney > vipPrice) {
                selectPayMethod(0x03);
            } else {
                goRecharge();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it through the same path as the title close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // Experience, mall and h5_back orders hand cancelUrl to the H5 page once and close without
        // asking.
        if (payType.equals("exp") || payType.equals("SHANGCHENG") || payType.equals("h5_back")) {
            if (!TextUtils.isEmpty(cancelUrl)) {
                AndroidH5Activity.pendingLoad = true;
                AndroidH5Activity.pendingUrl = cancelUrl;
                cancelUrl = "";
            }
            finish();
        } else if (countdownMillis == null) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessageAtFrontOfQueue(message);
        } else {
            // With a countdown, the dialog shows the remaining time, and
            // PayTypeHandlerDialogListener decides what a confirm does.
            showConfirmDialog("温馨提示", "还差一步了，确定要退出吗？"
                    + DateUtils.formatDuration(countdownMillis)
                    + "内还可以从订单列表继续支付，否则订单将自动取消噢～", new PayTypeHandlerDialogListener(this));
        }
    }

    /**
     * Stores the choice, then updates the selection icons, the amount shown, the recharge hint and
     * the member-price tip. Values other than 1 to 3 only store the choice and update the tip.
     */
    void selectPayMethod(int type) {
        selectedPayMethod = type;

        // For mall orders the amount is the raw price string; otherwise it is the integer price.
        // For non-mall orders the hint shows when the balance is not above vipPrice, so a balance
        // of 50 with vipPrice 80 shows it.
        if (selectedPayMethod == 0x01) {
            if (payType.equals("SHANGCHENG")) {
                if (shoppingMallVip) {
                    if (accountMoney > Double.parseDouble(this.priceStr)) {
                        mTvRechargeNow.setVisibility(View.INVISIBLE);
                    } else {
                        mTvRechargeNow.setVisibility(View.VISIBLE);
                    }
                }
                mTvWaitPrice.setText(this.priceStr);
            } else {
                if (accountMoney > vipPrice) {
                    mTvRechargeNow.setVisibility(View.INVISIBLE);
                } else {
                    mTvRechargeNow.setVisibility(View.VISIBLE);
                }
                mTvWaitPrice.setText("" + price);
            }

            mIvMemberCardPaySelected.setVisibility(View.INVISIBLE);
            mIvWxPaySelected.setVisibility(View.VISIBLE);
            mIvAlipaySelected.setVisibility(View.INVISIBLE);
        } else if (selectedPayMethod == 0x02) {
            if (payType.equals("SHANGCHENG")) {
                if (shoppingMallVip) {
                    if (accountMoney > Double.parseDouble(this.priceStr)) {
                        mTvRechargeNow.setVisibility(View.INVISIBLE);
                    } else {
                        mTvRechargeNow.setVisibility(View.VISIBLE);
                    }
                }
                mTvWaitPrice.setText(this.priceStr);
            } else {
                if (accountMoney > vipPrice) {
                    mTvRechargeNow.setVisibility(View.INVISIBLE);
                } else {
                    mTvRechargeNow.setVisibility(View.VISIBLE);
                }

                mTvWaitPrice.setText("" + price);
            }
            mIvMemberCardPaySelected.setVisibility(View.INVISIBLE);
            mIvWxPaySelected.setVisibility(View.INVISIBLE);
            mIvAlipaySelected.setVisibility(View.VISIBLE);
        } else if (selectedPayMethod == 0x03) {
            // The wallet never shows the recharge hint and displays vipPrice, or the price string
            // for mall orders.
            mTvRechargeNow.setVisibility(View.GONE);
            if (payType.equals("SHANGCHENG")) {
                mTvWaitPrice.setText(this.priceStr);
            } else {
                mTvWaitPrice.setText("" + vipPrice);
            }
            mIvMemberCardPaySelected.setVisibility(View.VISIBLE);

            mIvWxPaySelected.setVisibility(View.INVISIBLE);
            mIvAlipaySelected.setVisibility(View.INVISIBLE);
        }

        // The member-price tip appears for non-mall or non-VIP mall orders when vipPrice is below
        // price and the wallet is not chosen. For example, price 100 and vipPrice 80 with WeChat
        // shows it.
        if (!payType.equals("SHANGCHENG")
                || (payType.equals("SHANGCHENG") && !shoppingMallVip)) {
            if (vipPrice < price && selectedPayMethod != 0x03) {
                mTvMemberCardPayTip.setVisibility(View.VISIBLE);
            } else {
                mTvMemberCardPayTip.setVisibility(View.GONE);
            }
        } else {
            mTvMemberCardPayTip.setVisibility(View.GONE);
        }
    }

    private void payNow() {
        if (!payEnabled) {
            return;
        }


        // Any selection other than 0x01 to 0x03 starts no payment.
        switch (selectedPayMethod) {
            case 0x01:
                payWithWechat();
                break;
            case 0x02:
                payWithAlipay();
                break;
            case 0x03:
                payWithWallet();
                break;
        }
    }

    private void requestWalletPay() {
        showLoadingDialog();

        // Used only for mall VIP wallet payment; it sends the token and the order id, and
        // PayTypeAliPayQueryCallback handles the reply.
        String url = "http://manage.service-host.example:8080/wallet/payments";
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", AppPreferences.getInstance().getToHomeAccessToken());
        params.put("orderId", orderId);

        HttpClient.getInstance().request(url, new PayTypeAliPayQueryCallback(this), params);
    }


    private void payWithWallet() {
        /* 订单钱包支付 */
        Log.i("test", "mType = " + payType + "isShoppingMallVip = " + shoppingMallVip);
        // Mall VIP needs a balance strictly above the price string. If not, a dialog with buy-now
        // and cancel buttons is shown instead of sending a request.
        if (payType.equals("SHANGCHENG") && shoppingMallVip) {
            if (accountMoney > Double.parseDouble(this.priceStr)) {
                requestWalletPay();
            } else {
                showConfirmDialog("支付提示", "您的钱包余额不足，建议您进行充值购买！"
                        , R.string.text_dialog_buy_now, R.string.text_cancel, new PayTypeConfirmDialogListener(this));
            }
        } else {
            // Other types POST the order id, with type=exp for experience orders, to the wallet
            // pay endpoint.
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            if (payType.equals("exp")) {
                params.put("order_id", orderId);
                params.put("type", "exp");
            } else {
                params.put("order_id", orderId);
            }

            String url = "http://app.service-host.example/api/v2/client_payment/wallet/pay.php";

            HttpClient.post(url, new MemberCardPayCallback(this), params);
        }
    }

    /**
     * Shows the same low-balance message as payWithWallet, but its second button uses the
     * buy-other text and its own listener.
     */
    final void showInsufficientDialog() {
        showConfirmDialog("支付提示", "您的钱包余额不足，建议您进行充值购买！"
                , R.string.text_dialog_buy_now, R.string.text_dialog_buy_other, new PayTypeDialogClickListener(this));
    }

    private void payWithAlipay() {
        // Mall orders go to the prepay request. The other types choose the endpoint and
        // parameters; year cards send the city code and pass orderId as card_id.
        if (payType.equals("SHANGCHENG")) {
            requestAlipayPrepay();
        } else {
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            String url;
            if (payType.equals("exp")) {
                params.put("order_id", orderId);
                params.put("type", "exp");

                url = "http://app.service-host.example/api/v2/client_payment/alipay/pay.php";
            } else if (payType.equals("yearcard")) {
                params.put("city", "" + AppPreferences.getInstance().getCityCode());
                params.put("card_id", orderId);

                url = "http://app.service-host.example/api/v2/yearcard/alipay/pay.php";
            } else {
                params.put("order_id", orderId);

                url = "http://app.service-host.example/api/v2/client_payment/alipay/pay.php";
            }

            HttpClient.post(url, new PayTypeAlipayCallback(this), params);
        }


    }

    /**
     * The runnable is started on its own thread so that its work does not block the UI thread.
     */
    void runAlipaySdk(String url) {
        PayTypeAlipayRunnable payRunnable = new PayTypeAlipayRunnable(this, url);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI wxApi;

    private void payWithWechat() {
        // Mall orders skip the WeChat install and API-support checks and go straight to prepay.
        // For other types, either failed check shows a toast and sends no request.
        if (payType.equals("SHANGCHENG")) {
            requestWechatPrepay();
        } else if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先在手机上安装微信", Toast.LENGTH_SHORT).show();
        } else if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(this, "当前手机上的微信版本不支持微信支付，请升级微信", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            String url;
            if (payType.equals("exp")) {
                params.put("order_id", orderId);
                params.put("type", "exp");

                url = "http://app.service-host.example/api/v2/client_payment/wechat/pay.php";
            } else if (payType.equals("yearcard")) {
                params.put("city", "" + AppPreferences.getInstance().getCityCode());
                params.put("card_id", orderId);

                url = "http://app.service-host.example/api/v2/yearcard/wechat/pay.php";
            } else {
                params.put("order_id", orderId);

                url = "http://app.service-host.example/api/v2/client_payment/wechat/pay.php";
            }

            HttpClient.post(url, new PayTypeWxPayCallback(this), params);
        }
    }

    /**
     * Copies each server-signed field into the SDK request unchanged; sendReq needs wxApi, which
     * was registered in initViews.
     */
    void sendWechatRequest(WXPayParamsBean.DataEntity.PayDataEntity data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();

        wxApi.sendReq(req);
        wxPayStarted = true;
    }

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler uses the
     * main looper and handleMessage can touch views.
     */
    PayHandler handler = new PayHandler();

    class PayHandler extends Handler {

        public PayHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 applies the translucent background and message 2 closes the screen through
            // this class's finish routing.
            switch (msg.what) {
                case 1:
                    mLlTopBg.setBackgroundColor(getResources().getColor(R.color.background_gray_translucent));
                    break;
                case 2:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown post so it cannot run after destroy, then nulls the task.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;

        }
        super.onDestroy();
    }

    final void goRecharge() {
        // Mall VIP and h5_back orders open recharge for the member area, passing cancelUrl, and
        // close this screen. Other types open recharge for the order id and keep this screen open
        // to return to.
        if (payType.equals("SHANGCHENG") && shoppingMallVip) {
            RechargeAccountActivity.start(this, "HUI_YUAN_ZHUAN_QU", cancelUrl);
            finish();
        } else if (payType.equals("h5_back")) {
            RechargeAccountActivity.start(this, "HUI_YUAN_ZHUAN_QU", cancelUrl);
            finish();
        } else {
            RechargeAccountActivity.startWithOrderId(this, orderId);
        }
    }
}
