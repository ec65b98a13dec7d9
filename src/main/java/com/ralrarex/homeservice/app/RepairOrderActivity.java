/*
 * Runs the screen for submitting a repair order. The caller passes two index-aligned arrays of
 * service items and repair causes, and the screen shows one item view per pair. The embedded
 * address/date view reports the chosen address, booking time and service-area flag through
 * callbacks. Each address or time change sends a price request, and its listener renders discount
 * rows back through updateOrderPrice. Confirm checks address, time and area in that order before
 * posting the order. payOrder reads the order field, so that field must be set before payOrder is
 * called.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.app.model.Order;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.app.model.RepairCause;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.OrderAddressDateView;
import com.ralrarex.homeservice.app.view.RepairServiceItemView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交维修订单界面.
 */
public class RepairOrderActivity extends BaseActivity implements
		View.OnClickListener, OrderAddressDateView.AddressDateCallBack,
		RepairServiceItemView.OnOperateListener {

	/**
	 * Index-aligned with causes: items[i] is shown together with causes[i], and onCreate only
	 * builds views when both arrays have the same length.
	 */
	private ServiceItem[] items;
	private RepairCause[] causes;

	private View topLine;
	private LinearLayout errorTipLayout;

	/**
	 * Package-visible, like order below, so other classes in this package can reach it;
	 * requestOrderPrice disables it while a price request is pending.
	 */
	View confirmButton;
	private LinearLayout serviceItemContainer;
	private LinearLayout favsContainer;
	private OrderAddressDateView addressDateView;

	/**
	 * Address and dayTime stay null until the address/date callbacks fire, and validateOrder
	 * rejects a submit while either is null.
	 */
	private Address.UserAddress address;
	private DayTime dayTime;
	/**
	 * Starts true, so validation passes the area check until onFlagChanged reports false.
	 */
	private boolean serviceAvailable = true;

	/**
	 * Read by payOrder for the order id; a null value there throws inside payOrder's try block,
	 * and the catch logs it and closes the loading dialog.
	 */
	Order order;

	/**
	 * 供订单金额回调类调用.
	 */
	static void updateOrderPrice(RepairOrderActivity activity, OrderPrice price) {
		// Static entry point, so a price listener holding this activity can pass the parsed price
		// into the private showOrderPrice.
		activity.showOrderPrice(price);
	}

	/**
	 * The caller gets the result in its own onActivityResult under requestCode; items and causes
	 * must have the same length, or onCreate skips building the screen.
	 */
	public static void launch(Activity activity, int requestCode,
			ServiceItem[] items, RepairCause[] causes) {
		Intent intent = new Intent(activity, RepairOrderActivity.class);
		intent.putExtra("BundleInputKey_ServiceItemArray", items);
		intent.putExtra("BundleInputKey_CauseArray", causes);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair_order);

		// Each element is type-checked before it is copied, so an element of another type stays
		// null in the typed array.
		Object[] causeResult = (Object[]) getIntent().getSerializableExtra(
				"BundleInputKey_CauseArray");
		if (causeResult != null && causeResult.length > 0) {
			causes = new RepairCause[causeResult.length];
			for (int i = 0; i < causeResult.length; i++) {
				if (causeResult[i] instanceof RepairCause) {
					causes[i] = (RepairCause) causeResult[i];
				}
			}
		}

		Object[] result = (Object[]) getIntent().getSerializableExtra(
				"BundleInputKey_ServiceItemArray");
		if (result != null && result.length > 0) {
			items = new ServiceItem[result.length];
			for (int i = 0; i < result.length; i++) {
				if (result[i] instanceof ServiceItem) {
					items[i] = (ServiceItem) result[i];
				}
			}
		}

		// With 2 items and only 1 cause, or no items at all, only a toast is shown and initViews
		// is skipped, so no listeners or item views are set up.
		if (items == null || items.length == 0 || causes == null
				|| items.length != causes.length) {
			Toast.makeText(RepairOrderActivity.this, "数据获取失败,请重新尝试",
					Toast.LENGTH_SHORT).show();
		} else {
			initViews();
		}
	}

	private void initViews() {
		TextView activity_title = (TextView) findViewById(R.id.tv_activity_title);
		// 返回按钮
		View back = findViewById(R.id.iv_left_title_button);
		addressDateView = (OrderAddressDateView) findViewById(R.id.v_address_date);
		// 提交按钮
		confirmButton = findViewById(R.id.tv_confirm);

		// 错误提示
		errorTipLayout = (LinearLayout) findViewById(R.id.ll_error_tip);

		serviceItemContainer = (LinearLayout) findViewById(R.id.ll_service_item);
		topLine = findViewById(R.id.v_favs_top_line);
		favsContainer = (LinearLayout) findViewById(R.id.ll_favs);

		activity_title.setText(R.string.text_commit_order);
		// Service id 2, the same value submitOrder sends as "sid".
		addressDateView.setSid(2);

		back.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		addressDateView.setOnAddressDateCallBack(this);

		// Builds one item view per index; causes[i] is safe to read because onCreate checked that
		// the lengths match.
		for (int i = 0; i < items.length; i++) {
			RepairServiceItemView view = createServiceItemView(items[i],
					causes[i]);
			view.setTipVisible(false);
			serviceItemContainer.addView(view);
		}
	}

	private RepairServiceItemView createServiceItemView(
			ServiceItem serviceItem, RepairCause cause) {
		RepairServiceItemView serviceItemView = new RepairServiceItemView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A top margin on every item view spaces out the stacked entries in the container.
		lp.setMargins(0, getResources().getDimensionPixelOffset(
				R.dimen.default_layout_margin), 0, 0);
		serviceItemView.setLayoutParams(lp);
		// Delete buttons are hidden, which matches the empty onDeleteClick callback below.
		serviceItemView.hideDeleteButtons();
		serviceItemView.bind(getActivitySimpleName(), serviceItem, cause);
		serviceItemView.setOnOperateListener(this);
		return serviceItemView;
	}

	@Override
	public void onClick(View v) {
		// A click that ClickUtils rejects is ignored entirely, so neither back nor confirm acts on
		// it.
		if (ClickUtils.isClickAllowed(v)) {
			switch (v.getId()) {

			case R.id.iv_left_title_button:
				finish();
				break;

			case R.id.tv_confirm:
				if (validateOrder())
					submitOrder();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 验证订单合法性.
	 */
	private boolean validateOrder() {
		// The checks run in order (address, time, service area), and only the first one that fails
		// shows its toast; valid turns true only when all three pass.
		boolean valid = false;

		if (address == null) {
			Toast.makeText(RepairOrderActivity.this, "请选择服务地址",
					Toast.LENGTH_SHORT).show();
		} else if (dayTime == null) {
			Toast.makeText(RepairOrderActivity.this, "请选择服务时间",
					Toast.LENGTH_SHORT).show();
		} else if (!serviceAvailable) {
			Toast.makeText(RepairOrderActivity.this, "该地址不在服务区域范围内",
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * 提交订单.
	 */
	private void submitOrder() {
		showLoadingDialog();

		Map<String, String> params = new HashMap<String, String>();
		params.put("address_idx",
				String.valueOf(address.getAddress_idx()));
		params.put("book_day", dayTime.getDate());
		// The period sent is the entry at the selected index; with selectPos 1,
		// getPeriod()[1].getPeriod() is sent.
		params.put("book_period", dayTime.getPeriod()
				[dayTime.getSelectPos()].getPeriod());
		params.put("sid", "2");

		// The "data" field of the response is parsed as an Order and handed to
		// OrderSubmitListener, which holds this activity.
		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/order/gen_order.php", params,
				new OrderSubmitListener(this), "data", Order.class);
		RequestManager.add(dataRequest);
	}

	/**
	 * 支付订单.
	 */
	final void payOrder() {
		// The whole request sits in the try, so any exception thrown while building it, such as a
		// null order, is logged and the loading dialog is closed instead of leaking out.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("order_id", order.getOrder_id());

			DataRequest dataRequest = new DataRequest(
					"http://app.service.example/android/v1/client_payment/post_pay.php",
					params, new PaymentListener(this), "data", String.class);
			RequestManager.add(dataRequest);
		} catch (Exception e) {
			LogUtils.error(RepairOrderActivity.class.getSimpleName(), e.getMessage(), e);
			closeLoadingDialog();
		}
	}

	/**
	 * 请求订单金额.
	 */
	private void requestOrderPrice() {
		// Runs after each address or time selection, when the other value may still be null; the
		// confirm button stays disabled from here.
		showLoadingDialog();
		confirmButton.setEnabled(false);

		Map<String, String> params = new HashMap<String, String>(5);

		// Empty defaults are sent for anything not chosen yet: picking only an address sends empty
		// book_day and book_period but a filled city and dist.
		String period = "";
		String day = "";
		String city = "";
		String dist = "";

		if (dayTime != null) {
			period = dayTime.getPeriod()[dayTime.getSelectPos()].getPeriod();
			day = dayTime.getDate();
		}

		if (address != null) {
			city = String.valueOf(address.getCity());
			dist = String.valueOf(address.getDist());
		}

		params.put("book_period", period);
		params.put("book_day", day);
		params.put("city", city);
		params.put("dist", dist);

		DataRequest dataRequest = new DataRequest(
				"http://app.service.example/android/v1/order/get_order_price.php", params,
				new OrderPriceListener(this), "data", OrderPrice.class);
		RequestManager.add(dataRequest);
	}

	/**
	 * 显示订单金额.
	 */
	private void showOrderPrice(OrderPrice book_bean) {
		// The separator line is reset and old rows are cleared first, so repeated price responses
		// replace the discount rows instead of adding to them.
		topLine.setVisibility(View.GONE);
		favsContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(RepairOrderActivity.this);
		OrderPrice.FavList[] favList = book_bean.getFav_list();

		// The separator line shows only when there is at least one discount entry.
		if (favList.length != 0) {
			topLine.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i != favList.length; i++) {
			OrderPrice.FavList fav = favList[i];

			// 添加优惠项
			View item = inflater.inflate(R.layout.item_order_fav, null);
			favsContainer.addView(item);
			TextView favNameText = (TextView) item
					.findViewById(R.id.tv_fav_name);
			TextView favPriceText = (TextView) item
					.findViewById(R.id.tv_fav_price);
			View line = item.findViewById(R.id.v_fav_line);
			favNameText.setText(fav.getDesc());

			// A zero or negative discount keeps its row but makes the amount invisible, so the row
			// layout does not shift.
			if (fav.getFav_money() <= 0) {
				favPriceText.setVisibility(View.INVISIBLE);
			} else {
				favPriceText.setVisibility(View.VISIBLE);
				// A discount of 10 shows as "-" followed by PriceFormatter's text for 10.
				favPriceText.setText("-"
						+ PriceFormatter.format(RepairOrderActivity.this, fav.getFav_money()));
			}

			// The separator of the last discount row is hidden.
			if (i == favList.length - 1) {
				line.setVisibility(View.INVISIBLE);
			}
		}
	}

	/*
	 * 服务部分事件回调.
	 */
	@Override
	public void onDeleteClick(RepairServiceItemView view, ServiceItem item) {

	}

	/**
	 * This callback, like onDeleteClick above and the two below, does nothing on this screen.
	 */
	@Override
	public void onRecordAndPictureClick(RepairServiceItemView view,
			ServiceItem item) {

	}

	@Override
	public void onVideoClick(RepairServiceItemView view, ServiceItem item) {

	}

	@Override
	public void onTextClick(RepairServiceItemView view, ServiceItem item) {

	}

	/**
	 * 播放原因视频.
	 */
	@Override
	public void onVideoCauseClick(String video_url) {
		// An empty URL only shows a toast; otherwise a view intent typed as MP4 video is started
		// for the URL.
		if (!StringUtils.isEmpty(video_url)) {
			Uri uri = Uri.parse(video_url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "video/mp4");
			startActivity(intent);
		} else {
			Toast.makeText(RepairOrderActivity.this, R.string.tip_invalid_video_file,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 查看原因图片和录音.
	 */
	@Override
	public void onPictureCauseClick(String picture_url, String record_url) {
		// The viewer opens only when both the picture URL and the record URL are non-empty;
		// otherwise nothing happens, with no toast.
		if (!StringUtils.isEmpty(picture_url) && !StringUtils.isEmpty(record_url)) {
			PictureRecordActivity.startViewer(RepairOrderActivity.this,
					picture_url, record_url);
		}
	}

	/*
	 * 选择地址与时间
	 */
	@Override
	public void onAddressSelected(Address.UserAddress address) {
		// The qualified this is needed because the parameter shadows the field.
		RepairOrderActivity.this.address = address;
		requestOrderPrice();
	}

	@Override
	public void onTimeSelected(DayTime dayt) {
		// Each time selection refreshes the price, just as an address selection does.
		dayTime = dayt;
		requestOrderPrice();
	}

	/**
	 * 服务区域状态发生改变
	 */
	@Override
	public void onFlagChanged(boolean flag) {
		// False shows the error tip, and validateOrder then blocks submitting until an in-area
		// address is reported.
		this.serviceAvailable = flag;
		if (!this.serviceAvailable) {
			errorTipLayout.setVisibility(View.VISIBLE);
		} else {
			errorTipLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 2 is forwarded to the address view, whatever the requestCode; every
		// other result is ignored.
		if (resultCode == 2)
			addressDateView.onActivityResult(requestCode, resultCode, data);
	}

}
