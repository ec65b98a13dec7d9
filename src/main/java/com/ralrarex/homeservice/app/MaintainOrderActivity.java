/*
 * Shows the order confirmation screen for a list of service items passed in the launching intent,
 * then hands the finished order to PayTypeActivity. onCreate reads the items, binds the views,
 * starts a price request and draws one goods row per item. Each address or time chosen in
 * OrderAddressDateView, and each coupon returned from CouponActivity, triggers requestOrderPrice
 * again with the current coupon id, period, day, city and district. showOrderPrice is private and
 * is reached only through the static onOrderPriceLoaded; it rebuilds the coupon area and the
 * discount rows. The complete button checks address, address validity and time, in that order,
 * before opening payment.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.bean.CouponInfoBean;
import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.OrderAddressDateView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the back button, the complete button and the coupon row, and receives
 * address, time and validity callbacks from the address/date view.
 */
public class MaintainOrderActivity extends BaseActivity implements View.OnClickListener, OrderAddressDateView.AddressDateCallBack {
    private static final String BUNDLE_KEY_APPLIANCE_SERVICE_ITEM = "BUNDLE_KEY_APPLIANCE_SERVICE_ITEM";

    private LinearLayout goodsLayout;
    private LinearLayout favsLayout;

    Button completeButton;
    private View lineView;
    private OrderAddressDateView addressDateView;
    private TextView titleView;
    TextView moneyView;
    private TextView couponMoneyView;
    private ImageView couponArrowView;
    private LinearLayout errorTipLayout;

    private Address.UserAddress userAddress;// 地址信息
    private DayTime dayTime;// 预约信息
    /**
     * Raw list whose elements fillGoodsList casts to ServiceItem one by one.
     */
    private List serviceItems;// 服务项数据
    /**
     * Starts true, so an address counts as usable until onFlagChanged reports otherwise.
     */
    private boolean addressValid = true;

    /**
     * The complete button reads the total price and online-pay cut from this object, and the
     * coupon row opens the picker only when its coupon flag is 1.
     */
    OrderPrice orderPrice;
    /**
     * Starts empty and is sent as coupon_id on every price request until a coupon comes back from
     * CouponActivity.
     */
    private String couponId = "";// 优惠券Id 通过选择的更改

    // 供价格请求的回调调用
    static void onOrderPriceLoaded(MaintainOrderActivity activity, OrderPrice price) {
        // The only caller of showOrderPrice in this class.
        activity.showOrderPrice(price);
    }

    public static void start(Context context, List serviceItems) {
        Intent intent = new Intent(context, MaintainOrderActivity.class);
        // The list is stored as a Serializable extra, so each item must be serializable for the
        // intent to be delivered.
        intent.putExtra(BUNDLE_KEY_APPLIANCE_SERVICE_ITEM, (Serializable) serviceItems);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_order);

        // Read before initViews and fillGoodsList, because fillGoodsList walks this list.
        serviceItems = (List) getIntent().getSerializableExtra(BUNDLE_KEY_APPLIANCE_SERVICE_ITEM);

        initViews();
        // 加载服务价格数据
        requestOrderPrice();
        // 填充下单商品清单数据
        fillGoodsList();

    }

    private void initViews() {
        findViewById(R.id.rl_coupon).setOnClickListener(this);
        this.goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
        this.completeButton = (Button) findViewById(R.id.btn_complete);
        this.completeButton.setOnClickListener(this);
        this.favsLayout = (LinearLayout) findViewById(R.id.ll_favs);
        this.lineView = findViewById(R.id.v_line);
        this.addressDateView = (OrderAddressDateView) findViewById(R.id.v_address_date);
        this.addressDateView.setSid(1);
        this.addressDateView.setOnAddressDateCallBack(this);
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.tv_activity_title);
        this.titleView.setText(getString(R.string.text_commit_order));
        this.moneyView = (TextView) findViewById(R.id.tv_money);
        this.couponMoneyView = (TextView) findViewById(R.id.tv_coupon_money);
        this.couponArrowView = (ImageView) findViewById(R.id.iv_coupon_arrow);
        this.errorTipLayout = (LinearLayout) findViewById(R.id.ll_error_tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.btn_complete:

                if (userAddress == null) {
                    Toast.makeText(this, R.string.text_select_address, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!addressValid) {
                    Toast.makeText(this, R.string.text_address_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (dayTime == null) {
                    Toast.makeText(this, R.string.text_select_time, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (userAddress == null || dayTime == null) {
                    return;
                }

                DayTime.Period p[] = dayTime.getPeriod();
                // getSelectPos indexes the period array of the chosen day to pick the booked time
                // slot.
                DayTime.Period period = p[dayTime.getSelectPos()];

                // Passes the address index, date and period string together with the total, coupon
                // id and online-pay cut taken from the latest price response.
                PayTypeActivity.startForNewOrder(this, userAddress.getAddress_idx(), dayTime.getDate(),
                        period.getPeriod(), "", 1, orderPrice.getTotal_price(), couponId, orderPrice.getOnlinepaycut());
                break;
            case R.id.rl_coupon:
                // Request code 100 matches the coupon case in onActivityResult.
                if (orderPrice != null && orderPrice.getUser_coupon_flag() == 1) {
                    CouponActivity.startCouponForResult(this, 100, 1, null);
                }
                break;
        }
    }

    /**
     * Clears the goods container and adds one inflated row per service item, in list order.
     */
    private void fillGoodsList() {
        goodsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i != serviceItems.size(); i++) {
            ServiceItem item = (ServiceItem) serviceItems.get(i);
            String imgUrl = "";
            // Uses the gray image URL when it is non-empty; otherwise an empty URL is passed and
            // the row keeps its default icon resource.
            if (!TextUtils.isEmpty(item.getImg_url_gray())) {
                imgUrl = item.getImg_url_gray();
            }

            View view = createGoodsView(inflater, imgUrl, item.getName(), item.getPrice(), item.getNum(), item);
            View lineView = view.findViewById(R.id.v_goods_line);
            // Only the final row hides its divider; with three items, only the row at i == 2 does.
            if (i == serviceItems.size() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            }
            goodsLayout.addView(view);
        }
    }

    /**
     * Builds one goods row with image, name, price and quantity, plus a specification line when
     * the item defines a quantity range.
     */
    private View createGoodsView(LayoutInflater inflater, String imgUrl, String name, float price, int num, ServiceItem serviceItem) {
        View container = inflater.inflate(R.layout.item_order_goods, null);
        NetworkImageView imageView = (NetworkImageView) container.findViewById(R.id.niv_goods_img);
        imageView.setDefaultImageResId(R.drawable.icon_default);
        imageView.setImageUrl(getActivitySimpleName(), imgUrl, new DefaultImageListener());

        // 商品名称
        TextView nameView = (TextView) container.findViewById(R.id.tv_goods_name);
        nameView.setText(name);

        // 价格
        TextView priceView = (TextView) container.findViewById(R.id.tv_price);
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 12.50 shows
        // as 12.5 and 30.0 as 30.
        priceView.setText(getString(R.string.text_price, new DecimalFormat("#.##").format(price)));

        // 数量
        TextView numView = (TextView) container.findViewById(R.id.tv_num);
        numView.setText("x " + num);

        // 规格属性
        TextView specsView = (TextView) container.findViewById(R.id.tv_goods_num);
        // When either bound is 0, the row returns without touching the spec view, leaving it at
        // its layout visibility.
        if (serviceItem.getMin_num() == 0 || serviceItem.getMax_num() == 0) {
            return container;
        }

        specsView.setVisibility(View.VISIBLE);

        ServiceItem.Gps[] gps = serviceItem.getGps();
        StringBuilder specsStr = new StringBuilder();
        for (int i = 0; i != gps.length; i++) {
            ServiceItem.Gps g = gps[i];
            // A group whose pv_id is -1 is skipped; other groups contribute the first prop value
            // whose pv_id equals the group's pv_id.
            if (g.getPv_id() == -1) {
                continue;
            }
            int id = g.getPv_id();

            ServiceItem.PropValues[] values = g.getProp_values();
            for (int j = 0; j != values.length; j++) {
                if (id == values[j].getPv_id()) {
                    // Each match appends the property name, "x" and the value, followed by a
                    // separator; groups A and B with values a and b yield "Axa、Bxb、".
                    specsStr.append(g.getProp_name() + "x" + values[j].getItem());
                    specsStr.append("、");
                    break;
                }

            }
        }

        if (specsStr.length() > 0) {
            // Removes the trailing separator, turning "Axa、Bxb、" into "Axa、Bxb"; an empty builder
            // is left as is.
            specsStr.replace(specsStr.length() - 1, specsStr.length(), "");// 去掉最后一个顿号
        }

        specsView.setText(specsStr.toString());

        return container;
    }

    /**
     * The coupon area is set first from the stored price flag, then any "coupon" entry in the fav
     * list overwrites it with the discount amount in orange.
     */
    private void showOrderPrice(OrderPrice orderPrice) {
        // 更新优惠券区域显示
        if (this.orderPrice != null && this.orderPrice.getUser_coupon_flag() == 1) {
            // 优惠券，有可用的，设置箭头显示
            couponMoneyView.setVisibility(View.GONE);
            couponArrowView.setVisibility(View.VISIBLE);
        } else {
            // 优惠券 无可用的 不显示优惠券金额 直接显示"无可用优惠劵"
            couponArrowView.setVisibility(View.INVISIBLE);// 直接把箭头隐藏掉
            couponMoneyView.setVisibility(View.VISIBLE);
            couponMoneyView.setText("无可用优惠劵");
            couponMoneyView.setTextColor(getResources().getColor(R.color.text_color_9));
        }
        // 根据获取到的优惠项目信息进行填充优惠项数据
        lineView.setVisibility(View.INVISIBLE);
        favsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        OrderPrice.FavList[] favLists = orderPrice.getFav_list();
        if (favLists.length != 0) {
            lineView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i != favLists.length; i++) {
            OrderPrice.FavList favList = favLists[i];
            // Coupon entries produce no row of their own; only other activity types are inflated
            // into favsLayout.
            if (favList.getAct_type().equals("coupon")) {
                // 如果是优惠券则显示在优惠券金额处
                couponMoneyView.setVisibility(View.VISIBLE);
                couponMoneyView.setText("-" + PriceFormatter.format(this, favList.getFav_money()));
                couponMoneyView.setTextColor(getResources().getColor(R.color.light_orange));
            } else {
                View favView = inflater.inflate(R.layout.item_order_fav, null);
                favsLayout.addView(favView);
                TextView nameView = (TextView) favView.findViewById(R.id.tv_fav_name);
                TextView priceView = (TextView) favView.findViewById(R.id.tv_fav_price);
                // Each row's own divider, which shadows the field of the same name.
                View lineView = favView.findViewById(R.id.v_fav_line);
                nameView.setText(favList.getDesc());
                // A zero or negative discount hides the amount but still shows the description.
                if (favList.getFav_money() <= 0) {
                    priceView.setVisibility(View.INVISIBLE);
                } else {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText("-" + PriceFormatter.format(this, favList.getFav_money()));
                }
                // The entry at the last index hides its row divider.
                if (i == favLists.length - 1) {
                    lineView.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    private void requestOrderPrice() {
        showLoadingDialog();
        // The complete button is disabled each time a price request starts.
        completeButton.setEnabled(false);

        Map<String, String> map = new HashMap<String, String>(5);
        String period = "";
        String day = "";
        String city = "";
        String dist = "";
        // The period and day are sent only after onTimeSelected has supplied a DayTime, and city
        // and district only after an address is chosen.
        if (dayTime != null) {
            period = dayTime.getPeriod()[dayTime.getSelectPos()].getPeriod();
            day = dayTime.getDate();
        }

        if (userAddress != null) {
            city = String.valueOf(userAddress.getCity());
            dist = String.valueOf(userAddress.getDist());
        }

        map.put("coupon_id", couponId);
        map.put("book_period", period);
        map.put("book_day", day);
        map.put("city", city);
        map.put("dist", dist);

        // The response's "data" field is parsed into OrderPrice and delivered to
        // OrderPriceListener.
        RequestManager.add(new DataRequest("http://app.service-portal.example/android/v1/order/get_order_price.php", map,
                new OrderPriceListener(this), "data", OrderPrice.class));
    }

    @Override
    public void onAddressSelected(Address.UserAddress mUserAddress) {
        this.userAddress = mUserAddress;
        // Changing the address can change the price, so the order is repriced at once.
        requestOrderPrice();
    }

    @Override
    public void onTimeSelected(DayTime mDayTime) {
        this.dayTime = mDayTime;
        requestOrderPrice();
    }

    @Override
    public void onFlagChanged(boolean flag) {
        // The complete button also reads this flag and refuses to continue while it is false.
        addressValid = flag;
        if (!addressValid) {// 选择了一个不可用的地址，显示一个提示，让用户能看到
            errorTipLayout.setVisibility(View.VISIBLE);
        } else {// 地址可用或未选择地址，把提示去掉
            errorTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 100 and 2 are handled; any other result is ignored.
        if (resultCode == 100 || resultCode == 2) {
            switch (requestCode) {
                case 100:// 优惠信息
                    // Stores the chosen coupon's id and reprices the order, so the new discount
                    // shows in the coupon area.
                    CouponInfoBean.DataEntity selectedCoupon = (CouponInfoBean.DataEntity) data.getSerializableExtra("BundleInputKey_SelectedCoupon");
                    this.couponId = String.valueOf(selectedCoupon.getId());
                    requestOrderPrice();
                    break;
                default:
                    // Request codes other than the coupon picker's are handed to the address/date
                    // view's own handler.
                    addressDateView.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
