/*
 * Lets the user pick how to pay for either an order not yet created, built from booking extras, or
 * an existing order identified by orderId. Which of the two applies depends only on whether
 * orderId is empty, and the pay button then either calls createOrder or goes straight to
 * submitPay. An online-payment discount (favList) is either passed in or fetched by loadCutTips,
 * and updatePayTip uses it to decide whether the payment choices are shown at all. WeChat payment
 * sets payCancelPending after handing off to the WeChat app, and onResume turns the return into a
 * cancellation and moves to the order list.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Order;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.app.model.WXPayParams;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class PayTypeActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout tipLayout;
	private TextView payTipView;
	private LinearLayout noPayLayout;
	private LinearLayout payTypeLayout;
	private TextView payButton;

	/**
	 * An empty or null value means the order still has to be created, and this drives both
	 * onCreate and the pay button.
	 */
	String orderId;
	private String sid;
	private float price;
	private int addressIndex;
	private String bookDay;
	private String bookPeriod;
	private int orderType;
	OrderPrice.FavList favList;
	/**
	 * Starts as an empty string, but for new orders onCreate overwrites it from the intent, which
	 * leaves it null if that extra is absent.
	 */
	private String couponId = "";

	/**
	 * True between handing a request to WeChat and the next onResume, which treats coming back as
	 * a cancelled payment.
	 */
	private boolean payCancelPending;

	private IWXAPI wxApi;
	/**
	 * The indexes match payType as wired in onClick: 0 WeChat, 1 Alipay, 2 pay later.
	 */
	private RelativeLayout[] payItems = new RelativeLayout[3];
	private ImageView[] payCheckIcons = new ImageView[3];
	/**
	 * Defaults to WeChat, and initViews makes the first check icon visible to agree with this.
	 */
	private int payType = 0;

	/**
	 * Starts payment for an order not yet created; no orderId is passed, so onCreate takes the
	 * new-order branch.
	 */
	public static void startForNewOrder(Activity activity,
	                                    int addressIndex, String bookDay, String bookPeriod, String sid, int orderType,
	                                    float price, String couponId, OrderPrice.FavList onlinePayCut) {
		final Intent intent = new Intent(activity, PayTypeActivity.class);
		intent.putExtra("BUNDLE_KEY_ADDRESS_INDEX", addressIndex);
		intent.putExtra("BUNDLE_KEY_BOOK_DAY", bookDay);
		intent.putExtra("BUNDLE_KEY_BOOK_PERIOD", bookPeriod);
		intent.putExtra("BUNDLE_KEY_SID", sid);
		intent.putExtra("BUNDLE_KEY_ORDER_TYPE", orderType);
		intent.putExtra("BUNDLE_KEY_ONLINE_PAY_CUT", onlinePayCut);
		intent.putExtra("BUNDLE_KEY_PRICE", price);
		intent.putExtra("BUNDLE_KEY_COUPON_ID", couponId);
		activity.startActivity(intent);
	}

	/**
	 * Starts payment for an order that already exists; no discount is passed, so onCreate will
	 * fetch it through loadCutTips.
	 */
	public static void startForExistingOrder(Activity activity, String orderId, String sid, float price) {
		final Intent intent = new Intent(activity, PayTypeActivity.class);
		intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
		intent.putExtra("BUNDLE_KEY_SID", sid);
		intent.putExtra("BUNDLE_KEY_PRICE", price);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_type);

		final Intent intent = getIntent();
		orderId = intent.getStringExtra("BUNDLE_KEY_ORDER_ID");
		sid = intent.getStringExtra("BUNDLE_KEY_SID");
		// A price of -1 marks a missing extra.
		price = intent.getFloatExtra("BUNDLE_KEY_PRICE", -1);
		favList = (OrderPrice.FavList) intent.getSerializableExtra("BUNDLE_KEY_ONLINE_PAY_CUT");

		// Booking extras are read only for new orders; for an existing order they keep their field
		// defaults.
		if (TextUtils.isEmpty(orderId)) {
			addressIndex = intent.getIntExtra("BUNDLE_KEY_ADDRESS_INDEX", -1);
			bookDay = intent.getStringExtra("BUNDLE_KEY_BOOK_DAY");
			bookPeriod = intent.getStringExtra("BUNDLE_KEY_BOOK_PERIOD");
			orderType = intent.getIntExtra("BUNDLE_KEY_ORDER_TYPE", -1);
			favList = (OrderPrice.FavList) intent.getSerializableExtra("BUNDLE_KEY_ONLINE_PAY_CUT");
			couponId = intent.getStringExtra("BUNDLE_KEY_COUPON_ID");
		}

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// 将该app注册到微信
		wxApi.registerApp("YOUR_WX_APP_ID");

		initViews();

		// Fetched only when the caller passed no discount, which is always the case for
		// startForExistingOrder.
		if (favList == null) {
			loadCutTips();
		}
	}

	/**
	 * Shows a loading dialog and queues a request whose "data" member is parsed as a FavList and
	 * handed to FavTipsCallback.
	 */
	private void loadCutTips() {
		showLoadingDialog();
		final Class<OrderPrice.FavList> dataType = OrderPrice.FavList.class;
		final FavTipsCallback callback = new FavTipsCallback(this);
		final DataRequest request = new DataRequest(
				"http://api.example/android/v1/get_cut_tips.php", null, callback, "data", dataType
		);
		RequestManager.add(request);
	}

	private void initViews() {
		final TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
		final View backButton = findViewById(R.id.iv_left_title_button);
		titleView.setText(R.string.text_pay_type);
		backButton.setOnClickListener(this);

		payItems[0] = (RelativeLayout) findViewById(R.id.ll_wx_pay);
		payItems[1] = (RelativeLayout) findViewById(R.id.ll_alipay);
		payItems[2] = (RelativeLayout) findViewById(R.id.ll_pay_later);
		payCheckIcons[0] = (ImageView) payItems[0].findViewById(R.id.iv_wx_pay_selected);
		payCheckIcons[1] = (ImageView) payItems[1].findViewById(R.id.iv_alipay_selected);
		payCheckIcons[2] = (ImageView) payItems[2].findViewById(R.id.iv_pay_later_selected);

		tipLayout = (LinearLayout) findViewById(R.id.ll_pay_tip);
		payTipView = (TextView) findViewById(R.id.tv_pay_tip);
		payButton = (TextView) findViewById(R.id.tv_pay);

		payCheckIcons[0].setVisibility(View.VISIBLE);
		payItems[0].setOnClickListener(this);
		payItems[1].setOnClickListener(this);
		payItems[2].setOnClickListener(this);
		payButton.setOnClickListener(this);

		noPayLayout = (LinearLayout) findViewById(R.id.ll_no_pay);
		payTypeLayout = (LinearLayout) findViewById(R.id.ll_pay_type);

		updatePayTip();

		// sid为5时不提供货到付款
		if (!TextUtils.isEmpty(sid)) {
			// When sid is present it must be numeric, because Integer.parseInt throws
			// NumberFormatException otherwise.
			final int sid1 = Integer.parseInt(sid);
			if (sid1 == 5) payItems[2].setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the discount tip only when the discount exceeds 0.01, then compares the discount with
	 * the price. Price 30 with discount 5 keeps the payment choices. Price 4 with discount 5 hides
	 * them, shows noPayLayout and relabels the pay button, because the discount covers the whole
	 * price. With no discount, only the tip is hidden.
	 */
	final void updatePayTip() {
		final boolean canCut = favList != null && favList.getFav_money() > 0.01f;
		if (canCut) {
			tipLayout.setVisibility(View.VISIBLE);
			payTipView.setText(getString(R.string.text_pay_tip, new DecimalFormat("#.##").format(favList.getFav_money())));
			final boolean noPay = price > favList.getFav_money();
			if (noPay) {
				noPayLayout.setVisibility(View.GONE);
				payTypeLayout.setVisibility(View.VISIBLE);
			} else {
				noPayLayout.setVisibility(View.VISIBLE);
				payTypeLayout.setVisibility(View.GONE);
				payButton.setText(R.string.text_sure);
			}
		} else {
			tipLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left_title_button:
				finish();
				break;
			case R.id.ll_wx_pay:
				selectPayType(0);
				break;
			case R.id.ll_alipay:
				selectPayType(1);
				break;
			case R.id.ll_pay_later:
				selectPayType(2);
				break;
			case R.id.tv_pay:
				// Branches on orderId the same way onCreate did.
				if (isValidClick(v)) {
					if (TextUtils.isEmpty(orderId)) {
						createOrder();
					} else {
						submitPay();
					}
				}
				break;
		}
	}

	private void selectPayType(int type) {
		payType = type;
		for (int i = 0; i < payItems.length; i++) {
			if (i == type) {
				payCheckIcons[i].setVisibility(View.VISIBLE);
			} else {
				payCheckIcons[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When a discount covers the whole price (price <= discount), the selected type is ignored and
	 * the order goes through requestPostPay; otherwise payType picks the route. For example, price
	 * 5 with discount 5 takes post-pay even when WeChat is selected.
	 */
	final void submitPay() {
		if (favList != null && price <= favList.getFav_money()) {
			requestPostPay();
		} else {
			switch (payType) {
				case 0:
					payByWeChat();
					break;
				case 1:
					requestAlipay();
					break;
				case 2:
					requestPostPay();
					break;
			}
		}
	}

	/**
	 * Sends only order_id, so orderId must already hold the order; the reply's "data" member is
	 * parsed as a String for PostPayCallback.
	 */
	private void requestPostPay() {
		showLoadingDialog();
		Map<String, String> params = new HashMap<>();
		params.put("order_id", orderId);
		Class<String> dataType = String.class;
		final PostPayCallback callback = new PostPayCallback(this);
		DataRequest request = new DataRequest(
				"http://api.example/android/v1/client_payment/post_pay.php", params, callback, "data", dataType
		);
		RequestManager.add(request);
	}

	/**
	 * Requests a payment string for the order, which AlipayPayCallback receives; payWithAlipay is
	 * the step that consumes such a string.
	 */
	private void requestAlipay() {
		showLoadingDialog();
		final Map<String, String> params = new HashMap<>();
		params.put("order_id", orderId);
		RequestManager.add(new DataRequest(
				"http://api.example/android/v1/client_payment/alipay/get_pay.php",
				params, new AlipayPayCallback(this), "data", String.class
		));
	}

	/**
	 * Runs AlipayPayRunnable on a fresh thread instead of the calling one, and each call starts a
	 * new thread.
	 */
	final void payWithAlipay(String payInfo) {
		final Runnable payRunnable = new AlipayPayRunnable(this, payInfo);
		final Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Both checks run before the loading dialog, so a failed check returns with only a toast and
	 * sends no request.
	 */
	private void payByWeChat() {
		if (!this.wxApi.isWXAppInstalled()) {// 判断 用户是否安装微信客户端
			Toast.makeText(this, "请先在手机上安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!wxApi.isWXAppSupportAPI()) {// 判断 用户手机微信的版本是否支持微信支付功能
			Toast.makeText(this, "当前手机上的微信版本不支持微信支付，请升级微信", Toast.LENGTH_SHORT).show();
			return;
		}
		showLoadingDialog();
		final Map<String, String> params = new HashMap<>();
		params.put("order_id", orderId);
		// The "data.pay_data" path selects a nested member of the reply to parse as WXPayParams.
		RequestManager.add(new DataRequest(
				"http://api.example/android/v1/client_payment/wechat/pay.php",
				params, new WeChatPayCallback(this), "data.pay_data", WXPayParams.class
		));
	}

	/**
	 * Copies each server-supplied field unchanged into a PayReq and hands it to the WeChat app.
	 */
	final void sendWeChatRequest(WXPayParams params) {
		// 封装请求参数到PayReq
		final PayReq req = new PayReq();
		req.appId = params.getAppid();
		req.partnerId = params.getPartnerid();
		req.prepayId = params.getPrepayid();
		req.nonceStr = params.getNoncestr();
		req.timeStamp = params.getTimestamp();
		req.packageValue = params.getPackageValue();
		req.sign = params.getSign();

		wxApi.sendReq(req);

		// Set after sendReq so that the next onResume, once control returns from WeChat, ends this
		// screen.
		payCancelPending = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any return after a WeChat request is treated as a cancellation here. The flag is cleared
		// before finish so this fires only once.
		if (payCancelPending) {
			Toast.makeText(this, "用户取消支付", Toast.LENGTH_SHORT).show();
			payCancelPending = false;
			finish();
			OrderListActivity.startMyOrders(this);
		}
	}

	/**
	 * The endpoint depends on orderType: 1 uses the order endpoint, while 3 and 4 share the
	 * recycle endpoint.
	 */
	private void createOrder() {
		String url = "";
		if (orderType == 1) url = "http://api.example/android/v1/order/gen_order.php";
		else if (orderType == 3) url = "http://api.example/android/v1/recycle/gen_order.php";
		else if (orderType == 4) url = "http://api.example/android/v1/recycle/gen_order.php";

		showLoadingDialog();
		final Map<String, String> params = new HashMap<>();
		// The address index is sent as a string, and it is -1 when the extra was missing.
		params.put("address_idx", String.valueOf(addressIndex));
		params.put("book_day", bookDay);
		params.put("book_period", bookPeriod);
		params.put("sid", sid);
		params.put("coupon_id", couponId);

		// The reply's "data" member is parsed as an Order and handled by CreateOrderCallback.
		RequestManager.add(new DataRequest(
				url, params, new CreateOrderCallback(this), "data", Order.class
		));
	}
}
