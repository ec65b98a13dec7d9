/*
 * Confirms an order for the recovery service, with sid fixed to 4 in every request. It receives
 * the selected ServiceItem list through the intent and lists the goods. It requests an order price
 * at creation and again each time OrderAddressDateView reports a new address or time. The price
 * reply goes to OrderPriceResponseListener, and updateFavList lets classes in this package redraw
 * the discount rows from an OrderPrice. Submitting needs a chosen address that is flagged valid
 * and a chosen time; it then posts gen_order with the address index, day and period.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.SelectAddressActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.app.model.Order;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecoveryOrderActivity extends BaseActivity implements View.OnClickListener, OrderAddressDateView.AddressDateCallBack {

    /**
     * Raw list of ServiceItem taken from the intent; showGoods reads its size without a null
     * check.
     */
    private List items;
    private Address.UserAddress address;
    private DayTime dayTime;
    /**
     * Starts true and follows onFlagChanged; submission is refused while it is false.
     */
    private boolean addressValid = true;

    Button submitButton;

    private View lineView;
    private LinearLayout goodsLayout, errorTip;
    private LinearLayout favLayout;

    private OrderAddressDateView addressDateView;

    private TextView titleView;

    TextView moneyView;

    OrderPrice orderPrice;

    // Static entry point to showFavList for helper classes in this package
    static void updateFavList(RecoveryOrderActivity activity, OrderPrice price) {
        activity.showFavList(price);
    }

    public static void start(Context c, List items) {
        Intent i = new Intent(c, RecoveryOrderActivity.class);
        // The list is cast to Serializable, so a List implementation that isn't serializable fails
        // here with a ClassCastException.
        i.putExtra("BUNDLE_KEY_APPLIANCE_SERVICE_ITEM", (Serializable) items);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_order);

        items = (List) getIntent().getSerializableExtra("BUNDLE_KEY_APPLIANCE_SERVICE_ITEM");

        initViews();
        loadPrice();
        showGoods();
    }

    private void initViews() {
        goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
        submitButton = (Button) findViewById(R.id.btn_complete);
        submitButton.setOnClickListener(this);
        favLayout = (LinearLayout) findViewById(R.id.ll_favs);
        lineView = findViewById(R.id.v_line);

        addressDateView = (OrderAddressDateView) findViewById(R.id.v_address_date);
        // The address and date view is given sid 4, matching the fixed sid of the requests.
        addressDateView.setSid(4);
        addressDateView.setOnAddressDateCallBack(this);

        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_activity_title);
        titleView.setText(getString(R.string.text_commit_order));
        moneyView = (TextView) findViewById(R.id.tv_money);
        errorTip = (LinearLayout) findViewById(R.id.ll_error_tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                // 选择地址
                SelectAddressActivity.startWithContext(this);
                break;
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.btn_complete:
                // The checks run in order: address, then validity, then time. Each failure shows
                // its own toast and stops.
                if (address == null) {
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

                if (address == null || dayTime == null) {
                    return;
                }

                submitOrder();
        }
    }

    private void submitOrder() {
        showLoadingDialog();

        Map<String, String> param = new HashMap<String, String>();
        param.put("address_idx", String.valueOf(address.getAddress_idx()));
        param.put("book_day", dayTime.getDate());
        // The period sent is the entry at the chosen time's selectPos.
        param.put("book_period", dayTime.getPeriod()[dayTime.getSelectPos()].getPeriod());
        param.put("sid", String.valueOf(4));

        DataRequest request = new DataRequest(
                "https://api.appliance.example/android/v1/recycle/gen_order.php", param,
                new OrderResponseListener(this),
                "data",
                Order.class
        );

        RequestManager.add(request);
    }

    private void showGoods() {
        goodsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i != items.size(); ++i) {
            ServiceItem item = (ServiceItem) items.get(i);

            // An item without a gray image URL passes an empty string on to createGoodsView.
            String goodsImg = "";

            if (!TextUtils.isEmpty(item.getImg_url_gray())) {
                goodsImg = item.getImg_url_gray();
            }

            View view = createGoodsView(inflater, goodsImg, item.getName(), item.getPrice(), item.getNum(), item);
            View lineView = view.findViewById(R.id.v_goods_line);

            // The divider under the last goods row is hidden. This local view shadows the lineView
            // field.
            if (i == items.size() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            }

            goodsLayout.addView(view);
        }
    }

    private View createGoodsView(LayoutInflater inflater, String urlImg, String goodsName,
                                 float goodsPrice, int num, ServiceItem serviceItem) {
        View view = inflater.inflate(R.layout.item_order_goods, null);

        NetworkImageView goodsImg = (NetworkImageView) view.findViewById(R.id.niv_goods_img);
        goodsImg.setDefaultImageResId(R.drawable.icon_default);
        goodsImg.setImageUrl(getActivitySimpleName(), urlImg, new DefaultImageListener());

        TextView name = (TextView) view.findViewById(R.id.tv_goods_name);
        name.setText(goodsName);

        TextView price = (TextView) view.findViewById(R.id.tv_price);
        price.setText(PriceFormatter.format(this, goodsPrice));

        TextView amount = (TextView) view.findViewById(R.id.tv_num);
        amount.setText("x " + num);

        TextView gpsName = (TextView) view.findViewById(R.id.tv_goods_num);

        // Per-property counts appear only when both min_num and max_num are non-zero.
        if (serviceItem.getMin_num() != 0 && serviceItem.getMax_num() != 0) {
            gpsName.setVisibility(View.VISIBLE);

            ServiceItem.Gps[] gps = serviceItem.getGps();
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i != gps.length; ++i) {
                ServiceItem.Gps g = gps[i];
                // Each Gps whose pv_id isn't 0 adds "name x pv_id、". For example, A with 2, B with
                // 0 and C with 1 give "Ax2、Cx1" once the last separator is cut.
                if (g.getPv_id() != 0) {
                    stringBuilder.append(g.getProp_name() + "x" + g.getPv_id());
                    stringBuilder.append("、");
                }
            }

            // Drop the trailing separator
            if (stringBuilder.length() > 0) {
                stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
            }
            gpsName.setText(stringBuilder.toString());
        }

        return view;
    }

    private void showFavList(OrderPrice price) {
        // The separator is hidden first and shown again only when there are discounts. The
        // discount rows are rebuilt from scratch on each call.
        lineView.setVisibility(View.INVISIBLE);
        favLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        OrderPrice.FavList[] favList = price.getFav_list();

        if (favList.length != 0) {
            lineView.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i != favList.length; ++i) {
            OrderPrice.FavList f = favList[i];
            View v = inflater.inflate(R.layout.item_order_fav, null);

            favLayout.addView(v);

            TextView favName = (TextView) v.findViewById(R.id.tv_fav_name);
            TextView favMoney = (TextView) v.findViewById(R.id.tv_fav_price);
            View lineView = v.findViewById(R.id.v_fav_line);

            favName.setText(f.getDesc());

            // A fav_money of zero or less hides the amount; otherwise it is shown as a minus sign
            // followed by the formatted amount.
            if (f.getFav_money() <= 0) {
                favMoney.setVisibility(View.INVISIBLE);
            } else {
                favMoney.setVisibility(View.VISIBLE);
                favMoney.setText("-" + PriceFormatter.format(this, f.getFav_money()));
            }

            // The divider under the last discount row is hidden; this local view also shadows the
            // field.
            if (i == favList.length - 1) {
                lineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void loadPrice() {
        showLoadingDialog();

        // Submit is disabled at the start of every price load.
        submitButton.setEnabled(false);

        Map<String, String> map = new HashMap<String, String>(5);
        String bookPeriod = "";
        String date = "";
        String city = "";
        String dist = "";

        // A missing time or address sends empty strings for its fields; the request is still made.
        if (dayTime != null) {
            bookPeriod = dayTime.getPeriod()[dayTime.getSelectPos()].getPeriod();
            date = dayTime.getDate();
        }

        if (address != null) {
            city = String.valueOf(address.getCity());
            dist = String.valueOf(address.getDist());
        }

        map.put("sid", "4");
        map.put("book_period", bookPeriod);
        map.put("book_day", date);
        map.put("city", city);
        map.put("dist", dist);

        DataRequest request = new DataRequest("https://api.appliance.example/android/v1/recycle/get_order_price.php",
                map, new OrderPriceResponseListener(this), "data", OrderPrice.class);

        RequestManager.add(request);
    }

    @Override
    public void onAddressSelected(Address.UserAddress userAddress) {
        this.address = userAddress;
        loadPrice();
    }

    @Override
    public void onTimeSelected(DayTime dayTime) {
        this.dayTime = dayTime;
        loadPrice();
    }

    // 地址不可用处理
    @Override
    public void onFlagChanged(boolean flag) {
        // The flag is kept for the submit check. false shows errorTip, and true removes it with
        // GONE.
        addressValid = flag;

        if (!addressValid) {
            errorTip.setVisibility(View.VISIBLE);
        } else {
            errorTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is forwarded to the address and date view. Any other result is
        // ignored, and super is never called.
        if (resultCode != 2) {
            return;
        }

        addressDateView.onActivityResult(requestCode, resultCode, data);
    }
}
