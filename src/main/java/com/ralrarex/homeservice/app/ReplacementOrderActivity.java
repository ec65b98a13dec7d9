/*
 * Runs the screen for submitting a replacement order with service id 5. On create it requests the
 * goods price and the insurance tips. Price listeners call updateOrderPrice, which fills the goods
 * rows, the discount rows, the coupon row and the old-kind tip. The time picker is hidden, so only
 * an address is chosen. Pay checks the address and the area flag, then opens PayTypeActivity with
 * the total and the coupon id. A coupon picked in the coupon screen comes back through
 * onActivityResult, is stored in couponId and triggers a new price request. The orderPrice field
 * is read by showOrderPrice, onClick and onFlagChanged.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.bean.CouponInfoBean;
import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.app.model.Insure;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.OrderAddressDateView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交换新订单界面.
 */
public class ReplacementOrderActivity extends BaseActivity implements
		View.OnClickListener, OrderAddressDateView.AddressDateCallBack {

	private TextView titleText;
	private TextView errorTipText;
	/**
	 * Package-visible so other classes in this package can fill these views; this class only looks
	 * them up.
	 */
	TextView timeTipText;
	TextView insureTitleText;
	TextView insureByText;
	TextView insureDescText;
	private TextView couponMoneyText;

	private OrderAddressDateView addressDateView;
	private LinearLayout goodsContainer;
	private LinearLayout favsContainer;
	private View divider;
	TextView moneyText;
	private LinearLayout errorTipLayout;
	private ImageView couponArrow;

	Button payButton;

	private Address.UserAddress address;
	/**
	 * Package-visible and null until set; the coupon row, the pay button and onFlagChanged all
	 * read it.
	 */
	OrderPrice orderPrice;
	/**
	 * Starts true, so pay is allowed until onFlagChanged reports the address as out of the service
	 * area.
	 */
	private boolean addressAvailable = true;
	/**
	 * An empty string means no coupon is chosen; the value is sent as coupon_id and passed on to
	 * PayTypeActivity.
	 */
	private String couponId = "";

	/**
	 * 供订单金额回调类调用.
	 */
	static void updateOrderPrice(ReplacementOrderActivity activity, OrderPrice price) {
		// Static entry point, so a price listener holding this activity can pass the parsed price
		// into the private showOrderPrice.
		activity.showOrderPrice(price);
	}

	/**
	 * 进入提交订单界面.
	 */
	public static void launch(Context context) {
		// A plain start, so no result comes back to the caller.
		context.startActivity(new Intent(context,
				ReplacementOrderActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replacement_order);
		// initViews must run first, because requestGoodsPrice disables payButton and would
		// otherwise find it null.
		initViews();
		requestGoodsPrice();
		requestInsureTips();
	}

	private void initViews() {
		addressDateView = (OrderAddressDateView) findViewById(R.id.v_address_date);
		// Service id 5 is also sent in the price request and passed to payment; the time group is
		// hidden, which is why onTimeSelected is empty.
		addressDateView.setSid(5);
		addressDateView.setTimeGroupHidden(true);
		addressDateView.setOnAddressDateCallBack(this);
		findViewById(R.id.iv_left_title_button).setOnClickListener(this);
		goodsContainer = (LinearLayout) findViewById(R.id.ll_goods);
		favsContainer = (LinearLayout) findViewById(R.id.ll_favs);
		divider = findViewById(R.id.v_line);
		moneyText = (TextView) findViewById(R.id.tv_money);
		titleText = (TextView) findViewById(R.id.tv_activity_title);
		titleText.setText(getString(R.string.text_commit_order));
		payButton = (Button) findViewById(R.id.btn_complete);
		payButton.setOnClickListener(this);
		errorTipLayout = (LinearLayout) findViewById(R.id.ll_error_tip);
		errorTipText = (TextView) findViewById(R.id.tv_error_tip);
		timeTipText = (TextView) findViewById(R.id.tv_time_tip);
		insureTitleText = (TextView) findViewById(R.id.tv_insure_title);
		insureByText = (TextView) findViewById(R.id.tv_insure_by);
		insureDescText = (TextView) findViewById(R.id.tv_insure_desc);
		findViewById(R.id.rl_coupon).setOnClickListener(this);
		couponMoneyText = (TextView) findViewById(R.id.tv_coupon_money);
		couponArrow = (ImageView) findViewById(R.id.iv_coupon_arrow);
	}

	@Override
	public void onAddressSelected(Address.UserAddress address) {
		// Only stores the address; unlike the repair screen, choosing an address does not refresh
		// the price here.
		ReplacementOrderActivity.this.address = address;
	}

	@Override
	public void onTimeSelected(DayTime dati) {

	}

	/**
	 * 请求订单金额.
	 */
	private void requestGoodsPrice() {
		showLoadingDialog();
		// Pay is disabled while the price request is pending.
		payButton.setEnabled(false);
		Map<String, String> map = new HashMap<String, String>(4);
		map.put("coupon_id", couponId);
		// book_period is sent empty because no time is chosen here, and the city comes from saved
		// preferences, not from the chosen address.
		map.put("book_period", "");
		map.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
		map.put("sid", String.valueOf(5));

		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/recycle/get_product_order_price.php", map,
				new GoodsPriceListener(this), "data", OrderPrice.class);
		RequestManager.add(dataRequest);
	}

	/**
	 * 请求保险提示.
	 */
	private void requestInsureTips() {
		showLoadingDialog();
		// A request with no parameters whose "data" field is parsed as an Insure object for
		// InsureTipsListener.
		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/get_baoxian_tips.php",
				null, new InsureTipsListener(this), "data", Insure.class);
		RequestManager.add(dataRequest);
	}

	/**
	 * 显示订单货品项.
	 */
	private View createGoodsView(LayoutInflater inflater, String goodsType,
			String imgUrl, String name, float price, int num, String model) {
		View view = inflater.inflate(R.layout.item_order_goods, null);

		NetworkImageView img = (NetworkImageView) view
				.findViewById(R.id.niv_goods_img);
		img.setDefaultImageResId(R.drawable.icon_default);
		// The default image shows until the URL loads, and stays if loading fails.
		img.setImageUrl(getActivitySimpleName(), imgUrl,
				new DefaultImageListener());

		TextView nameText = (TextView) view.findViewById(R.id.tv_goods_name);
		nameText.setText(name);
		TextView priceText = (TextView) view.findViewById(R.id.tv_price);
		String priceString = PriceFormatter.format(this, price);
		priceText.setText(priceString);
		TextView numText = (TextView) view.findViewById(R.id.tv_num);
		numText.setText("x " + num);

		TextView goodsNumText = (TextView) view
				.findViewById(R.id.tv_goods_num);
		goodsNumText.setVisibility(View.VISIBLE);
		goodsNumText.setText(model);

		// Any type other than "new" is greyed out: the model is appended to the name, the price
		// gets a leading minus, and the separate model line is hidden. For example, name "A",
		// model "M" and price 50 show as "A  M" and "-" plus the formatted 50.
		if (!goodsType.equals("new")) {
			nameText.setText(name + "  " + model);
			nameText.setTextColor(getResources().getColor(R.color.text_color_9));
			priceText.setTextColor(getResources().getColor(R.color.text_color_9));
			numText.setTextColor(getResources().getColor(R.color.text_color_9));
			priceText.setText("-" + priceString);
			goodsNumText.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * 显示订单金额.
	 */
	private void showOrderPrice(OrderPrice book_bean) {
		goodsContainer.removeAllViews();

		// The coupon row depends on the orderPrice field, not on the book_bean argument. Flag 1
		// shows the arrow; anything else, or a null field, shows a fixed grey text in place of an
		// amount.
		if (orderPrice != null && orderPrice.getUser_coupon_flag() == 1) {
			couponMoneyText.setVisibility(View.GONE);
			couponArrow.setVisibility(View.VISIBLE);
		} else {
			couponArrow.setVisibility(View.INVISIBLE);
			couponMoneyText.setVisibility(View.VISIBLE);
			couponMoneyText.setText("\u65e0\u53ef\u7528\u4f18\u60e0\u52b5");
			couponMoneyText.setTextColor(getResources().getColor(R.color.text_color_9));
		}

		LayoutInflater inflater = LayoutInflater.from(ReplacementOrderActivity.this);
		OrderPrice.GoodList[] goodsList = book_bean.getGoods_list();
		for (int i = 0; i != goodsList.length; i++) {
			OrderPrice.GoodList goods = goodsList[i];
			View view = createGoodsView(inflater, goods.getGoods_type(),
					goods.getImg_url_gray(), goods.getHtype_name(), goods.getPrice(),
					goods.getNum(), goods.getModel());
			View line = view.findViewById(R.id.v_goods_line);
			// The separator of the last goods row is hidden.
			if (i == goodsList.length - 1) {
				line.setVisibility(View.INVISIBLE);
			}
			goodsContainer.addView(view);
		}

		// The divider shows whenever there is any discount entry, even if every entry is a coupon
		// and no row gets added.
		divider.setVisibility(View.INVISIBLE);
		favsContainer.removeAllViews();
		OrderPrice.FavList[] favList = book_bean.getFav_list();

		if (favList.length != 0) {
			divider.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i != favList.length; i++) {
			OrderPrice.FavList fav = favList[i];
			// A coupon entry is shown in orange in the coupon row and gets no row in the discount
			// list; every other entry becomes a row with its negated amount.
			if (fav.getAct_type().equals("coupon")) {
				couponMoneyText.setVisibility(View.VISIBLE);
				couponMoneyText.setText("-" + PriceFormatter.format(this, fav.getFav_money()));
				couponMoneyText.setTextColor(getResources().getColor(R.color.light_orange));
			} else {
				View item = inflater.inflate(R.layout.item_order_fav, null);
				favsContainer.addView(item);
				TextView favNameText = (TextView) item.findViewById(R.id.tv_fav_name);
				TextView favPriceText = (TextView) item.findViewById(R.id.tv_fav_price);
				View line = item.findViewById(R.id.v_fav_line);
				favNameText.setText(fav.getDesc());
				favPriceText.setText("-" + PriceFormatter.format(this, fav.getFav_money()));
				if (i == favList.length - 1) {
					line.setVisibility(View.INVISIBLE);
				}
			}
		}

		// A non-empty old-kind tip is shown in the error tip layout; an empty tip leaves the
		// layout as it was, and onFlagChanged decides when to hide it.
		if (!StringUtils.isEmpty(book_bean.getOld_kind_tips())) {
			errorTipLayout.setVisibility(View.VISIBLE);
			errorTipText.setText(book_bean.getOld_kind_tips());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_title_button:// 返回
			finish();
			break;
		case R.id.btn_complete:// 支付
			// Address and then area are checked before the payment screen opens; orderPrice must
			// be non-null by then, because its total and online-pay cut are read.
			if (address == null) {
				Toast.makeText(this, R.string.text_select_address, Toast.LENGTH_SHORT)
						.show();
			} else if (!addressAvailable) {
				Toast.makeText(this, R.string.text_address_error, Toast.LENGTH_SHORT)
						.show();
			} else {
				PayTypeActivity.startForNewOrder(
						this,
						address.getAddress_idx(),
						"",
						"",
						String.valueOf(5),
						4,
						orderPrice.getTotal_price(),
						couponId,
						orderPrice.getOnlinepaycut()
				);
			}
			break;

		case R.id.rl_coupon:
			// The coupon picker opens with request code 100 and service id 5, and only when the
			// coupon flag is 1.
			if (orderPrice != null && orderPrice.getUser_coupon_flag() == 1) {
				CouponActivity.startCouponForResult(this, 100, 5, null);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 服务区域状态发生改变
	 */
	@Override
	public void onFlagChanged(boolean flag) {
		// Three outcomes: an out-of-area address shows the address error; an in-area address with
		// no old-kind tip hides the layout; otherwise the tip is shown again in place of the
		// address error.
		addressAvailable = flag;
		if (!addressAvailable) {
			errorTipLayout.setVisibility(View.VISIBLE);
			errorTipText.setText(R.string.text_address_error);
		} else if (orderPrice == null || StringUtils.isEmpty(orderPrice.getOld_kind_tips())) {
			errorTipLayout.setVisibility(View.GONE);
		} else {
			errorTipLayout.setVisibility(View.VISIBLE);
			errorTipText.setText(orderPrice.getOld_kind_tips());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepts resultCode 100 or 2. Request 100 comes from the coupon picker, so a coupon with
		// id 37 sets couponId to "37" and refreshes the price; any other request code goes to the
		// address view.
		if (resultCode == 100 || resultCode == 2) {
			if (requestCode == 100) {
				couponId = String.valueOf(((CouponInfoBean.DataEntity)data.getSerializableExtra("BundleInputKey_SelectedCoupon")).getId());
				requestGoodsPrice();
			} else {
				addressDateView.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
