/*
 * Shows one maintenance package and lets the user reserve it or add it to their group cart.
 * onCreate binds views, reads the package id from the intent in initViews and requests the package
 * detail, whose response goes to MaintainPackageCallback. bindPackageInfo turns a
 * PackageItemInfoBean into the price labels, picture, attribute rows and the goods list adapter.
 * The reserve and join clicks check the login token, then checkSelectionCount, and turn the
 * selection into JSON through buildItemsJson for ConfirmOrderActivity or the add-to-cart request.
 * The static returnToMain flag, set by the two start methods, decides whether leaving the page
 * opens MainActivity.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.adapter.PackageItemAdapter;
import com.ralrarex.homeservice.bean.PackageItemInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.BadgeView;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养套餐页
 */
public class MaintainPackageActivity extends BaseSliderActivity implements View.OnClickListener {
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
	@Bind(R.id.iv_package_pic)
	ImageView mIvPackagePic;
	@Bind(R.id.lv_package_goods_mode)
	NoScrollListView mLvPackageGoodsMode;
	@Bind(R.id.ll_package_goods_mode)
	LinearLayout mLlPackageGoodsMode;
	@Bind(R.id.tv_maintain_package_old_price)
	TextView mTvMaintainPackageOldPrice;
	@Bind(R.id.fl_maintain_package_old_price_background)
	FrameLayout mFlMaintainPackageOldPriceBackground;
	@Bind(R.id.tv_maintain_package_new_price)
	TextView mTvMaintainPackageNewPrice;
	@Bind(R.id.tv_save)
	TextView mTvSave;
	@Bind(R.id.ll_service_add)
	LinearLayout mLlServiceAdd;
	@Bind(R.id.rl_service_safeguard_explain)
	RelativeLayout mRlServiceSafeguardExplain;
	@Bind(R.id.tv_package_all_price)
	TextView mTvPackageAllPrice;
	@Bind(R.id.tv_package_join_group)
	TextView mTvPackageJoinGroup;
	@Bind(R.id.tv_package_now_subscribe)
	TextView mTvPackageNowSubscribe;
	@Bind(R.id.ll_package_now_subscribe)
	LinearLayout mLlPackageNowSubscribe;
	@Bind(R.id.ll_package_bg)
	LinearLayout mLlPackageBg;
	@Bind(R.id.tv_maintain_package_recommend)
	TextView mTvMaintainPackageRecommend;
	@Bind(R.id.error_btn_retry)
	Button mErrorBtnRetry;
	@Bind(R.id.ll_load_error)
	LinearLayout mLlLoadError;
	@Bind(R.id.ll_to_buy_now_container)
	LinearLayout mLlToBuyNowContainer;
	@Bind(R.id.tv_buy_member_tip)
	TextView mTvBuyMemberTip;
	@Bind(R.id.ll_buy_member_tip_container)
	LinearLayout mLlBuyMemberTipContainer;
	@Bind(R.id.iv_group_tip)
	ImageView mIvGroupTip;
	@Bind(R.id.fl_package_join_group)
	FrameLayout mFlPackageJoinGroup;

	private String packageId;//套餐id
	/**
	 * Extra key shared by start, startWithFlag and initViews; the package id travels under it.
	 */
	private static String idExtraKey = "id";

	BadgeView badgeView;
	int badgeCount;

	/**
	 * Stays empty until bindPackageInfo runs. Once it is set, the analytics calls in onResume and
	 * onPause use it as the page label instead of the fixed default label.
	 */
	private String packageName = "";

	/**
	 * Opens the page in the caller's task and clears returnToMain, so leaving the page only
	 * finishes the activity.
	 */
	public static void start(Context context, String id) {
		Intent intent = new Intent(context, MaintainPackageActivity.class);
		intent.putExtra(idExtraKey, id);
		returnToMain = false;
		context.startActivity(intent);
	}

	/**
	 * Static, so one value is shared by every instance: the latest start or startWithFlag call
	 * wins. It is cleared again when back leads to MainActivity.
	 */
	static boolean returnToMain = false;

	/**
	 * With flag true, the activity starts with NEW_TASK and SINGLE_TOP, and NEW_TASK allows a
	 * launch from a context that is not an activity. Leaving the page then opens MainActivity.
	 */
	public static void startWithFlag(Context context, String id, boolean flag) {
		Intent intent = new Intent(context, MaintainPackageActivity.class);
		intent.putExtra(idExtraKey, id);
		returnToMain = flag;
		if (flag) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainrain_package);
		// Binding must come before initViews, which dereferences the bound fields. initViews also
		// stores packageId, which refreshData then sends.
		ButterKnife.bind(this);
		initViews();
		refreshData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty name before the detail has been bound falls back to the fixed page label;
		// onPause applies the same rule.
		if (TextUtils.isEmpty(packageName)) {
			AnalyticsUtils.pageStart("保养套餐");
		} else {
			AnalyticsUtils.pageStart(packageName);
		}
		AnalyticsUtils.resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (TextUtils.isEmpty(packageName)) {
			AnalyticsUtils.pageEnd("保养套餐");
		} else {
			AnalyticsUtils.pageEnd(packageName);
		}
		AnalyticsUtils.pause(this);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		mIvLeftTitleButton.setOnClickListener(this);
		mTvRightTitleButton.setText("我的组合");
		mTvRightTitleButton.setVisibility(View.VISIBLE);
		mTvRightTitleButton.setOnClickListener(this);
		mFlPackageJoinGroup.setOnClickListener(this);
		mLlPackageNowSubscribe.setOnClickListener(this);
		mRlServiceSafeguardExplain.setOnClickListener(this);
		// Read here, before refreshData runs in onCreate, so the detail request carries the id.
		packageId = getIntent().getStringExtra(idExtraKey);

		// A stored access token counts as logged in, and the account request runs instead of
		// showing the buy-member tip. In that case the buy-now container gets no click listener.
		if (AppPreferences.getInstance().getToHomeAccessToken() != null) {
			loadMyAccounts();
		} else {
			mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
			mTvBuyMemberTip.setText(Html.fromHtml(getResources().getString(R.string.text_color_text_buymember_tip)));
			mLlToBuyNowContainer.setOnClickListener(this);
		}
	}

	/**
	 * 加载我的账户
	 */
	private void loadMyAccounts() {
		String url = "https://app.service.example/api/v2/user/get_my_accounts.php";
		showLoadingDialog();
		// The loading dialog is shown before the request; the response is handled by
		// MaintainPackageUserCallback, which is given this activity.
		HttpClient.get(url, new MaintainPackageUserCallback(this));
	}

	/**
	 * Also called from onActivityResult to reload the detail after result codes 2 or 10.
	 */
	final void refreshData() {
		loadPackageDetail();
	}

	/**
	 * 加载套餐详情
	 */
	private void loadPackageDetail() {
		String url = "https://app.service.example/api/v2/maintenance/get_package_goods_detail.php";
		showLoadingDialog();
		Map<String, String> param = new HashMap<>();
		param.put("id", packageId);
		// The city code is concatenated into a string because the parameter map holds only
		// strings.
		param.put("city", "" + AppPreferences.getInstance().getCityCode());
		HttpClient.post(url, new MaintainPackageCallback(this), param);
	}

	PackageItemInfoBean packageInfo;

	/**
	 * 绑定套餐详情数据
	 */
	void bindPackageInfo(PackageItemInfoBean packageItem) {
		// This local packageInfo shadows the field of the same name, and only the local is read in
		// this method.
		PackageItemInfoBean.DataEntity packageInfo = packageItem.getData();

		mTvActivityTitle.setText(packageInfo.getName());
		// Below, the total and package price labels show getPrice, and the saving label shows
		// getOld_price minus getPrice; for example, 300 and 250 give a difference of 50.
		packageName = packageInfo.getName();
		//底部总价
		mTvPackageAllPrice.setText("￥" + packageInfo.getPrice());
		//套餐图片
		ImageLoader.loadImageAsync(this, packageInfo.getImg(), mIvPackagePic, R.drawable.ic_launcher, 0, 4);
		//原价
		mTvMaintainPackageOldPrice.setText("原价:￥" + packageInfo.getOld_price());
		//新价
		mTvMaintainPackageNewPrice.setText("套餐价:￥" + packageInfo.getPrice());
		//节省
		mTvSave.setText("省" + (packageInfo.getOld_price() - packageInfo.getPrice()) + "元");
		//套餐介绍
		mTvMaintainPackageRecommend.setText(packageInfo.getDetail());
		//附加项
		List<PackageItemInfoBean.DataEntity.AttrEntity> attrs = packageInfo.getAttr();
		// Cleared first so that binding again after refreshData does not append duplicate rows.
		mLlServiceAdd.removeAllViews();
		for (int i = 0; i < attrs.size(); i++) {
			PackageItemInfoBean.DataEntity.AttrEntity attr = attrs.get(i);
			// Only the "text" and "img" attribute types produce a row; any other type is skipped.
			if (attr.getType().equals("text")) {
				View view = LayoutInflater.from(this).inflate(R.layout.maintain_text_mode, null);
				TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
				tvTitle.setText(attr.getName());
				tvContent.setText(attr.getDesc());
				mLlServiceAdd.addView(view);
			} else if (attr.getType().equals("img")) {
				View view = LayoutInflater.from(this).inflate(R.layout.maintain_img_mode, null);
				TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
				ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
				tvTitle.setText(attr.getName());
				ImageLoader.loadImageAsync(this, attr.getImg(), ivPic, R.drawable.ic_launcher, 18, 0);
				mLlServiceAdd.addView(view);
			}
		}
		// The adapter is set only when there are groups; with none, the list keeps whatever
		// adapter it already had.
		if (packageInfo.getGps() != null && packageInfo.getGps().size() > 0) {
			/**
			 * 套餐组件
			 */
			PackageItemAdapter packageItemAdapter = new PackageItemAdapter(this, mLvPackageGoodsMode, packageItem);
			mLvPackageGoodsMode.setAdapter(packageItemAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		// The token is read on every click. In every case except back and the safeguard
		// explanation, a null token sends the user to LoginActivity instead.
		String authKey = AppPreferences.getInstance().getToHomeAccessToken();
		switch (v.getId()) {
			case R.id.ll_to_buy_now_container://现在购买
				if (authKey == null) {
					LoginActivity.launch(this, -1);
				} else {
					RechargeActivity.startWithOrder(this, "buy_maintain", packageId);
				}
				break;
			case R.id.iv_left_title_button:
				// When the page was opened through startWithFlag(true), back opens MainActivity
				// first and clears the flag before finishing.
				if (returnToMain) {
					MainActivity.launch(this, 0);
					returnToMain = false;
				}
				PushRouter.getInstance().trackEvent(this, "click_maintain_package_details", "package_detail_back", "返回");
				finish();
				break;
			case R.id.tv_right_title_button:
				if (authKey == null) {
					LoginActivity.launch(this, -1);
				} else {
					MyGroupActivity.start(this);
					PushRouter.getInstance().trackEvent(this, "click_maintain_package_details", "package_detail", "我的组合");
				}
				break;
			case R.id.fl_package_join_group:
				if (authKey == null) {
					LoginActivity.launch(this, -1);
				} else {
					//加入组合
					if (checkSelectionCount()) {
						addToCart();
						PushRouter.getInstance().trackEvent(this, "click_maintain_package_details", "package_detail", "加入组合");
					}
				}
				break;
			case R.id.ll_package_now_subscribe:
				if (authKey == null) {
					LoginActivity.launch(this, -1);
				} else {
					// The selection is validated before confirming; on failure checkSelectionCount
					// shows its own toast and nothing else happens here.
					if (checkSelectionCount()) {
						//现在购买
						//套餐结算列表
						ConfirmOrderActivity.start(this, "buy_now", buildItemsJson());
						PushRouter.getInstance().trackEvent(this, "click_maintain_package_details", "package_detail", "现在预约");
					}
				}
				break;
			case R.id.rl_service_safeguard_explain://服务保障说明
				AndroidH5Activity.launch(this, "https://app.service.example/api/v2/get_html.php?name=security", "服务保障说明");
				break;
		}
	}

	@Override
	public void logTest(int i) {
		if (returnToMain) {
			enableSlide();
		} else {
			super.logTest(i);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press is tracked. The key is consumed here only when returnToMain is set;
		// otherwise the base class handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PushRouter.getInstance().trackEvent(this, "click_maintain_package_details", "package_detail_back", "返回");
			if (returnToMain) {
				MainActivity.launch(this, 0);
				returnToMain = false;
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检查可选择次数
	 */
	private boolean checkSelectionCount() {
		// Sums the selected units across groups and compares the total to the package's max and
		// min. Returns false while packageInfo or its data is null, and true when both limits are
		// 0 or gps is null. A group with is_select 0 and prop values counts its first prop value's
		// num; every other group counts its own num. For example, with max 3 and min 2, counts 2
		// and 2 give 4, so a toast reports 1 over and the result is false. Counts 1 and 0 give 1,
		// so a toast reports 1 short.
		int select = 0;
		if (packageInfo == null || packageInfo.getData() == null) {
			return false;
		}
		int maxCount = packageInfo.getData().getMax_num();
		int minCount = packageInfo.getData().getMin_num();
		if (maxCount == 0 && minCount == 0) {
			return true;
		}
		PackageItemInfoBean.DataEntity data = packageInfo.getData();
		if (data != null) {
			if (data.getGps() == null) {
				return true;
			} else if (data.getGps().size() > 0) {
				List<PackageItemInfoBean.DataEntity.GpsEntity> gps = data.getGps();
				for (int i = 0; i < gps.size(); i++) {
					if (gps.get(i).getIs_select() == 0 && gps.get(i).getProp_values() != null && gps.get(i).getProp_values().size() > 0) {
						select += gps.get(i).getProp_values().get(0).getNum();
					} else {
						select += gps.get(i).getNum();
					}
				}
			}
		}
		if (select > maxCount) {
			Toast.makeText(this, "多选择了" + (select - maxCount) + "台哦！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (select < minCount) {
			Toast.makeText(this, "还差" + (minCount - select) + "台哦！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 构建购买清单Json
	 */
	public String buildItemsJson() {
		// Produces a one-element array of the form [{goods_id, num "1", gps:[{gp_id, pv_id}]}].
		// The gps key is left out when getGps is null, and the result is [] when data is null.
		PackageItemInfoBean.DataEntity data = packageInfo.getData();
		JSONArray itemsSet = new JSONArray();
		if (data != null) {
			try {
				JSONObject myNow = new JSONObject();
				myNow.put("goods_id", data.getGoods_id());
				myNow.put("num", "1");
				if (data.getGps() != null) {
					JSONArray gpsArray = new JSONArray();
					if (data.getGps().size() > 0) {
						List<PackageItemInfoBean.DataEntity.GpsEntity> gps = data.getGps();
						for (int i = 0; i < gps.size(); i++) {
							// A group is sent when its num is positive or its is_select is 0, and
							// its selected pv_id is sent as a string.
							if (gps.get(i).getNum() > 0 || gps.get(i).getIs_select() == 0) {
								PackageItemInfoBean.DataEntity.GpsEntity gpsEntity = gps.get(i);
								JSONObject gpsCell = new JSONObject();
								gpsCell.put("gp_id", gpsEntity.getGp_id());
								gpsCell.put("pv_id", gpsEntity.getSelected_pv_id() + "");
								gpsArray.put(gpsCell);
							}
						}
					}
					myNow.put("gps", gpsArray);
				}
				itemsSet.put(myNow);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return itemsSet.toString();
	}

	/**
	 * 添加到购物车
	 */
	private void addToCart() {
		String url = "https://app.service.example/api/v2/maintenance/bat_add_cart.php";
		Map<String, String> param = new HashMap<>();
		param.put("city", "" + AppPreferences.getInstance().getCityCode());
		// The same JSON built for buy-now is sent as the items parameter, and the result goes to
		// MaintainPackageAddItemCallback.
		param.put("items", buildItemsJson());
		HttpClient.post(url, new MaintainPackageAddItemCallback(this), param);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 2 and 10 reload the package detail; any other result leaves the page as it
		// is.
		if (resultCode == 2 || resultCode == 10) {
			refreshData();
		}
	}

}
