/*
 * Shows the result after a payment and sends the user on from it. One of the three launch methods
 * puts a pay type, a price, an order id or a target URL into the Intent. onCreate binds the views
 * and reads those extras in applyPayResultText, which picks the headline and the two button labels
 * by pay type. When there is an order id, it also requests the pay-finish data. onClick later
 * routes the two buttons using the same payType, orderId and toUrl state, opening a tab of
 * MainActivity or a detail screen. onActivityResult may open a share popup with an image
 * downloaded off the main thread.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ShareHelper;
import com.ralrarex.homeservice.share.ShareListener;

import java.util.HashMap;

public class PayResultActivity extends BaseActivity implements
		View.OnClickListener {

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
	@Bind(R.id.tv_pay_price)
	TextView mTvPayPrice;
	@Bind(R.id.tv_pay_prompt)
	TextView mTvPayPrompt;
	@Bind(R.id.tv_back_home)
	TextView mTvBackHome;
	@Bind(R.id.tv_check_order)
	TextView mTvCheckOrder;
	@Bind(R.id.error_btn_retry)
	Button mErrorBtnRetry;
	@Bind(R.id.ll_load_error)
	LinearLayout mLlLoadError;
	@Bind(R.id.buttom_line)
	TextView mButtomLine;
	@Bind(R.id.tv_tip_title)
	TextView mTvTipTitle;
	@Bind(R.id.tv_tip_content)
	TextView mTvTipContent;
	@Bind(R.id.tv_score)
	TextView mTvScore;

	/**
	 * Shared by the launch methods, which write the extra, and applyPayResultText, which reads it
	 * back. The field is not final, so reassigning it would change the key on both sides.
	 */
	public static String TYPE_KEY = "type";

	public static String PRICE_KEY = "price";

	/**
	 * 支付类型
	 */
	private String payType;

	/**
	 * Defaults to 0 when launched through launch, which puts no price. The ugency and buy_now
	 * cases show a different text for 0.
	 */
	private int price;

	/**
	 * Null when launched through launch or launchWithPrice. A non-empty value triggers the
	 * pay-finish request and changes where both buttons lead.
	 */
	public String orderId;

	/**
	 * Set only by launch. applyPayResultText turns null into "", so the isEmpty checks in onClick
	 * see one empty state.
	 */
	private String toUrl = "";

	/**
	 * Passes no price or order id, so the screen shows a price of 0 and orderId stays null.
	 */
	public static void launch(Context context, String type, String url) {
		Intent intent = new Intent(context, PayResultActivity.class);
		intent.putExtra(TYPE_KEY, type);
        intent.putExtra("to_url", url);
		context.startActivity(intent);
	}

	public static void launchWithPrice(Context context, String type, int price) {
		Intent intent = new Intent(context, PayResultActivity.class);
		intent.putExtra(TYPE_KEY, type);
		intent.putExtra(PRICE_KEY, price);
		context.startActivity(intent);
	}

	public static void launchWithPriceAndOrder(Context context, String type,
			int price, String order_id) {
		Intent intent = new Intent(context, PayResultActivity.class);
		intent.putExtra(TYPE_KEY, type);
		intent.putExtra(PRICE_KEY, price);
		intent.putExtra("order_id", order_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		// Must come before applyPayResultText, which writes to the bound views. Run earlier, those
		// fields would still be null.
		ButterKnife.bind(this);
		// Sets this preference flag each time the screen is created, before any extras are read.
		AppPreferences.getInstance().setNewOrder(true);
		applyPayResultText();
		initData();
	}

	private void initData() {
		checkCommentOrder();
	}

	/**
	 * Posts order_id, and adds type=exp only for the "exp" pay type. The reply goes to
	 * PayResultCallback. payType is never null here, because applyPayResultText has already turned
	 * null into "" before it calls this method.
	 */
	private void loadPayFinish() {

		HashMap<String, String> params = new HashMap<>();
		params.put("order_id", orderId);

		if (payType.equals("exp")) {
			params.put("type", "exp");
		}

		HttpClient.requestWithParams("http://app.service.example/api/v2/order/get_pay_finish.php",
				new PayResultCallback(this), params);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtils.pageStart("支付成功");
		AnalyticsUtils.resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtils.pageEnd("支付成功");
		AnalyticsUtils.pause(this);
	}

	/**
	 * Reads all four extras and then turns null into "" before anything else. loadPayFinish and
	 * onClick call equals on payType, so this order matters.
	 */
	private void applyPayResultText() {
		payType = getIntent().getStringExtra(TYPE_KEY);
		price = getIntent().getIntExtra(PRICE_KEY, 0);
		orderId = getIntent().getStringExtra("order_id");
        toUrl = getIntent().getStringExtra("to_url");

		if (payType == null) {
			payType = "";
		}
		if (toUrl == null) {
			toUrl = "";
		}
		mIvLeftTitleButton.setVisibility(View.GONE);
		mTvActivityTitle.setText("支付成功");
		mTvBackHome.setOnClickListener(this);
		mTvCheckOrder.setOnClickListener(this);
		// With no order id there is no pay-finish data, so the tip views become INVISIBLE and keep
		// their space in the layout.
		if (!StringUtils.isEmpty(orderId)) {
			loadPayFinish();
		} else {
			mTvTipContent.setVisibility(View.INVISIBLE);
			mTvTipTitle.setVisibility(View.INVISIBLE);
		}
		// An empty type skips the switch, so the price text and check-order label keep the
		// layout's defaults.
		if (!StringUtils.isEmpty(payType)) {
			switch (payType) {
			// Labels follow the onClick routing. With an order id, back-home opens tab 3 and
			// check-order opens tab 1. Without one, check-order opens tab 3.
			case "buy_normal":
				if (StringUtils.isEmpty(orderId)) {
					mTvCheckOrder.setText("查看会员");
					mTvPayPrice.setText("充值成功!");
				} else {
					mTvBackHome.setText("查看余额");
					mTvCheckOrder.setText("继续支付");
				}
				break;

			case "buy_maintain":
				mTvCheckOrder.setText("返回订单");
				mTvPayPrice.setText("充值成功!");
				break;
			case "buy_maintain_single":
				mTvCheckOrder.setText("返回订单");
				mTvPayPrice.setText("充值成功!");
				break;
			case "buy_furniture":
				mTvCheckOrder.setText("返回订单");
				mTvPayPrice.setText("充值成功!");
				break;
			case "yearcard":
				mTvCheckOrder.setText("查看年卡");
				// The price is joined as a whole number. For example, a price of 120 gives
				// "您已成功支付120元!".
				mTvPayPrice.setText("您已成功支付" + price + "元!");
				break;
			case "year_card_pay":
				// 购买年卡结账成功文案
				mTvCheckOrder.setText("查看订单");
				mTvPayPrice.setText("年卡下单成功!");
				break;
			case "rechage":
				mTvPayPrice.setText("充值成功!");
				if (!StringUtils.isEmpty(orderId)) {
					mTvBackHome.setText("查看余额");
					mTvCheckOrder.setText("继续支付");
				} else {
					mTvBackHome.setText("返回首页");
					mTvCheckOrder.setText("查看余额");
				}
				break;
			case "HUI_YUAN_ZHUAN_QU":
				mTvPayPrice.setText("充值成功!");
                Log.i("y-s-h",toUrl);
				// Here toUrl decides the labels, where rechage uses orderId. A non-empty URL also
				// makes back-home open tab 3 in onClick.
				if (!StringUtils.isEmpty(toUrl)) {
					mTvBackHome.setText("查看余额");
					mTvCheckOrder.setText("继续支付");
				} else {
					mTvBackHome.setText("返回首页");
					mTvCheckOrder.setText("查看余额");
				}
				break;

            case "ugency":
                mTvCheckOrder.setText("查看订单");
                mTvPayPrice.setText("您已成功支付" + price + "元!");
                // A price of 0 replaces the amount text set just above, and it also replaces the
                // screen title.
                if (price == 0) {
                    mTvPayPrice.setText("查看订单");
                    mTvActivityTitle.setText("查看订单");
                }
                break;

            case "buy_now":
                if (price == 0) {
                    mTvPayPrice.setText("查看订单");
                } else {
                    mTvPayPrice.setText("您已成功支付" + price + "元!");
                }
                mTvCheckOrder.setText("查看订单");

                break;

			// Covers every type not listed, "exp" among them. For example, price 50 shows the
			// paid-50 text with the check-order label.
			default:
				mTvPayPrice.setText("您已成功支付" + price + "元!");
				mTvCheckOrder.setText("查看订单");
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back_home:
			// Opens tab 3 for rechage or buy_normal with an order id, or for HUI_YUAN_ZHUAN_QU
			// with a URL. For example, buy_normal with no order id falls through to tab 0.
			if ((!StringUtils.isEmpty(orderId)
					&& (payType.equals("rechage") || payType.equals("buy_normal")))
					|| (payType.equals("HUI_YUAN_ZHUAN_QU") && !StringUtils.isEmpty(toUrl))) {
				MainActivity.launch(this, 3);
			} else {
				// 跳到首页
				MainActivity.launch(this, 0);
			}
			finish();
			break;
		case R.id.tv_check_order:
			// The yearcard branch has no finish of its own. The finish after the chain closes this
			// screen for every pay type.
			if(payType.equals("yearcard")){
				MyYearCardActivity.start(this);
			}else if (payType.equals("buy_normal")) {
				if (!StringUtils.isEmpty(orderId)) {
					// 跳到列表
					MainActivity.launch(this, 1);
				} else {
					// 跳到我的页面
					MainActivity.launch(this, 3);
				}
				finish();
			} else if (payType.equals("buy_maintain")) {
				Intent intent1 = new Intent(this, MaintainPackageActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and removes the
				// activities above it. That instance then gets the new Intent with the order id as
				// "id".
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent1.putExtra("id", orderId);
				startActivity(intent1);
				finish();
			}else if (payType.equals("buy_maintain_single")) {
					Intent intent1 = new Intent(this, MaintainSingleActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent1.putExtra("id", orderId);
					startActivity(intent1);
					finish();
			} else if (payType.equals("buy_furniture")) {
				Intent intent1 = new Intent(this, FurnitureServiceDetailActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent1.putExtra("id", orderId);
				startActivity(intent1);
				finish();
			} else if (payType.equals("rechage")) {
				if (!StringUtils.isEmpty(orderId)) {
					// 跳到列表
					MainActivity.launch(this, 1);
				} else {
					// 跳到我的页面
					MainActivity.launch(this, 3);
				}
            } else if (payType.equals("HUI_YUAN_ZHUAN_QU")) {
                if (!StringUtils.isEmpty(toUrl)) {
                    // Starts no activity. It only stores the URL and the flag in
                    // AndroidH5Activity's static fields before this screen finishes.
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = toUrl;
                } else {
                    // 跳到我的页面
                    MainActivity.launch(this, 3);
                }
			} else {
                if (TextUtils.isEmpty(orderId)) {
                    MainActivity.launch(this, 1);
                } else {
                    // When an order id is present, its detail screen opens with "from_pay_result"
                    // as the source.
                    OrderDetailsActivity.startOrderDetailsFrom(this, orderId, "from_pay_result");
                }
			}
			finish();

			break;
		default:
			break;
		}
	}

	/**
	 * Set by showRedPacketPopup and checked in onKeyDown, where it may still be null.
	 */
	PopupWindow redPacketPopup;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is first passed to the Tencent SDK with a ShareListener, before this screen
		// checks for its own request.
		Tencent.onActivityResultData(requestCode, resultCode, data,
				new ShareListener(this));
		// Only this request code and result code pair leads to the share popup. Every other result
		// goes straight to super.
		if (requestCode == 12222
				&& resultCode == 1) {
            ShareDataBean shareData = (ShareDataBean) data.getSerializableExtra("share_data");
            // Returning here also skips the super.onActivityResult call at the end.
            if (shareData == null) return;
            // This local hides the field. The share listener gets the order id sent back in the
            // result, not the one this screen was launched with.
            String orderId = data.getStringExtra("order_id");
            String prompt = data.getStringExtra("share_tip");
			// The download runs on the pool, so the popup below is shown without waiting for the
			// image.
			downloadBitmap(shareData.getImage_url());
			shareWindow = ShareHelper
                    .showPopupAt(this, mTvActivityTitle, prompt,
                            new ShareCommentClickListener(this, shareData, orderId));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	PopupWindow shareWindow = null;
	Bitmap bitmap = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed whether or not a popup was open. If the red-packet popup is
        // showing, it is dismissed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (redPacketPopup != null && redPacketPopup.isShowing()) {
                redPacketPopup.dismiss();
            }
            // 返回键始终被消费
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkCommentOrder(){
		// Requests the orders to comment on only when the stored comment value is nonzero. Nothing
		// happens for 0.
		if(AppPreferences.getInstance().getOrderComment() != 0){
			HttpClient.request("http://app.service.example/api/v2/order/index_comment_order.php", new OrderCommentCallback(this));
		}
	}
    boolean shareShown = false;

	/**
	 * Does nothing for a null or empty path. Otherwise PayImageLoadTask runs on the shared pool
	 * and holds a reference to this activity.
	 */
	public void downloadBitmap(final String path) {
		if (!TextUtils.isEmpty(path)) {
			ThreadPoolHolder.getInstance().execute(new PayImageLoadTask(this, path));
		}
	}

	/**
	 * The prompt replaces the layout's tip text only when it is non-empty. The delete and commit
	 * images get their own listeners, and the popup is shown centered in the window of the title
	 * view.
	 */
	void showRedPacketPopup(final ShareDataBean shareData) {
		View view = getLayoutInflater().inflate(
				R.layout.activity_share_red_packets, null, false);
		TextView textView = (TextView) view.findViewById(R.id.iv_tip);
		if (!StringUtils.isEmpty(shareData.getPrompt())) {
			textView.setText(shareData.getPrompt());
		}

		redPacketPopup = ShareHelper.createPopup(view,
				0);

		ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete);
		deleteView.setOnClickListener(new PayDialogDismissListener(this));

		ImageView commitView = (ImageView) view.findViewById(R.id.iv_commit);
        commitView.setOnClickListener(new SharePayResultClickListener(this, shareData));
		redPacketPopup.showAtLocation(mTvActivityTitle, Gravity.CENTER, -1, -1);
	}
}
