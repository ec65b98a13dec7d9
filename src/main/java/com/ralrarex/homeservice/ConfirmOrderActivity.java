/*
 * Shows an order confirmation screen and walks the user from a priced item list to a submitted
 * order. readIntent takes the type, items, optional id and optional special value from the
 * launching Intent, then requests the user's addresses and a price quote. The result handlers
 * render goods rows, discount lines, coupon state and totals into the bound views. Picking an
 * address, time or coupon through other screens comes back via onActivityResult and updates the
 * shared fields selectedAddress, selectedDayTime and selectedCoupon. A coupon or time change also
 * requests a fresh quote. submitOrder sends the order only when an address, a complete time slot
 * and the service-area flag are all in place.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.bean.ConfirmOrderInfoBean;
import com.ralrarex.homeservice.bean.CouponInfoBean;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ToastUtil;
import com.ralrarex.homeservice.view.DateFlipper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseSliderActivity implements View.OnClickListener {
    /**
     * Extra key the id-carrying launchers write under; readIntent reads it back only for
     * "household" orders.
     */
    private static String extraIdKey = "id";
    /**
     * Static, so it is shared by every instance of this activity. When true, onResume reloads the
     * address list once and then clears it.
     */
    public static boolean needsAddressRefresh = false;
    @Bind(R.id.ll_all_favorable)
    LinearLayout mLlAllFavorable;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_dingwei)
    ImageView mIvDingwei;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.df_day_time)
    DateFlipper mDfDayTime;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.rl_address_bg)
    RelativeLayout mRlAddressBg;
    @Bind(R.id.iv_contact_select)
    ImageView mIvContactSelect;
    @Bind(R.id.rl_select_coupon)
    RelativeLayout mRlSelectCoupon;
    @Bind(R.id.wait_pay)
    TextView mWaitPay;
    @Bind(R.id.tv_wait_price)
    TextView mTvWaitPrice;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_reality_price)
    TextView mTvRealityPrice;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.tv_all_price)
    TextView mTvAllPrice;
    @Bind(R.id.rl_vip_price)
    RelativeLayout mRlVipPrice;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.v_time_line)
    View mVTimeLine;
    @Bind(R.id.iv_time)
    ImageView mIvTime;
    @Bind(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @Bind(R.id.rl_time)
    RelativeLayout mRlTime;
    @Bind(R.id.ll_time_group)
    LinearLayout mLlTimeGroup;
    @Bind(R.id.ll_coupon_bg)
    LinearLayout mLlCouponBg;
    @Bind(R.id.tv_use_coupon)
    TextView mTvUseCoupon;
    @Bind(R.id.iv_use_coupon)
    ImageView mIvUseCoupon;
    @Bind(R.id.tv_use_coupon_count)
    TextView mTvUseCouponCount;
    @Bind(R.id.tv_reality_price_content)
    TextView mTvRealityPriceContent;
    @Bind(R.id.ll_service_item)
    LinearLayout mLlServiceItem;
    @Bind(R.id.tv_select_addr)
    TextView mTvSelectAddr;
    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;
    @Bind(R.id.tv_contact_number)
    TextView mTvContactNumber;
    @Bind(R.id.tv_contact_address)
    TextView mTvContactAddress;
    @Bind(R.id.rl_default_addr)
    RelativeLayout mRlDefaultAddr;
    /**
     * 判断默认地址是否在服务范围内
     */
    boolean addressInServiceArea = false;

    /**
     * Set only by updateTimeText once a slot is shown; while true, back navigation asks for
     * confirmation instead of finishing.
     */
    private boolean timeSelected = false;
    /**
     * Analytics page name built from the goods rows, joined with "+". While it is empty, onResume
     * and onPause fall back to the fixed label, so their start and end names match.
     */
    private String orderSummary = "";
    /**
     * Filled only for "household" orders and sent as asertype_id in the price request.
     */
    private String assertTypeId;
    /**
     * When non-empty and the type is not "buy_now", goods are drawn as read-only rows with line
     * totals instead of +/- steppers.
     */
    private String specialParam;
    /**
     * Amount shown as payable. applyOrderInfo sets it to the total price when that equals the VIP
     * price, and to the VIP price otherwise.
     */
    private int payPrice;


    /**
     * Launches with type, items and the special value, so applyOrderInfo picks renderSimpleGoods
     * unless the type is "buy_now".
     */
    public static void startWithSpecial(Context context, String type, String items,
                                        String special) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("items", items);
        intent.putExtra("special", special);
        context.startActivity(intent);
    }

    /**
     * Minimal launcher. The type extra must not be null, since readIntent calls equals on it.
     */
    public static void start(Context context, String type, String items) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("items", items);
        context.startActivity(intent);
    }

    /**
     * Adds the id extra, which only matters for "household" orders, where it becomes asertype_id.
     */
    public static void startWithId(Context context, String type, String items, String id) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("items", items);
        intent.putExtra(extraIdKey, id);
        context.startActivity(intent);
    }

    /**
     * Combines the id and special extras; both affect how the quote is requested and how rows
     * render.
     */
    public static void startWithIdAndSpecial(Context context, String type, String items,
                                             String id, String special) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("items", items);
        intent.putExtra(extraIdKey, id);
        intent.putExtra("special", special);
        context.startActivity(intent);
    }

    /**
     * When true, the next onResume clears it and finishes the activity, after the analytics resume
     * has been logged.
     */
    boolean finishOnResume;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // ButterKnife.bind has to run before readIntent and initSlider, because both touch the
        // bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        readIntent();
        initSlider();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(orderSummary)) {
            AnalyticsUtils.pageStart("确认订单(保养)");
        } else {
            AnalyticsUtils.pageStart(orderSummary);
        }
        AnalyticsUtils.resume(this);
        // Finishing comes after AnalyticsUtils.resume, so the page start is still recorded for
        // this resume.
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }
        //重新刷新地址列表
        if (needsAddressRefresh) {
            loadAddresses();
            // Cleared after the request is issued, so later resumes do not reload the list again.
            needsAddressRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (TextUtils.isEmpty(orderSummary)) {
            AnalyticsUtils.pageEnd("确认订单(保养)");
        } else {
            AnalyticsUtils.pageEnd(orderSummary);
        }
        AnalyticsUtils.pause(this);
    }


    /**
     * Routes every tappable title or row to onClick. The coupon row's clickability is later
     * switched by updateCouponView.
     */
    private void initSlider() {
        mIvLeftTitleButton.setOnClickListener(this);
        mTvActivityTitle.setText("确认订单");
        mIvDingwei.setVisibility(View.VISIBLE);
        mRlSelectCoupon.setOnClickListener(this);
        mRlTime.setOnClickListener(this);
        mRlAddressBg.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    String orderType;
    String orderItems;

    /**
     * Step order matters. Addresses are requested first, then the extras are read, and the quote
     * is requested last because loadOrderPrice needs orderType, orderItems and assertTypeId. A
     * missing "type" extra throws a NullPointerException at the equals call.
     */
    final void readIntent() {
        loadAddresses();
        orderType = getIntent().getStringExtra("type");
        orderItems = getIntent().getStringExtra("items");
        if (orderType.equals("household")) {
            assertTypeId = getIntent().getStringExtra(extraIdKey);
        }
        specialParam = getIntent().getStringExtra("special");
        loadOrderPrice();
    }

    /**
     * Builds the quote request. "household" sends sid 9 plus asertype_id; every other type sends
     * sid 1, and serviceId is set to match. For example, a household order with coupon 12 sends
     * asertype_id, sid=9, coupon_id=12, city, type and items. The loading dialog is shown before
     * the request.
     */
    final void loadOrderPrice() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        if (orderType.equals("household")) {
            params.put("asertype_id", assertTypeId);
            params.put("sid", "9");
            setServiceId(9);
        } else {
            params.put("sid", "1");
            setServiceId(1);
        }
        if (selectedCoupon != null) {
            params.put("coupon_id", selectedCoupon.getId() + "");
        }
        params.put("city", AppPreferences.getInstance().getCityCode() + "");
        // The booking day and period are sent only when a date exists and the period at
        // getSelectPos is non-null. The index is assumed to be in range for the period list.
        if (selectedDayTime != null && selectedDayTime.getDate() != null && selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos()).getPeriod() != null) {
            params.put("book_day", selectedDayTime.getDate());
            params.put("book_period", selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos()).getPeriod() + "");
        }
        params.put("type", orderType);
        params.put("items", orderItems);
        // The response goes to ConfirmOrderCallback, which receives this activity.
        HttpClient.request("https://app.example/api/v2/order/get_order_price.php", new ConfirmOrderCallback(this), params);
    }

    /**
     * Picks the payable price and draws every price-dependent view. For example, total 200 with
     * VIP 180 shows the VIP row and sets payPrice to 180. Total and VIP both at 150 hide the VIP
     * row and set payPrice to 150.
     */
    void applyOrderInfo(ConfirmOrderInfoBean orderInfo) {
        final ConfirmOrderInfoBean.DataEntity orderData = orderInfo.getData();
        if (orderData.getTotal_price() == orderData.getVip_total_price()) {
            mRlVipPrice.setVisibility(View.GONE);
            payPrice = orderData.getTotal_price();
        } else {
            mRlVipPrice.setVisibility(View.VISIBLE);
            payPrice = orderData.getVip_total_price();
        }

        // Read-only rows are used only when a special value exists and the type is not "buy_now";
        // every other case gets stepper rows.
        if (!orderType.equals("buy_now") && !TextUtils.isEmpty(specialParam)) {
            renderSimpleGoods(orderData);
        } else {
            renderBuyNowGoods(orderData);
        }

        Log.i("ConfirmOrderActivity", orderSummary);
        // Year-card orders hide the coupon section entirely; other types refresh the coupon count
        // and clickability.
        if (orderType.equals("yearcard")) {
            mLlCouponBg.setVisibility(View.GONE);
        } else {
            mLlCouponBg.setVisibility(View.VISIBLE);
            updateCouponView(orderData);
        }
        renderFavorable(orderData);


        // Year-card orders show "年卡支付" and a payable amount of ￥0. Other types show the start
        // total and payPrice; for example, start total 220 and payPrice 180 give "合计:￥220" and
        // "￥180".
        if (orderType.equals("yearcard")) {
            mTvAllPrice.setVisibility(View.GONE);
            mTvRealityPrice.setText("年卡支付");
            mTvRealityPriceContent.setVisibility(View.GONE);
            mTvWaitPrice.setText("￥0");
        } else {
            mTvRealityPriceContent.setVisibility(View.VISIBLE);
            mTvAllPrice.setText("合计:￥" + orderData.getStart_total_price());
            mTvRealityPrice.setText("￥" + payPrice);
            mTvWaitPrice.setText("￥" + payPrice);
        }
    }

    /**
     * Clears the container and inflates one row per goods item with +/- buttons. Each button
     * listener gets the item and the row's count view, so quantity changes act on that row only.
     * getDesc must not return null, since isEmpty is called on it.
     */
    private void renderBuyNowGoods(ConfirmOrderInfoBean.DataEntity orderData) {
        mLlServiceItem.removeAllViews();
        List<ConfirmOrderInfoBean.DataEntity.GoodsListEntity> goodList = orderData.getGoods_list();
        for (int i = 0; i < goodList.size(); i++) {
            final ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem = goodList.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_buy_now_order_service_item, null);
            TextView tvTitle = ((TextView) itemView.findViewById(R.id.tv_service_item_title));
            TextView tvItemContent = ((TextView) itemView.findViewById(R.id.tv_service_item_content));
            Button decreaseBtn = (Button) itemView.findViewById(R.id.btn_reduce);
            TextView tvNum = ((TextView) itemView.findViewById(R.id.tv_num));
            Button increaseBtn = (Button) itemView.findViewById(R.id.btn_add);
            // Both listeners receive this activity along with the item; the decrease listener also
            // gets its own button so it can change its look.
            increaseBtn.setOnClickListener(new GoodsIncreaseClickListener(this, goodsItem, tvNum));
            decreaseBtn.setOnClickListener(new GoodsDecreaseClickListener(this, goodsItem, decreaseBtn, tvNum));

            tvTitle.setText(goodsItem.getHtype_name() + "(单价" + goodsItem.getPrice() + ")");
            // The first item starts the summary with the fixed prefix; later items are appended
            // after "+".
            if (TextUtils.isEmpty(orderSummary)) {
                orderSummary = "确认订单(保养)-" +
                        goodsItem.getHtype_name() +
                        "(单价" + goodsItem.getPrice() +
                        ")";
            } else {
                orderSummary += "+" +
                        goodsItem.getHtype_name() +
                        "(单价" + goodsItem.getPrice() +
                        ")";
            }
            String desc = goodsItem.getDesc();
            if (desc.isEmpty()) {
                tvItemContent.setVisibility(View.GONE);
            } else {
                tvItemContent.setVisibility(View.VISIBLE);
                tvItemContent.setText(desc);
            }

            tvNum.setText(goodsItem.getNum() + "");
            // At quantity 1 the minus button gets the "no" drawable; above 1 it uses the pressable
            // selector.
            if (goodsItem.getNum() == 1) {
                decreaseBtn.setBackgroundResource(R.drawable.btn_order_minus_no);
            } else {
                decreaseBtn.setBackgroundResource(R.drawable.button_order_minus_selector);
            }

            mLlServiceItem.addView(itemView);
        }
    }

    /**
     * Serialises one goods item as a one-element JSON array string, for example
     * [{"goods_id":5,"num":"2","gps":[{"gp_id":…,"pv_id":"…"}]}]. num and pv_id are written as
     * strings. gps is left out when the list is null and written as [] when it is empty. If a
     * JSONException occurs before the object is added, "[]" is returned.
     */
    public String buildGoodsJson(ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem) {
        JSONArray array = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("goods_id", goodsItem.getGoods_id());
            json.put("num", goodsItem.getNum() + "");
            if (goodsItem.getGps() != null) {
                JSONArray gpsArray = new JSONArray();
                if (goodsItem.getGps().size() > 0) {
                    for (int i = 0; i < goodsItem.getGps().size(); i++) {
                        ConfirmOrderInfoBean.DataEntity.GoodsListEntity.GpsEntity entity = goodsItem.getGps().get(i);
                        JSONObject gpsItem = new JSONObject();
                        gpsItem.put("gp_id", entity.getGp_id());
                        gpsItem.put("pv_id", entity.getPv_id() + "");
                        gpsArray.put(gpsItem);
                    }
                }
                json.put("gps", gpsArray);
            }
            array.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Year-card orders hide the discount area. Otherwise it is cleared and rebuilt, with one grey
     * row per discount description.
     */
    private void renderFavorable(ConfirmOrderInfoBean.DataEntity orderData) {
        if (orderType.equals("yearcard")) {
            mLlAllFavorable.setVisibility(View.GONE);
        } else {
            mLlAllFavorable.setVisibility(View.VISIBLE);
            List<ConfirmOrderInfoBean.DataEntity.FavListEntity> favLists = orderData.getFav_list();
            mLlAllFavorable.removeAllViews();
            // A null or empty discount list still yields exactly one row, reading "优惠:无优惠".
            if (favLists != null && favLists.size() > 0) {
                for (int i = 0; i < favLists.size(); i++) {
                    ConfirmOrderInfoBean.DataEntity.FavListEntity entity = favLists.get(i);
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_favorable, null);
                    TextView tvFav = (TextView) itemView.findViewById(R.id.tv_favorable);
                    tvFav.setText(entity.getDesc());
                    tvFav.setTextColor(getResources().getColor(R.color.text_color_9));
                    mLlAllFavorable.addView(itemView);
                }
            } else {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_favorable, null);
                TextView tvFav = (TextView) itemView.findViewById(R.id.tv_favorable);
                tvFav.setText("优惠:无优惠");
                tvFav.setTextColor(getResources().getColor(R.color.text_color_9));
                mLlAllFavorable.addView(itemView);
            }
        }
    }

    /**
     * With zero usable coupons, the row stops responding to taps and hides the count and arrow.
     * Any positive count makes it tappable and shows text such as "(3张可用)".
     */
    private void updateCouponView(ConfirmOrderInfoBean.DataEntity orderData) {
        if (orderData.getUser_coupon_count() == 0) {
            mRlSelectCoupon.setClickable(false);
            mRlSelectCoupon.setFocusable(false);
            mTvUseCoupon.setText("您当前没有可使用的优惠券");
            mTvUseCoupon.setTextColor(getResources().getColor(R.color.text_color_9));
            mTvUseCouponCount.setVisibility(View.GONE);
            mIvUseCoupon.setVisibility(View.GONE);
        } else {
            mRlSelectCoupon.setClickable(true);
            mRlSelectCoupon.setFocusable(true);
            mTvUseCoupon.setText("使用优惠券");
            mTvUseCoupon.setTextColor(getResources().getColor(R.color.text_color_3));
            mTvUseCouponCount.setVisibility(View.VISIBLE);
            mTvUseCouponCount.setText("(" + orderData.getUser_coupon_count() + "张可用)");
            mIvUseCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for null. Otherwise it labels the coupon by its price, for example "使用20元优惠券",
     * and hides the count. The amounts shown are payPrice as last set by applyOrderInfo; no
     * subtraction happens here.
     */
    void applyCoupon(CouponInfoBean.DataEntity selectedCoupon) {
        if (selectedCoupon != null) {
            mTvUseCoupon.setText("使用" + selectedCoupon.getPrice() + "元优惠券");
            mTvWaitPrice.setText("￥" + payPrice);
            if (orderType.equals("yearcard")) {
                mTvRealityPrice.setText("年卡支付");
            } else {
                mTvRealityPrice.setText("￥" + payPrice);
            }
            mTvUseCouponCount.setVisibility(View.GONE);
        }
    }

    /**
     * Draws read-only rows with a line total of quantity times unit price; for example, price 60
     * and quantity 3 show "×3" and "￥180". As in the stepper variant, getDesc must be non-null.
     */
    private void renderSimpleGoods(ConfirmOrderInfoBean.DataEntity orderData) {
        mLlServiceItem.removeAllViews();
        List<ConfirmOrderInfoBean.DataEntity.GoodsListEntity> goodList = orderData.getGoods_list();
        for (int i = 0; i < goodList.size(); i++) {
            final ConfirmOrderInfoBean.DataEntity.GoodsListEntity goodsItem = goodList.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_order_service_item, null);
            TextView tvTitle = ((TextView) itemView.findViewById(R.id.tv_service_item_title));
            TextView tvItemContent = ((TextView) itemView.findViewById(R.id.tv_service_item_content));
            TextView tvPrice = ((TextView) itemView.findViewById(R.id.tv_service_item_price));
            tvTitle.setText(goodsItem.getHtype_name() + "(单价" + goodsItem.getPrice() + ")  ×" + goodsItem.getNum());
            if (TextUtils.isEmpty(orderSummary)) {
                orderSummary = "确认订单(保养)-" +
                        goodsItem.getHtype_name() +
                        "(单价" + goodsItem.getPrice() +
                        ")×" + goodsItem.getNum();
            } else {
                orderSummary += "+" +
                        goodsItem.getHtype_name() +
                        "(单价" + goodsItem.getPrice() +
                        ")×" + goodsItem.getNum();
            }
            String desc = goodsItem.getDesc();
            if (desc.isEmpty()) {
                tvItemContent.setVisibility(View.GONE);
            } else {
                tvItemContent.setVisibility(View.VISIBLE);
                tvItemContent.setText(desc);
            }
            int price = goodsItem.getPrice();
            tvPrice.setText("￥" + goodsItem.getNum() * price);
            mLlServiceItem.addView(itemView);
        }
    }

    /**
     * Requests the user's addresses for the current city code; the result goes to AddressCallback
     * with this activity.
     */
    private void loadAddresses() {
        Map<String, String> params = new HashMap<>();
        params.put("city", AppPreferences.getInstance().getCityCode() + "");
        HttpClient.request("https://app.example/api/v2/get_user_addrs.php", new AddressCallback(this), params);
    }

    /**
     * Latest address list from the server; replaced on each applyAddressData call.
     */
    private List<AddressInfoBean.DataEntity.UserAddressEntity> addressList;

    /**
     * Chooses the address to show. isFind stays true only when no entry has udefault 1. A default
     * in the current city is selected, but any default in another city clears the selection, shows
     * the prompt and returns. Without a default, the first entry is used under the same city rule.
     * Only a successful pick is displayed and checked with checkAddress(false).
     */
    void applyAddressData(AddressInfoBean addressInfo) {
        addressList = addressInfo.getData().getUser_address();
        boolean isFind = true;
        // A null or empty list falls through to the else branch, which clears the selection and
        // shows the "select address" prompt.
        if (addressList != null && addressList.size() != 0) {
            mRlDefaultAddr.setVisibility(View.VISIBLE);
            mTvSelectAddr.setVisibility(View.INVISIBLE);

            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getUdefault() == 1) {
                    isFind = false;
                    //比较是否在城市内
                    if (addressList.get(i).getCity() == AppPreferences.getInstance().getCityCode()) {
                        selectedAddress = addressList.get(i);
                    } else {
                        selectedAddress = null;
                        mRlDefaultAddr.setVisibility(View.INVISIBLE);
                        mTvSelectAddr.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            // Example: no defaults, first entry in city 10, current city 20. The selection is
            // cleared and the method returns before showSelectedAddress or checkAddress run.
            if (isFind) {
                //比较是否在城市内
                if (addressList.get(0).getCity() == AppPreferences.getInstance().getCityCode()) {
                    selectedAddress = addressList.get(0);
                } else {
                    selectedAddress = null;
                    mRlDefaultAddr.setVisibility(View.INVISIBLE);
                    mTvSelectAddr.setVisibility(View.VISIBLE);
                    return;
                }
            }
            //赋值地址
            showSelectedAddress();
            checkAddress(false);
        } else {
            selectedAddress = null;
            mRlDefaultAddr.setVisibility(View.INVISIBLE);
            mTvSelectAddr.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                submitOrder();
                break;
            case R.id.iv_left_title_button:
                // The title back button finishes at once unless a time slot has been chosen.
                if (timeSelected) {
                    confirmLeave();
                } else {
                    finish();
                }
                break;
            case R.id.rl_select_coupon:
                // Opens the coupon picker with request code 100. The service id is 9 for household
                // and 1 otherwise, matching the sid that loadOrderPrice sends.
                if (orderType.equals("household")) {
                    CouponActivity.startCouponForResult(ConfirmOrderActivity.this, 100, 9, orderType);
                } else {
                    CouponActivity.startCouponForResult(ConfirmOrderActivity.this, 100, 1, orderType);
                }
                break;
            case R.id.rl_time:
                // Time picking needs an address. The true flag goes to CheckAddressCallback,
                // setting this apart from the checks that pass false after an address changes.
                if (selectedAddress == null) {
                    Toast.makeText(this, "请先选择预约地址", Toast.LENGTH_SHORT).show();
                } else {
                    //判断地址是否可用
                    checkAddress(true);
                }
                break;
            case R.id.rl_address_bg:
                SelectAddressActivity.startWithContext(this);
                break;
        }
    }

    /**
     * Re-enables sliding, then shows the leave dialog; both listeners receive this activity.
     */
    private void confirmLeave() {
        enableSlide();
        showConfirmDialog("温馨提示", "确定要放弃这次预约吗？如有问题可拨打客服电话咨询哦～",
                R.string.text_confirmorder_positived, R.string.text_confirmorder_negatived, new ConfirmDialogClickListener(this),
                new ConfirmDialogDismissListener(this));
    }


    /**
     * Back is consumed only when a time slot has been chosen; otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timeSelected) {
                confirmLeave();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in a fixed order: an address is present, then a complete time slot, then
     * addressInServiceArea. Coupon id, city and type are added only after all three pass. Each
     * failed check shows its own toast and sends nothing.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        if (selectedAddress == null) {
            Toast.makeText(this, "请先选择预约地址", Toast.LENGTH_SHORT).show();
        } else {
            params.put("address_idx", selectedAddress.getAddress_idx() + "");
            if (selectedDayTime != null && selectedDayTime.getDate()
                    != null && selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos()).getPeriod() != null) {
                params.put("book_day", selectedDayTime.getDate());
                params.put("book_period", selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos()).getPeriod() + "");

                //判断地址是否在服务区域内
                if (!addressInServiceArea) {
                    ToastUtil.showToast(this, "服务地址不在服务区域,请重新选择地址!", Toast.LENGTH_SHORT);
                } else {
                    if (selectedCoupon != null) {
                        params.put("coupon_id", selectedCoupon.getId() + "");
                    }
                    params.put("city", AppPreferences.getInstance().getCityCode() + "");
                    String url;
                    // Both branches send the same type value; only the endpoint differs, with year
                    // cards going to the year-card order endpoint.
                    if (orderType.equals("yearcard")) {
                        params.put("type", orderType);
                        url = "https://app.example/api/v2/yearcard/gen_order.php";
                    } else {
                        params.put("type", orderType);
                        url = "https://app.example/api/v2/order/gen_order.php";
                    }
                    HttpClient.request(url, new OrderCallback(this), params);
                }
            } else {
                Toast.makeText(this, "请先选择预约时间", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Records the service id; loadOrderPrice sets it to 9 or 1 together with the sid it sends.
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Disables the time row so repeated taps cannot start parallel requests; this method does not
     * re-enable it. selectedAddress must be non-null, since its index is read without a check.
     */
    final void loadAvailableTimes() {
        mRlTime.setClickable(false);
        mRlTime.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        showLoadingDialog();
        params.put("address_idx", String.valueOf(selectedAddress.getAddress_idx()));
        if (orderType.equals("household")) {
            params.put("sid", "9");
        } else {
            params.put("sid", "1");
        }
        HttpClient.request("https://app.example/api/v2/get_avail_daytime.php", new ConfirmOrderTimeCallback(this), params);
    }

    /**
     * Does nothing when no address is selected. The address line is the detail and doorplate
     * joined with no separator.
     */
    private void showSelectedAddress() {
        if (selectedAddress != null) {
            mRlDefaultAddr.setVisibility(View.VISIBLE);
            mTvSelectAddr.setVisibility(View.INVISIBLE);
            mTvContactName.setText(selectedAddress.getContactor());
            mTvContactAddress.setText(
                    selectedAddress.getDetail() + selectedAddress.getDoorplate());
            mTvContactNumber.setText(
                    selectedAddress.getMobile() + "");
        }
    }

    /**
     * Chosen day with its period list and selected index. It stays null until the time picker
     * returns, and is cleared when the address changes.
     */
    DayTime.DataEntity selectedDayTime;
    /**
     * Null means no usable address; time picking and submission are both refused while it is null.
     */
    AddressInfoBean.DataEntity.UserAddressEntity selectedAddress;
    /**
     * When set, its id is sent as coupon_id in both the quote and the order request.
     */
    CouponInfoBean.DataEntity selectedCoupon;
    /**
     * 9 for household orders and 1 otherwise; set inside loadOrderPrice.
     */
    int serviceId;
    AddressInfoBean.DataEntity addressData;

    /**
     * The order of the else-if chain matters. Result codes 2, 100 and 3 are handled whatever the
     * request code. RESULT_OK is handled only for request 50 (a time slot, followed by a new
     * quote) or 3000 (reload addresses).
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 2) {
            // 选择了新的地址
            if (selectedDayTime != null) {
                selectedDayTime = null;
                mTvTime.setText(R.string.text_input_time);
            }
            selectedAddress = (AddressInfoBean.DataEntity.UserAddressEntity) data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA");
            //刷新地址信息
            showSelectedAddress();
            //判断地址是否可用
            checkAddress(false);
        } else if (resultCode == 100) {
            // A new coupon changes the price, so a new quote is requested right after it is
            // stored.
            selectedCoupon = (CouponInfoBean.DataEntity) data.getSerializableExtra("BundleInputKey_SelectedCoupon");
            loadOrderPrice();
        } else if (resultCode == 3) {
            // Result code 3 returns a whole address list, which goes through the same
            // default-and-city selection as a server response.
            applyAddressData((AddressInfoBean) data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA"));
            checkAddress(false);
        } else if (requestCode == 50 && resultCode == RESULT_OK) {
            selectedDayTime = (DayTime.DataEntity) data.getSerializableExtra("selected_datetime");
            updateTimeText();
            loadOrderPrice();
        } else if (resultCode == RESULT_OK && requestCode == 3000) {
            loadAddresses();
        }
    }

    /**
     * Builds the label as date, two spaces and section description, plus the period description in
     * parentheses when present: "D  S(P)". This is the only place timeSelected becomes true.
     */
    private void updateTimeText() {
        if (selectedDayTime != null) {
            StringBuilder sb = new StringBuilder(selectedDayTime.getDate());
            DayTime.DataEntity.PeriodEntity period = selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos());
            sb.append("  " + period.getSection_desc());
            if (!TextUtils.isEmpty(period.getPeriod_desc())) {
                sb.append("(" + period.getPeriod_desc() + ")");
            }
            mTvTime.setText(sb.toString());
            timeSelected = true;
        }
    }

    /**
     * Asks for confirmation before leaving when a time slot was chosen; otherwise it does nothing,
     * unlike the title button, which finishes.
     */
    @Override
    public void logTest(int flag) {
        //点击返回,判断时间是否选择为过
        if (timeSelected) {
            confirmLeave();
        }
    }


    /**
     * Does nothing without an address. Otherwise it shows the loading dialog and sends the index
     * under addr_idx, not address_idx, together with the same sid rule as elsewhere; the flag is
     * passed through to the callback.
     */
    private void checkAddress(final boolean isSelectTime) {
        if (selectedAddress != null) {
            Map<String, String> params = new HashMap<>();
            showLoadingDialog();
            params.put("addr_idx", selectedAddress.getAddress_idx() + "");
            if (orderType.equals("household")) {
                params.put("sid", "9");
            } else {
                params.put("sid", "1");
            }
            HttpClient.request("https://app.example/api/v2/check_address_v2.php", new CheckAddressCallback(this, isSelectTime), params);
        }
    }
}
