/*
 * Shows a member card's purchase details and takes payment for it through WeChat Pay or Alipay. A
 * launcher puts the card id, buy channel, order id and optionally a return URL into the intent.
 * onCreate binds the views, registers the WeChat API, reads those extras and posts the card id to
 * the server for the purchase detail, which showBuyDetail can write into the screen. Tapping pay
 * checks the loaded values, then posts the id to the chosen channel's endpoint, and
 * sendWechatPayRequest or startAlipayTask hand payment data to the SDK. On resume, a set
 * PayTypeActivity.payReturnPending routes by buy channel to a result screen, and the static
 * returnToMain flag makes finish open MainActivity.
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
import com.ralrarex.homeservice.bean.AliPayInfoBean;
import com.ralrarex.homeservice.bean.BuyMemberDetail;
import com.ralrarex.homeservice.bean.WXPayParamsBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.HashMap;

/**
 * <p/>
 * 购买会员卡
 */
public class BuyMemberCardActivity extends BaseSliderActivity implements View.OnClickListener
{
    /**
     * Tag for the Log calls in launchNewTask and sendWechatPayRequest.
     */
    private static final String TAG = "BuyMemberCardActivity";

    @Bind(R.id.tv_activity_title) TextView mTvActivityTitle;
    @Bind(R.id.iv_left_title_button) ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button) ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button) TextView mTvRightTitleButton;
    @Bind(R.id.buttom_line) TextView mButtomLine;
    @Bind(R.id.rl_title) RelativeLayout mRlTitle;
    @Bind(R.id.error_btn_retry) Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error) LinearLayout mLlLoadError;
    @Bind(R.id.tv_user_account) TextView mTvUserAccount;
    @Bind(R.id.tv_recharge_amount) TextView mTvRechargeAmount;
    @Bind(R.id.tv_member_grade) TextView mTvMemberGrade;
    @Bind(R.id.iv_zhifubao_state) ImageView mIvZhifubaoState;/**支付宝支付的状态图标*/
    @Bind(R.id.ll_zhifubao_container) LinearLayout mLlZhifubaoContainer;/**支付宝支付容器布局*/
    @Bind(R.id.iv_wechat_state) ImageView mIvWechatState;/**微信支付的状态图标*/
    @Bind(R.id.ll_wechat_container) LinearLayout mLlWechatContainer;/**微信支付容器布局*/
    @Bind(R.id.ll_to_pay) LinearLayout mLlToPay;/**去支付布局*/
    @Bind(R.id.btn_pay) Button mBtnPay;/**去支付按钮*/
    @Bind(R.id.tv_line_member_grade) TextView mTvLineMemberGrade;
    @Bind(R.id.ll_member_grade) LinearLayout mLlMemberGrade;
    @Bind(R.id.iv_tip) TextView mIvTip;
    /**会员卡id*/
    private String memberId;
    /**
     * 支付的渠道
     * 1：微信支付
     * 2：支付宝支付
     * 默认微信支付
     */
    private int payChannel = 1;/**支付渠道*/
    /**
     * Read only by the pay-button check, which refuses to pay when it is -1.
     */
    private int cardType;/**充值类型*/
    private String memberGradeName;/**会员卡等级名*/
    private String rechargeAmount;/**充值金额*/
    private IWXAPI wxApi;
    /**
     * 微信支付信息实体
     */
    WXPayParamsBean.DataEntity wxPayData;
    /**
     * 支付宝支付信息实体
     */
    AliPayInfoBean.DataEntity aliPayData;
    /**
     * 0 hides the member-grade row and shows the server prompt instead. Any other value shows the
     * grade.
     */
    private int hasBought;/**会员是否购买*/
    @Bind(R.id.iv_comment) TextView mIvComment;
    /**
     * Forwarded to PayResultActivity in onResume. It is empty when the extra is absent.
     */
    String orderId;
    /**
     * Replaced in readArguments by the extra, or by "" when the extra is missing. The default here
     * is therefore lost in that case, and onResume matches no branch.
     */
    String buyChannel = "buy_normal";
    /**
     * Static, so it is shared by every instance and survives this activity. launchNewTask sets it,
     * logTest and finish read it, and finish clears it after use.
     */
    static boolean returnToMain = false;
    /**
     * Return page for the HUI_YUAN_ZHUAN_QU channel. On back, it is handed to AndroidH5Activity,
     * and on a payment return it is handed to PayResultActivity.
     */
    String toUrl = "";

    public static void launchNewTask(Context context, String buy_channel, String order_id, String id,
                                     boolean returnToMain)
    {
        Intent intent = new Intent(context, BuyMemberCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("buy_channel", buy_channel);
        bundle.putString("orderId", order_id);
        Log.i(TAG, "buy_channel=" + buy_channel);
        intent.putExtras(bundle);

        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen. It is
        // only added when the caller wants MainActivity shown afterwards.
        if (returnToMain) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Set before startActivity so the new instance sees it in logTest and finish. A false
        // value here also clears any earlier true.
        BuyMemberCardActivity.returnToMain = returnToMain;

        context.startActivity(intent);
    }

    /**
     * Unlike launchNewTask, this never touches returnToMain, so a value left by an earlier launch
     * stays in effect.
     */
    public static void launchWithUrl(Context context, String buy_channel, String order_id, String id, String to_url)
    {
        Intent intent = new Intent(context, BuyMemberCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("buy_channel", buy_channel);
        bundle.putString("orderId", order_id);
        bundle.putString("to_url", to_url);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        // setupTitle and bindClickListeners then depend on those bound fields.
        setContentView(R.layout.activity_buymembercard);

        //ButterKnife绑定界面
        ButterKnife.bind(this);

        // Created and registered here so payWithWechat and sendWechatPayRequest can use it later.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //设置标题
        setupTitle();

        //获取上个页面传递的数据
        readArguments(getIntent().getExtras());

        //初始化界面
        initSlider();

        //绑定控件点击监听事件和其他点击事件
        bindClickListeners();
    }

    @Override
    protected void onResume()
    {
        // The static flag marks a payment that has just come back. Each branch except buy_hyzq
        // opens PayResultActivity with the WeChat order's total fee and then closes this screen.
        // An unmatched channel, for example "", launches nothing.
        if (PayTypeActivity.payReturnPending) {
            switch (buyChannel) {
                case "buy_normal":
                    AppPreferences.getInstance().setPaid(true);
                    if (!StringUtils.isEmpty(orderId)) {
                        PayResultActivity.launchWithPriceAndOrder(this, "buy_normal", wxPayData.getTotal_fee(), orderId);
                    } else {
                        PayResultActivity.launchWithPrice(this, "buy_normal", wxPayData.getTotal_fee());
                    }
                    finish();
                    break;
                case "buy_maintain":
                    PayResultActivity.launchWithPriceAndOrder(this, buyChannel, wxPayData.getTotal_fee(), orderId);
                    finish();
                    break;
                case "buy_maintain_single":
                    PayResultActivity.launchWithPriceAndOrder(this, buyChannel, wxPayData.getTotal_fee(), orderId);
                    finish();
                    break;
                case "buy_furniture":
                    PayResultActivity.launchWithPriceAndOrder(this, buyChannel, wxPayData.getTotal_fee(), orderId);
                    finish();
                    break;
                case "buy_hyzq":
                    // For buy_hyzq, no result screen is shown. AndroidH5Activity is only told to
                    // reload when it is next shown.
                    AndroidH5Activity.pendingLoad = true;
                    finish();
                    break;
                case "HUI_YUAN_ZHUAN_QU":
                    PayResultActivity.launch(this, buyChannel, toUrl);
                    finish();
            }

            // Cleared after routing so a later resume does not open the result screen a second
            // time.
            PayTypeActivity.payReturnPending = false;
        }

        // Re-applies the selected channel's check icons on every resume, including the first one.
        selectPayChannel(payChannel);
        super.onResume();
    }

    /**
     * 初始化界面
     */
    private void initSlider()
    {
        HashMap<String, String> map = new HashMap<>();

        // Reads the id from the intent again rather than using the value set by readArguments. An
        // absent extra sends "".
        memberId = getIntent().getExtras().getString("id", "");
        map.put("id", memberId);
        // The loading dialog is shown before the request, and BuyMemberDetailCallback receives the
        // response.
        showLoadingDialog();

        HttpClient.post("http://app.service.example/api/v2/member/get_buy_detail.php", new BuyMemberDetailCallback(this), map);
    }

    /**
     * 设置列表中显示的消息条目
     *
     * @param buyDetail 服务器返回的购买信息
     */
    void showBuyDetail(BuyMemberDetail.DataEntity buyDetail)
    {
        hasBought = buyDetail.getHas_buy();
        // Without a member level, rechargeAmount and memberGradeName keep their previous values
        // and the text views stay unchanged. On a first load these values are null, so the pay
        // button refuses to proceed.
        if (buyDetail.getMember_level() != null) {
            rechargeAmount = buyDetail.getMember_level().getRecharge_amount();
            memberGradeName = buyDetail.getMember_level().getName();

            mTvUserAccount.setText(String.valueOf(buyDetail.getMobile()));
            mTvRechargeAmount.setText(rechargeAmount);
            mTvMemberGrade.setText(memberGradeName);
        }
        if (hasBought == 0) {
            mLlMemberGrade.setVisibility(View.GONE);
            mTvLineMemberGrade.setVisibility(View.GONE);
            mIvTip.setVisibility(View.VISIBLE);
            mIvTip.setText(buyDetail.getPrompt());
        } else {
            mLlMemberGrade.setVisibility(View.VISIBLE);
            mTvLineMemberGrade.setVisibility(View.VISIBLE);
            mIvTip.setVisibility(View.GONE);
        }
        // The tip line appears only when the server sends non-empty text. Otherwise it is hidden,
        // so a stale tip from an earlier load does not remain.
        if (!StringUtils.isEmpty(buyDetail.getTip())) {
            mIvComment.setText(buyDetail.getTip());
            mIvComment.setVisibility(View.VISIBLE);
        } else {
            mIvComment.setVisibility(View.GONE);
        }
    }

    /**
     * 接收其他页面传递的数据
     *
     * @param args 包含数据的Bundle
     */
    private void readArguments(Bundle args)
    {
        // The "" defaults keep buyChannel and toUrl non-null for the equals and isEmpty calls in
        // onKeyDown and onClick.
        buyChannel = args.getString("buy_channel", "");
        orderId = args.getString("orderId", "");
        memberId = args.getString("id", "");
        toUrl = args.getString("to_url", "");
        if (buyChannel == null) {
            buyChannel = "";
        }

        if (toUrl == null) {
            toUrl = "";
        }
    }

    /**
     * 设置标题
     */
    private void setupTitle()
    {
        mTvActivityTitle.setText("会员充值");
    }

    /**
     * 绑定控件点击监听事件和其他点击事件
     */
    private void bindClickListeners()
    {
        mIvLeftTitleButton.setOnClickListener(this);
        mLlZhifubaoContainer.setOnClickListener(this);
        mLlWechatContainer.setOnClickListener(this);
        mLlToPay.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same hand-off as the title back button: with a return URL, AndroidH5Activity is
            // asked to load it once it is back in front.
            if (buyChannel.equals("HUI_YUAN_ZHUAN_QU") && !TextUtils.isEmpty(toUrl)) {
                AndroidH5Activity.pendingLoad = true;
                AndroidH5Activity.pendingUrl = toUrl;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 控件的点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.ll_wechat_container:
                selectPayChannel(1);
                break;
            case R.id.ll_zhifubao_container:
                selectPayChannel(2);
                break;
            case R.id.btn_pay:
                // Payment is allowed only after the card id, grade name and amount are all
                // non-empty. The last two come from showBuyDetail.
                if (TextUtils.isEmpty(memberId) || TextUtils.isEmpty(memberGradeName) ||
                    TextUtils.isEmpty(rechargeAmount)) {
                    Toast.makeText(this, "信息有误，请返回重新选择需要购买的会员卡", Toast.LENGTH_SHORT).show();
                } else {
                    if (cardType == -1) {
                        Toast.makeText(this, "信息有误，请返回重新选择需要购买的会员卡", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //去支付
                    startPay();
                }
                break;
            case R.id.iv_left_title_button:
                if (buyChannel.equals("HUI_YUAN_ZHUAN_QU") && !TextUtils.isEmpty(toUrl)) {
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = toUrl;
                }
                finish();
                break;
        }
    }

    /**
     * 选择支付渠道
     *
     * @param payChannel 支付渠道
     */
    private void selectPayChannel(int payChannel)
    {
        this.payChannel = payChannel;
        // Exactly one check icon is visible at a time. INVISIBLE keeps the hidden icon's space, so
        // the rows do not shift.
        if (this.payChannel == 1) {
            mIvZhifubaoState.setVisibility(View.INVISIBLE);
            mIvWechatState.setVisibility(View.VISIBLE);
        } else {
            mIvZhifubaoState.setVisibility(View.VISIBLE);
            mIvWechatState.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开始支付
     * 微信支付
     * 支付宝支付
     */
    private void startPay()
    {
        // Only 1 and 2 start a payment. Any other value does nothing.
        switch (payChannel) {
            case 1://微信支付
                payWithWechat();
                break;

            case 2://支付宝支付
                payWithAlipay();
                break;
        }
    }

    /**
     * 微信支付
     */
    private void payWithWechat()
    {
        // Both checks run before any request is sent, so no server order is created when WeChat is
        // absent or too old.
        if (!wxApi.isWXAppInstalled()) {
            //提醒用户没有按照微信
            Toast.makeText(this, "请先在手机上安装微信", Toast.LENGTH_SHORT).show();

        } else if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(this, "当前手机上的微信版本不支持微信支付，请升级微信", Toast.LENGTH_SHORT).show();

        } else {
            //开始微信支付,从服务器获取数据
            showLoadingDialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("id", memberId);
            HttpClient.post("http://app.service.example/api/v2/member/wechat/pay.php", new BuyMemberCardPayCallback(this), map);
        }
    }

    /**
     * 开始微信发起支付请求
     *
     * @param data 支付请求参数
     */
    void sendWechatPayRequest(WXPayParamsBean.DataEntity.PayDataEntity data)
    {
        // Each server field is copied into the matching PayReq field. sendReq then passes the
        // request to the WeChat app, which shows the payment.
        PayReq payReq = new PayReq();
        payReq.appId = data.getAppid();
        payReq.partnerId = data.getPartnerid();
        payReq.prepayId = data.getPrepayid();
        payReq.nonceStr = data.getNoncestr();
        payReq.timeStamp = data.getTimestamp();
        payReq.packageValue = data.getPackageValue();
        payReq.sign = data.getSign();
        Log.i(TAG, "" + payReq);
        wxApi.sendReq(payReq);
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay()
    {
        // Unlike WeChat, no app check is made here. The card id is posted straight away, and
        // BuyMemberCardAlipayCallback receives the reply.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", memberId);
        HttpClient.post("http://app.service.example/api/v2/member/alipay/pay.php", new BuyMemberCardAlipayCallback(this), map);
    }

    /**
     * 开启支付宝支付的任务
     */
    void startAlipayTask(String info)
    {
        // The Alipay request runs on a new thread so the UI thread is not held while it works.
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, info);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void logTest(int getScreenId)
    {
        // Only screens opened with returnToMain call disableSlide.
        if (returnToMain) {
            disableSlide();
        }
    }

    @Override
    public void finish()
    {
        // Every exit in this class goes through here, both the back key and the title button. With
        // the flag set, MainActivity opens with 0, and clearing the flag stops a later finish from
        // opening it again.
        if (returnToMain) {
            MainActivity.launch(this, 0);
            returnToMain = false;
        }
        super.finish();
    }
}
