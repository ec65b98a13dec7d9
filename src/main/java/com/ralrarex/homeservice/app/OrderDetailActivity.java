/*
 * Shows one order fetched by its id and offers the actions that the order's server flags allow.
 * onCreate reads the order id and page index, initViews wires the views and hides the bottom bar,
 * and loadOrderDetail queues the request whose result goes to OrderDetailListener. showOrder
 * stores the result in order before binding the text, goods rows and discount rows, because
 * bindOrderViews and createGoodView read that field. Each action button carries the string
 * resource id of its action as its tag, and onActionClick switches on that tag to cancel after
 * confirmation, comment, refund or pay. onActivityResult reloads the detail for request codes 1
 * and 1000.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.OrderCommentActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.DetailOrder;
import com.ralrarex.homeservice.bean.OrderPrice;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.text.DecimalFormat;
import java.util.HashMap;

public class OrderDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private String orderId;
    private int pageIndex;

    private TextView orderNumView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView bookTimeView;
    private TextView payMoneyView;
    private TextView payOnlineView;
    private TextView orderTimeView;

    private TextView leftButton;
    private TextView rightButton;

    private LinearLayout goodsContainer;
    private LinearLayout favsContainer;

    private LinearLayout bottomBar;

    private LinearLayout refundLayout;

    private TextView refundDescView;
    private TextView sidNameView;

    /**
     * Set only by showOrder. createGoodView, the refund note in bindOrderViews and the pay action
     * all read it, so each of them depends on an order having been loaded.
     */
    private DetailOrder order;

    /**
     * Packs the order id and the caller's page index under the keys that onCreate reads.
     */
    public static void start(Activity activity, String orderId, int pageIndex) {
        Intent i = new Intent(activity, OrderDetailActivity.class);
        i.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        i.putExtra("BUNDLE_KEY_PAGE_INDEX", pageIndex);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID");
        // Falls back to -1 when the page index extra is absent.
        pageIndex = getIntent().getIntExtra("BUNDLE_KEY_PAGE_INDEX",
                -1);
        initViews();
        loadOrderDetail();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backView = findViewById(R.id.iv_left_title_button);

        titleView.setText(R.string.text_order_detail);
        backView.setOnClickListener(this);

        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        addressView = (TextView) findViewById(R.id.tv_address);
        bookTimeView = (TextView) findViewById(R.id.tv_book_time);
        payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
        payOnlineView = (TextView) findViewById(R.id.tv_pay_online);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);

        leftButton = (TextView) findViewById(R.id.tv_left_btn);
        rightButton = (TextView) findViewById(R.id.tv_right_btn);

        refundDescView = (TextView) findViewById(R.id.tv_refund_des);
        sidNameView = (TextView) findViewById(R.id.tv_sid_name);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        refundLayout = (LinearLayout) findViewById(R.id.ll_refund);

        goodsContainer = (LinearLayout) findViewById(R.id.ll_goods);
        favsContainer = (LinearLayout) findViewById(R.id.ll_favs);

        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
        // Stays hidden until bindOrderViews has decided which action buttons apply.
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                // exit from this activity
                finish();
                break;
            case R.id.tv_left_btn:
            case R.id.tv_right_btn:
                // the tag holds the R.string id of the action
                onActionClick(v);
                break;
        }
    }

    private void onActionClick(View actionButton) {
        // A hidden button's tag is cleared to null, so it fails this check and does nothing.
        // setTag with a resource id stores an Integer, which passes.
        if (actionButton.getTag() instanceof Integer) {
            int actionId = ((Integer) actionButton.getTag()).intValue();
            switch (actionId) {
                // cancel order
                case R.string.text_cancel_order:
                    showConfirmDialog("提示", "你确定要取消订单吗？",
                            new CancelConfirmListener(this));
                    break;
                // comment order
                case R.string.text_comment_order:
                    OrderCommentActivity.start(this, orderId);
                    break;
                // refund
                case R.string.text_me_Refund:
                    RefundActivity.start(this, orderId,
                            1000);
                    break;
                // pay
                case R.string.text_me_pay:
                    // The sid is passed as text, and the amount comes from the stored order's
                    // total price.
                    PayTypeActivity.startForExistingOrder(this, orderId,
                            String.valueOf(order.getSid()),
                            order.getTotal_price());
                    break;
            }
        }
    }

    /**
     * Sends the order id under order_id, and the reply goes to CancelOrderListener. Nothing in
     * this class calls it directly; the confirmation dialog's listener is given this activity.
     */
    final void cancelOrder() {
        showLoadingDialog();
        HashMap<String, String> requestData = new HashMap<String, String>(1);
        requestData.put("order_id", orderId);
        DataRequest<Void> request = new DataRequest<Void>(
                "https://api.orders.example/android/v1/order/cancel_order.php", requestData,
                new CancelOrderListener(this), "data", Void.class);
        RequestManager.add(request);
    }

    /**
     * The order id goes out under the key oid, unlike order_id in cancelOrder. Called from
     * onCreate and again from onActivityResult to refresh the screen.
     */
    final void loadOrderDetail() {
        showLoadingDialog();
        HashMap<String, String> requestData = new HashMap<String, String>(1);
        requestData.put("oid", orderId);
        DataRequest<DetailOrder> request = new DataRequest<DetailOrder>(
                "https://api.orders.example/android/v1/order/order_detail.php", requestData,
                new OrderDetailListener(this), "data",
                DetailOrder.class);
        RequestManager.add(request);
    }

    /**
     * A null result is ignored and the previous display stays. order must be assigned before the
     * fill steps, because createGoodView and bindOrderViews read the field and not the parameter.
     */
    final void showOrder(DetailOrder detailOrder) {
        if (detailOrder != null) {
            order = detailOrder;
            bindOrderViews(detailOrder);
            fillGoods(detailOrder.getGoods_list());
            fillFavs(detailOrder.getFav_list());
        }
    }

    private void bindOrderViews(DetailOrder detailOrder) {
        // Any sid other than 1, 2, 4 or 5 leaves the service name text as it was.
        switch (detailOrder.getSid()) {
            case 1:
                sidNameView.setText(R.string.text_appliance_maintain);
                break;
            case 2:
                sidNameView.setText(R.string.text_appliance_repair);
                break;
            case 4:
                sidNameView.setText(R.string.text_appliance_recovery);
                break;
            case 5:
                sidNameView.setText(R.string.text_appliance_replacement);
                break;
        }
        orderNumView.setText(getString(R.string.text_order_num,
                detailOrder.getOrder_sn()));
        nameView.setText(getString(R.string.text_customer,
                detailOrder.getContactor()));
        phoneView.setText(getString(R.string.text_customer_phone,
                detailOrder.getMobile()));
        addressView.setText(getString(R.string.text_customer_address,
                detailOrder.getAddress()));

        // Without a booking day the row is hidden; otherwise the day and the period are joined by
        // one space.
        if (TextUtils.isEmpty(detailOrder.getBook_day())) {
            bookTimeView.setVisibility(View.GONE);
        } else {
            bookTimeView.setVisibility(View.VISIBLE);
            bookTimeView.setText(getString(R.string.text_order_booktime,
                    detailOrder.getBook_day() + " "
                            + detailOrder.getBook_period()));
        }

        // For sid 2, a total under 0.01 counts as zero: a total of 0.0 shows the free-check text
        // in orange, while 0.01 shows the normal price. Sid 4 uses the pay-to-customer wording,
        // and every other sid uses the plain price.
        if (detailOrder.getSid() == 2 && detailOrder.getTotal_price() < 0.01f) {
            payMoneyView.setText(R.string.text_free_check);
            payMoneyView.setTextColor(getResources().getColor(
                    R.color.light_orange));
        } else if (detailOrder.getSid() == 4) {
            payMoneyView.setText(getString(R.string.text_pay_to_custormer,
                    detailOrder.getTotal_price()));
        } else {
            payMoneyView.setText(getString(R.string.text_order_price,
                    detailOrder.getTotal_price()));
        }

        // Orders with sid 4 get no pay-online line.
        if (detailOrder.getSid() == 4) {
            payOnlineView.setVisibility(View.GONE);
        } else {
            payOnlineView.setText(getString(R.string.text_pay_online_later,
                    detailOrder.getPay_type_desc()));
        }

        orderTimeView.setText(getString(R.string.text_order_time,
                detailOrder.getAdd_time()));

        // cancel order
        leftButton.setVisibility(View.VISIBLE);
        // Cancel is offered only when can_cancel is exactly 1. Otherwise the tag is cleared, so
        // onActionClick ignores the button.
        if (detailOrder.getCan_cancel() == 1) {
            leftButton.setText(R.string.text_cancel_order);
            leftButton.setTag(R.string.text_cancel_order);
        } else {
            leftButton.setVisibility(View.GONE);
            leftButton.setTag(null);
        }

        // Before the actions are chosen, the bar and the right button are both shown; they are
        // hidden again below if nothing applies.
        bottomBar.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);

        // The right button takes the first action that applies: pay, then comment, then refund.
        // When both pay and comment apply, comment takes over the left button and replaces any
        // cancel set above. For example, with can_cancel, can_alipay and can_comment all 1, the
        // left button shows comment and the right shows pay.
        if (detailOrder.getCan_alipay() == 1) {
            rightButton.setText(R.string.text_me_pay);
            rightButton.setTag(R.string.text_me_pay);
            if (detailOrder.getCan_comment() == 1) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton
                        .setTextColor(getResources().getColor(R.color.light_orange));
                leftButton.setText(R.string.text_comment_order);
                leftButton.setTag(R.string.text_comment_order);
            }
        } else if (detailOrder.getCan_comment() == 1) {
            rightButton.setText(R.string.text_comment_order);
            rightButton.setTag(R.string.text_comment_order);
        } else if (detailOrder.getCan_refund() == 1) {
            rightButton.setText(R.string.text_me_Refund);
            rightButton.setTag(R.string.text_me_Refund);
        } else {
            rightButton.setVisibility(View.GONE);
            rightButton.setTag(null);
        }

        // The bar is hidden when neither button is still visible.
        if (leftButton.getVisibility() == View.VISIBLE
                || rightButton.getVisibility() == View.VISIBLE) {
            // show
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        // Reads the stored order, which showOrder has just set to the same object as detailOrder.
        if (TextUtils.isEmpty(order.getCan_refund_desc())) {
            refundLayout.setVisibility(View.GONE);
        } else {
            refundLayout.setVisibility(View.VISIBLE);
            // show refund desc
            refundDescView.setText(order.getCan_refund_desc());
        }
    }

    /**
     * Clears earlier rows first so that a reload does not duplicate them, then adds one row per
     * good. Returns true only for a null array; an empty array adds nothing and returns false.
     */
    private boolean fillGoods(DetailOrder.Good[] goods) {
        boolean noGoods = false;

        goodsContainer.removeAllViews();
        if (goods == null) {
            noGoods = true;
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < goods.length; i++) {
                View view = createGoodView(inflater, goods[i]);
                goodsContainer.addView(view);
            }
        }
        return noGoods;
    }

    /**
     * Builds one goods row. The row is inflated without a parent, and fillGoods adds it to
     * goodsContainer.
     */
    private View createGoodView(LayoutInflater inflater, DetailOrder.Good good) {
        View v = inflater.inflate(R.layout.item_order_goods, null);

        // Only the gray image URL is used. An empty string is passed when it is empty, and the
        // default icon resource is set before the URL.
        String imgUrl = "";
        if (!TextUtils.isEmpty(good.getImg_url_gray())) {
            imgUrl = good.getImg_url_gray();
        }
        NetworkImageView goodImgView = (NetworkImageView) v
                .findViewById(R.id.niv_goods_img);
        goodImgView.setDefaultImageResId(R.drawable.icon_default);
        goodImgView.setImageUrl(getActivitySimpleName(), imgUrl,
                new DefaultImageListener());

        TextView goodsNameView = (TextView) v
                .findViewById(R.id.tv_goods_name);
        goodsNameView.setText(good.getHtype_name());

        TextView priceView = (TextView) v.findViewById(R.id.tv_price);

        if (order.getSid() == 2) {
            //the service is repair, so the good price should be hidden
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setTextColor(getResources()
                    .getColor(R.color.light_orange));

            // The pattern #.## prints at most two decimals and drops trailing zeros: 12.5 stays
            // 12.5, 12.0 becomes 12 and 3.456 becomes 3.46. The result then fills the text_price
            // pattern.
            String price = getString(R.string.text_price, new DecimalFormat(
                    "#.##").format(good.getPrice()));

            if (!TextUtils.isEmpty(good.getType())
                    && good.getType().equals("old")) {
                // the good price should be marked with a minus sign character
                price = '-' + price;
                priceView
                        .setTextColor(getResources().getColor(R.color.text_color_9));
            }
            priceView.setText(price);
        }

        TextView numView = (TextView) v.findViewById(R.id.tv_num);
        // The quantity shows as x followed by the number, for example x 2. Goods of type old get
        // the grey colour instead of orange.
        numView.setText("x " + good.getNum());
        numView.setTextColor(getResources().getColor(R.color.light_orange));
        if (!TextUtils.isEmpty(good.getType())
                && good.getType().equals("old")) {
            numView.setTextColor(getResources().getColor(R.color.text_color_9));
        }

        TextView goodsNum = (TextView) v.findViewById(R.id.tv_goods_num);

        // Sub-items are joined as name, x, num, with 、 after each, and then the last character,
        // the trailing 、, is removed. Two entries A with 1 and B with 2 give Ax1、Bx2. The
        // non-empty check keeps the removal from running on an empty builder.
        if (good.getGps_list() != null && good.getGps_list().length != 0) {
            goodsNum.setVisibility(View.VISIBLE);
            DetailOrder.GpsList[] gps = good.getGps_list();
            StringBuilder s = new StringBuilder();

            for (int i = 0; i != gps.length; i++) {
                DetailOrder.GpsList goodsList = gps[i];
                s.append(goodsList.getName() + "x" + goodsList.getNum());
                s.append("、");
            }
            s.replace(s.length() - 1, s.length(), "");
            goodsNum.setText(s.toString());
        }
        return v;
    }

    /**
     * Rebuilds the discount rows from scratch, and a null array leaves the container empty. Each
     * row shows the description and, for positive amounts, the amount with a leading minus; for
     * example, 5 gives - followed by the text_price text for 5.
     */
    private void fillFavs(OrderPrice.FavList[] favs) {
        favsContainer.removeAllViews();
        if (favs != null) {
            LayoutInflater inflater = LayoutInflater.from(this);

            for (int i = 0; i != favs.length; i++) {
                OrderPrice.FavList fav = favs[i];
                View v = inflater.inflate(R.layout.item_order_fav, null);

                favsContainer.addView(v);

                TextView favNameView = (TextView) v
                        .findViewById(R.id.tv_fav_name);
                TextView favPriceView = (TextView) v
                        .findViewById(R.id.tv_fav_price);

                favNameView.setText(fav.getDesc());

                if (fav.getFav_money() <= 0) {
                    // view is invisible but remain space
                    favPriceView.setVisibility(View.INVISIBLE);
                } else {
                    favPriceView.setVisibility(View.VISIBLE);
                    favPriceView.setText("-"
                            + getString(R.string.text_price, new DecimalFormat(
                                    "#.##").format(fav.getFav_money())));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 13 is accepted alongside RESULT_OK, and any other result leaves the screen
        // unchanged. Both handled request codes simply reload the detail from the server.
        if (resultCode == RESULT_OK || resultCode == 13) {
            switch (requestCode) {
                // comment order
                case 1:
                    loadOrderDetail();
                    break;
                // refund (started with 1000)
                case 1000:
                    loadOrderDetail();
                    break;
            }
        }
    }
}
