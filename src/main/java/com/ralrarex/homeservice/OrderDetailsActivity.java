/*
 * Shows the details of one service order and offers the actions the server allows on it: pay,
 * cancel, comment and buy again. Either static starter puts the order id, and optionally a "from"
 * tag, into the intent; onCreate and onNewIntent both read those extras in initViews and then
 * request the order detail. bindOrderDetail rebuilds every list from an OrderDetailsInfoBean and
 * decides which action buttons and rows are visible. Click handling sends the pay and cancel
 * requests with callback objects that are handed this activity. The share button can be dragged
 * around the screen, and a short tap on it opens the share dialog. The static expAlipayPending
 * flag is shared by every instance.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.ralrarex.homeservice.bean.OrderDetailsInfoBean;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.bean.SimpleOrderBean;
import com.ralrarex.homeservice.dialog.ShareDialog;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.ImageUtil;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.share.ShareListener;
import com.ralrarex.homeservice.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseSliderActivity
        implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Tapping this view closes the cancel reason picker and asks for confirmation; see the
     * tv_cancel_reson_complete case in onClick.
     */
    @Bind(R.id.tv_cancel_reson_complete)
    TextView mTvCancelResonComplete;
    @Bind(R.id.sv_scrollview)
    ScrollView mSvScrollView;

    /**
     * Assigned only in bindOrderDetail and null until the first detail arrives. onClick reads it
     * without a null check, which holds because the action buttons get their listeners in
     * bindOrderDetail, right after this field is set.
     */
    OrderDetailsInfoBean.DataEntity orderData;
    /**
     * Static, so one value is shared by all instances for the life of the process. The pay click
     * sets it to true when it takes the "exp" payment route, and nothing in this class sets it
     * back to false.
     */
    static boolean expAlipayPending = false;

    /**
     * Only returns the shared static flag. It reads no instance state.
     */
    public static boolean initSlider()
    {
        return expAlipayPending;
    }

    public static void setExpAlipayPending(boolean isExpAlipayPending)
    {
        expAlipayPending = isExpAlipayPending;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already on top, which then receives the
     * intent through onNewIntent. No "from" extra is put here, so initViews leaves fromSource
     * null.
     */
    public static void startOrderDetails(Context context, String orderId)
    {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance in the task.
     * Passing "from_pay_result" as the from value changes what logTest and finish do.
     */
    public static void startOrderDetailsFrom(Context context, String orderId, String from)
    {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order_id", orderId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    /**
     * Read from the "order_id" extra in initViews. The detail request sends it as "oid", while the
     * pay and cancel requests send it as "order_id".
     */
    private String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters here. The layout must be set before ButterKnife binds the fields,
        // initViews uses the bound views, and loadData needs the orderId that initViews reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside initViews would still return the first intent, and
        // the old order would be reloaded.
        setIntent(intent);
        initViews();
        loadData();
    }

    /**
     * initViews overwrites this with the "from" extra, which is null when the starter did not put
     * one. That is why both readers check for null before calling equals.
     */
    private String fromSource = "";
    @Override
    public void logTest(int isLogin)
    {
        // Only for the "from_pay_result" source does this call enableSlide instead of the
        // inherited behaviour.
        if (fromSource != null && fromSource.equals("from_pay_result"))
        {
            enableSlide();
        }
        else
        {
            super.logTest(isLogin);
        }
    }

    @Override
    public void finish()
    {
        // fromSource is cleared first, so a second finish call does not launch MainActivity again.
        // MainActivity is launched with 1 before this screen finishes.
        if (fromSource != null && fromSource.equals("from_pay_result"))
        {
            fromSource = "";
            MainActivity.launch(this, 1);
        }
        super.finish();
    }

    /**
     * Currently does nothing except start the detail request.
     */
    final void loadData()
    {
        fetchOrderDetail();
    }


    final void fetchOrderDetail()
    {
        // The loading dialog is shown here, and this method does not close it.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // orderId is passed exactly as read from the intent, so it may be null when the extra was
        // absent.
        params.put("oid", orderId);
        HttpClient.request("https://app.service.example/api/v2/order/get_detail.php", new OrderDetailsInfoCallback(this), params);
    }

    /**
     * Read by onTouch and showShareDialog. A tap on the share button does nothing while this is
     * null.
     */
    ShareDataBean shareData = null;

    @Bind(R.id.iv_statue_pic)
    ImageView mIvStatuePic;
    @Bind(R.id.ll_cancel_reson_container)
    LinearLayout mLlCancelResonContainer;
    @Bind(R.id.ll_statue)
    LinearLayout mLlStatue;

    /**
     * Every container is cleared before it is refilled, so calling this again after a refresh
     * (onResume, onActivityResult) replaces the rows instead of appending duplicates.
     */
    void bindOrderDetail(OrderDetailsInfoBean detail)
    {
        orderData = detail.getData();
        mTvOrderAddr.setText(orderData.getAddress());
        mTvOrderContacts.setText(orderData.getContactor());
        mTvOrderNum.setText(orderData.getOrder_sn());
        // Concatenating with "" turns the argument into a String, whatever type getMobile returns,
        // so the CharSequence overload of setText is the one called.
        mTvOrderPhone.setText("" + orderData.getMobile());
        // When the order is urgent, only the booking day is shown. Otherwise the day and the
        // period are joined with one space.
        if (orderData.getIs_urgent() == 1)//急单模式
        {
            mTvOrderSubscribeTime.setText(orderData.getBook_day());
        }
        else
        {
            mTvOrderSubscribeTime.setText(orderData.getBook_day() + " "
                                                  + orderData.getBook_period());
        }
        mTvOrderTime.setText(orderData.getAdd_time());
        mTvOrderStatue.setText(orderData.getOrder_status_desc());
        // Year-card orders show a fixed label in place of the amount paid.
        if (orderData.getIs_yearcard() == 1)
        {
            mTvTotalPrice.setText("年卡支付");
        }
        else
        {
            mTvTotalPrice.setText("实付款:￥" + orderData.getTotal_price());
        }
        List<OrderDetailsInfoBean.DataEntity.PriceListEntity> price_list = orderData
                .getPrice_list();
        // Entries with an empty name are skipped. A positive price is shown as "￥" followed by the
        // price, while a price such as -5 is shown as "-￥5", using Math.abs after the sign.
        if (price_list != null && price_list.size() > 0)
        {
            // Rows from the previous bind are removed before the new ones are added.
            mLlPriceList.removeAllViews();
            for (int i = 0; i < price_list.size(); i++)
            {
                if (!TextUtils.isEmpty(price_list.get(i).getName()))
                {
                    View view = LayoutInflater.from(OrderDetailsActivity.this)
                            .inflate(R.layout.item_favorable, null);
                    TextView tv_favorable = (TextView)
                            view.findViewById(R.id.tv_favorable);
                    TextView tv_favorable_content = (TextView)
                            view.findViewById(R.id.tv_favorable_content);
                    tv_favorable_content.setVisibility(View.VISIBLE);
                    tv_favorable_content.setText(price_list.get(i).getName
                            ());
                    if (price_list.get(i).getPrice() > 0)
                        tv_favorable.setText("￥" + price_list.get(i)
                                .getPrice());
                    else
                        tv_favorable.setText("-￥" + Math.abs(price_list.get(i)
                                                                        .getPrice()));
                    tv_favorable.setTextColor(getResources()
                                                      .getColor(R.color.text_color_6));
                    mLlPriceList.addView(view);
                }
            }
            // The container is made visible even when every entry had an empty name and no row was
            // added.
            mLlPriceList.setVisibility(View.VISIBLE);
        }
        else
        {
            mLlPriceList.setVisibility(View.GONE);
        }
        // Only the description of each discount entry is shown. Entries with an empty description
        // are skipped, and rows use text_color_9 where price rows use text_color_6.
        favList = orderData.getFav_list();
        if (favList != null && favList.size() > 0) {
            mLlFavorable.removeAllViews();
            for (int i = 0; i < favList.size(); i++) {
                if (!TextUtils.isEmpty(favList.get(i).getDesc())) {
                    View view = LayoutInflater.from(OrderDetailsActivity.this)
                            .inflate(R.layout.item_favorable, null);
                    TextView tv_favorable = (TextView)
                            view.findViewById(R.id.tv_favorable);
                    tv_favorable.setText(favList.get(i).getDesc());
                    tv_favorable.setTextColor(getResources()
                                                      .getColor(R.color.text_color_9));
                    mLlFavorable.addView(view);
                }
            }
            mLlFavorable.setVisibility(View.VISIBLE);
        }
        else
        {
            mLlFavorable.setVisibility(View.GONE);
        }
        // currentItemContainer still points into the last goods row of the previous bind. Clearing
        // mLlGoodsDetails next removes all of those rows.
        if (currentItemContainer != null)
        {
            currentItemContainer.removeAllViews();
        }
        mLlGoodsDetails.removeAllViews();
        List<OrderDetailsInfoBean.DataEntity.GoodsListEntity> goods_list = orderData
                .getGoods_list();
        // A null goods list leaves the goods area empty.
        if (goods_list != null)
            addGoodsItems(orderData, goods_list);
        // The four action buttons get their listener only here, so they cannot react before
        // orderData is set.
        mTvCommentOrder.setOnClickListener(this);
        mTvPayOrder.setOnClickListener(this);
        mTvAgainBuyOrder.setOnClickListener(this);
        mTvCancelOrder.setOnClickListener(this);
        // Statuses 0 to 4 each have their own drawable. Any other status, for example 7, falls
        // back to the status 4 drawable.
        switch (orderData.getOrder_status())
        {
            case 0:
                ImageUtil.setResourceImage(OrderDetailsActivity.this, R.drawable
                        .order_statue_0, mIvStatuePic, 0);
                break;
            case 1:
                ImageUtil.setResourceImage(OrderDetailsActivity.this, R.drawable
                        .order_statue_1, mIvStatuePic, 0);
                break;
            case 2:
                ImageUtil.setResourceImage(OrderDetailsActivity.this, R.drawable
                        .order_statue_2, mIvStatuePic, 0);
                break;
            case 3:
                ImageUtil.setResourceImage(OrderDetailsActivity.this, R.drawable
                        .order_statue_3, mIvStatuePic, 0);
                break;
            case 4:
                ImageUtil.setResourceImage(OrderDetailsActivity.this, R.drawable
                        .order_statue_4, mIvStatuePic, 0);
                break;
            default:
                ImageUtil.setResourceImage(OrderDetailsActivity.this, R.drawable
                        .order_statue_4, mIvStatuePic, 0);
                break;
        }
        // isBottomShow becomes true as soon as any of the four buttons is shown. The pay button
        // counts as shown when either can_alipay or can_exp_alipay is 1.
        boolean isBottomShow = false;
        if (orderData.getCan_alipay() == 1 || orderData.getCan_exp_alipay() == 1) {
            mTvPayOrder.setVisibility(View.VISIBLE);
            isBottomShow = true;
        } else {
            mTvPayOrder.setVisibility(View.GONE);
        }
        if (orderData.getCan_cancel() == 1) {
            mTvCancelOrder.setVisibility(View.VISIBLE);
            isBottomShow = true;
        } else {
            mTvCancelOrder.setVisibility(View.GONE);
        }
        if (orderData.getCan_comment() == 1) {
            mTvCommentOrder.setVisibility(View.VISIBLE);
            isBottomShow = true;
        } else {
            mTvCommentOrder.setVisibility(View.GONE);
        }
        if (orderData.getCan_again() == 1) {
            mTvAgainBuyOrder.setVisibility(View.VISIBLE);
            isBottomShow = true;
        } else {
            mTvAgainBuyOrder.setVisibility(View.GONE);
        }
        // When no action button is visible, the whole bottom bar and its separator line are
        // hidden.
        if (!isBottomShow) {
            mFlBottom.setVisibility(View.GONE);
            mTvLastLine.setVisibility(View.GONE);
        } else {
            mFlBottom.setVisibility(View.VISIBLE);
            mTvLastLine.setVisibility(View.VISIBLE);
        }
        // For sid 10, the repair row shows the first goods entry's htype_name and desc, separated
        // by two spaces. With an empty goods list the row is still shown, but its text is left
        // unchanged.
        if (orderData.getSid() == 10) {
            mLlRepairItem.setVisibility(View.VISIBLE);
            if (orderData.getGoods_list() != null && orderData.getGoods_list().size() > 0) {
                mTvRepairItem.setText(orderData.getGoods_list()
                                              .get(0).getHtype_name() + "  " + orderData
                                              .getGoods_list().get(0).getDesc());
            }
        } else {
            mLlRepairItem.setVisibility(View.GONE);
        }
        // The master row is hidden only when both the mobile and the real name are empty. If
        // either one is present, the row is shown and becomes clickable.
        if (TextUtils.isEmpty(orderData.getMaster_mobile()) && TextUtils.isEmpty(orderData
                                                                                         .getMaster_realname
                                                                                                 ())) {
            mLlMasterInfo.setVisibility(View.GONE);
        } else {
            mLlMasterInfo.setVisibility(View.VISIBLE);
            mTvMasterName.setText(orderData.getMaster_realname());
            mTvMasterNum.setText(orderData.getMaster_mobile());
            mLlMasterInfo.setOnClickListener(new OrderDetailsCallPhoneListener(OrderDetailsActivity.this));
        }
    }


    /**
     * Inflates one item_order_list view per goods entry and fills its inner container with a
     * header row plus sub-rows. currentItemContainer is reassigned on every pass, so after the
     * loop it points at the last entry's container, which bindOrderDetail clears on the next bind.
     */
    private void addGoodsItems(OrderDetailsInfoBean.DataEntity data, List<OrderDetailsInfoBean
            .DataEntity.GoodsListEntity> goodsList)
    {
        for (int i = 0; i < goodsList.size(); i++)
        {
            OrderDetailsInfoBean.DataEntity.GoodsListEntity goodsItem = goodsList.get(i);
            View view = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout
                                                                                       .item_order_list, null);
            currentItemContainer = (LinearLayout) view.findViewById(R.id.ll_add_item);
            TextView textView = (TextView) view.findViewById(R.id.tv_line);

            View goodsTextView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.order_textview, null);
            TextView tv_good_price = (TextView) goodsTextView.findViewById(R.id.tv_good_price);
            TextView tv_good_name = (TextView) goodsTextView.findViewById(R.id.tv_good_name);

            // For sid 2, the header's right column shows the entry's status text instead of a
            // price, and the sub-rows come from the entry's own price list.
            if (data.getSid() == 2)
            {
                tv_good_price.setTextColor(getResources().getColor(R.color.text_color_3));
                // getDimension returns pixels, while setTextSize(float) treats its argument as sp.
                // The value is therefore passed through AppUtil.pxToSp first.
                tv_good_price.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R.dimen
                                                                                              .text_size_m)));
                tv_good_name.setTextColor(getResources().getColor(R.color.text_color_3));
                tv_good_name.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R.dimen
                                                                                             .text_size_m)));
                if (TextUtils.isEmpty(goodsItem.getDetail()))
                {
                    tv_good_name.setText(goodsItem.getHtype_name());
                }
                else
                {
                    // A detail of 10 or more characters is cut to its first 10 and followed by
                    // "...". For example, "ABCDEFGHIJKL" becomes "name(ABCDEFGHIJ...)". A detail
                    // of exactly 10 characters also gets "...". A shorter detail is shown whole
                    // inside the parentheses.
                    if (goodsItem.getDetail().length() >= 10)
                    {
                        String more_desc = goodsItem.getDetail().substring(0, 10);
                        tv_good_name.setText(goodsItem.getHtype_name() + "(" + more_desc + "...)");
                    }
                    else
                    {
                        tv_good_name.setText(goodsItem.getHtype_name() + "(" + goodsItem
                                .getDetail() + ")");
                    }
                }
                tv_good_price.setText(goodsItem.getStatus_desc());
                currentItemContainer.addView(goodsTextView);
                // Each sub-row shows the price entry's name and "￥" followed by its price, in the
                // smaller text_color_9 style.
                if (goodsItem.getPrice_list() != null)
                {
                    for (int j = 0; j < goodsItem.getPrice_list().size(); j++)
                    {
                        View goodsTextViews = LayoutInflater.from(OrderDetailsActivity.this)
                                .inflate(R.layout.order_textview, null);
                        TextView tv_good_prices = (TextView)
                                goodsTextViews.findViewById(R.id.tv_good_price);
                        TextView tv_good_names = (TextView)
                                goodsTextViews.findViewById(R.id.tv_good_name);
                        OrderDetailsInfoBean.DataEntity.GoodsListEntity.PriceListEntity
                                priceList = goodsItem.getPrice_list().get(j);
                        tv_good_prices.setTextColor(getResources().getColor(R.color.text_color_9));
                        tv_good_prices.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R
                                                                                                       .dimen.text_size_s)));
                        tv_good_names.setTextColor(getResources().getColor(R.color.text_color_9));
                        tv_good_names.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R
                                                                                                      .dimen.text_size_s)));
                        tv_good_names.setText(priceList.getName());
                        tv_good_prices.setText("￥" + priceList.getPrice());
                        currentItemContainer.addView(goodsTextViews);
                    }
                }
            }
            else
            {
                tv_good_price.setTextColor(getResources().getColor(R.color.text_color_3));
                tv_good_price.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R.dimen
                                                                                              .text_size_m)));
                tv_good_name.setTextColor(getResources().getColor(R.color.text_color_3));
                tv_good_name.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R.dimen
                                                                                             .text_size_m)));
                // For the other sids, the header shows the name followed by "×" and the quantity,
                // and the price column shows quantity times unit price. A quantity of 2 at a price
                // of 30 gives 60.
                tv_good_name.setText(goodsItem.getHtype_name() + "×" + goodsItem.getNum());
                tv_good_price.setText("￥" + goodsItem.getNum() * goodsItem.getPrice());
                currentItemContainer.addView(goodsTextView);
                // The null check is part of the loop condition and is evaluated on every pass, so
                // a null gps_list adds no rows. Each row shows a name and "×" followed by that
                // entry's count.
                for (int j = 0; goodsItem.getGps_list() != null && j < goodsItem.getGps_list().size(); j++)
                {
                    View goodsTextViews = LayoutInflater.from(OrderDetailsActivity.this)
                            .inflate(R.layout.order_textview, null);
                    TextView tv_good_prices = (TextView)
                            goodsTextViews.findViewById(R.id.tv_good_price);
                    TextView tv_good_names = (TextView)
                            goodsTextViews.findViewById(R.id.tv_good_name);
                    OrderDetailsInfoBean.DataEntity.GoodsListEntity.GpsListEntity gpsList =
                            goodsItem.getGps_list().get(j);
                    tv_good_prices.setTextColor(getResources().getColor(R.color.text_color_9));
                    tv_good_prices.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R.dimen
                                                                                                   .text_size_s)));
                    tv_good_names.setTextColor(getResources().getColor(R.color.text_color_9));
                    tv_good_names.setTextSize(AppUtil.pxToSp(this, getResources().getDimension(R.dimen
                                                                                                  .text_size_s)));
                    tv_good_names.setText(gpsList.getName());
                    tv_good_prices.setText("×" + gpsList.getNum());
                    currentItemContainer.addView(goodsTextViews);
                }
            }
            // The divider under the last entry is made INVISIBLE rather than GONE, so it still
            // takes up its space.
            if (i == goodsList.size() - 1)
            {
                textView.setVisibility(View.INVISIBLE);
            }
            mLlGoodsDetails.addView(view);
        }
    }


    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.tv_order_num)
    TextView mTvOrderNum;
    @Bind(R.id.tv_order_addr)
    TextView mTvOrderAddr;
    @Bind(R.id.ll_goods_details)
    LinearLayout mLlGoodsDetails;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_order_contacts)
    TextView mTvOrderContacts;
    @Bind(R.id.tv_order_phone)
    TextView mTvOrderPhone;
    @Bind(R.id.tv_order_subscribe_time)
    TextView mTvOrderSubscribeTime;
    @Bind(R.id.tv_order_time)
    TextView mTvOrderTime;
    @Bind(R.id.tv_order_statue)
    TextView mTvOrderStatue;
    @Bind(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @Bind(R.id.tv_comment_order)
    TextView mTvCommentOrder;
    @Bind(R.id.tv_pay_order)
    TextView mTvPayOrder;
    @Bind(R.id.tv_again_buy_order)
    TextView mTvAgainBuyOrder;
    @Bind(R.id.ll_order_details)
    LinearLayout mLlOrderDetails;
    @Bind(R.id.tv_last_line)
    TextView mTvLastLine;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.tv_repair_item)
    TextView mTvRepairItem;
    @Bind(R.id.ll_repair_item)
    LinearLayout mLlRepairItem;
    @Bind(R.id.tv_master_num)
    TextView mTvMasterNum;
    @Bind(R.id.tv_master_name)
    TextView mTvMasterName;
    @Bind(R.id.ll_master_info)
    LinearLayout mLlMasterInfo;
    @Bind(R.id.fl_bottom)
    FrameLayout mFlBottom;
    @Bind(R.id.fl_root)
    FrameLayout mFlRoot;
    @Bind(R.id.wv_cancel_reson_selector)
    WheelView mWvCancelResonSelector;
    @Bind(R.id.ll_price_list)
    LinearLayout mLlPriceList;
    @Bind(R.id.ll_favorable)
    LinearLayout mLlFavorable;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    private int state = 0;
    private LinearLayout currentItemContainer;
    /**
     * Starts empty.
     */
    List<String> cancelReasons = new ArrayList<>();

    /**
     * Runs from both onCreate and onNewIntent, so the extras are re-read each time. Calling
     * setOnClickListener and setOnTouchListener again replaces the earlier listeners instead of
     * stacking them.
     */
    private void initViews()
    {
        orderId = getIntent().getStringExtra("order_id");
        fromSource = getIntent().getStringExtra("from");
        mTvActivityTitle.setText("订单详情");
        mIvLeftTitleButton.setOnClickListener(this);
        mTvCancelResonComplete.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        // The share button gets both listeners. Taps are detected in onTouch on ACTION_UP, and
        // onClick has no case for iv_share, so the click itself ends in the default branch.
        mIvShare.setOnTouchListener(this);
        // The scroll view's touches go to a separate listener object that holds this activity.
        mSvScrollView.setOnTouchListener(new OrderDetailsTouchListener(this));

    }
    /**
     * cancelReasonText becomes the message of the confirmation dialog shown when the reason picker
     * is completed. It starts empty.
     */
    String reasonTitle = "";
    String cancelReasonText = "";


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_left_title_button:
                this.finish();
                break;
            case R.id.tv_cancel_order:
                // Type "1" with an empty option, so cancelOrderWithOption sends no option_id.
                cancelOrderWithOption("1", "");
                break;
            case R.id.tv_again_buy_order:
                // A route message is built from again_jump's type, show type, url and id and
                // handed to PushRouter. Nothing happens when getAgain_jump returns null.
                if (orderData.getAgain_jump() != null) {
                    SimpleOrderBean.DataEntity.OrdersEntity.AgainJumpEntity
                            again_jump = orderData.getAgain_jump();
                    PushMessage message = new PushMessage();
                    if (again_jump != null) {
                        message.setType(again_jump.getType());
                        message.setShowType(again_jump.getShow_type());
                        message.setUrl(again_jump.getUrl());
                        message.setId(again_jump.getId());
                    } else {
                        message.setShowType("2");
                        message.setType("0");
                    }
                    PushRouter.getInstance().route(this, message, false);
                }
                break;
            case R.id.tv_comment_order:
                OrderCommentActivity.start(this,orderId);
                break;
            case R.id.tv_pay_order:
                    showLoadingDialog();
                    // The "exp" route needs no request. It sets the shared flag, opens
                    // PayTypeActivity with the total price converted to a String, plays a slide-up
                    // animation and closes the loading dialog straight away. The other route asks
                    // the server through get_pay and leaves the dialog open for its callback.
                    if(orderData.getCan_exp_alipay() == 1)
                    {
                        expAlipayPending = true;
                        PayTypeActivity
                                .startWithPrice(this, orderData.getOrder_id(), "exp","" + orderData.getTotal_price());
                        overridePendingTransition(R.anim.enter_down_to_up, 0);
                        closeLoadingDialog();
                    }
                    else
                    {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("order_id", orderId);
                        HttpClient.request("https://app.service.example/api/v2/order/get_pay.php", new PayTypeCheckCallback(this), params);
                    }
                break;
            case R.id.tv_cancel_reson_complete:
                // Shows the status area again and hides the reason picker before asking for
                // confirmation. The dialog's answer is handled by
                // OrderDetailsCancelDialogListener.
                mLlStatue.setVisibility(View.VISIBLE);
                mLlCancelResonContainer.setVisibility(View.GONE);
                showConfirmDialog("取消订单温馨提示", cancelReasonText, new OrderDetailsCancelDialogListener(OrderDetailsActivity.this));
                break;
            default:
                break;
        }
    }



    /**
     * option_id is sent only when type is "2" and option is non-empty. type and option must be
     * non-null because equals is called on both. Both are also passed to the callback.
     */
    void cancelOrderWithOption(String type, String option)
    {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        if (type.equals("2") && !option.equals(""))
        {
            params.put("option_id", option);
        }
        params.put("order_id", orderId);
        params.put("type", type);
        HttpClient.request("https://app.service.example/api/v2/order/cancel_order.php", new CancelOrderInfoCallback(this, type,
                                                                                  option), params);
    }

    /**
     * Same endpoint as cancelOrderWithOption, but it never sends an option_id and uses a different
     * callback class.
     */
    void cancelOrder(String type)
    {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", type);
        HttpClient.request("https://app.service.example/api/v2/order/cancel_order.php", new CancelOrderCallback(this, type), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Tencent SDK with a ShareListener so that share results
        // reach it. Only the custom result code 100 triggers a reload of the detail.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(this));
        if (resultCode == 100)
        {
            fetchOrderDetail();
        }
    }

    @Override
    protected void onResume()
    {
        // orderData is still null on the first resume after onCreate, so this does not send a
        // second request next to the one onCreate already made. Later resumes reload only when the
        // preferences report a new order.
        if(orderData != null && AppPreferences.getInstance().isNewOrder())
        {
            fetchOrderDetail();
        }
        super.onResume();
    }

    /**
     * Holds the discount entries from the last bound detail.
     */
    private List<OrderDetailsInfoBean.DataEntity.FavListEntity> favList;
    /**
     * last touched raw x
     */
    private int lastRawX;

    /**
     * last touched raw y
     */
    private int lastRawY;

    /**
     * Recorded at ACTION_DOWN and left unchanged while moving, unlike lastRawX and lastRawY.
     * ACTION_UP uses them to measure the total travel of the gesture.
     */
    private int downRawX;
    private int downRawY;

    // Drags the share button within the screen; a short tap opens the share dialog
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int parentWidth = dm.widthPixels;
        // The usable height is 50 pixels less than the screen height. The bottom edge is further
        // limited to 55dp above that.
        int parentHeight = dm.heightPixels- 50;
        int action = event.getAction();
        Log.i("TAG", "Touch:" + action);
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                Log.i("TAG", "DOWN:X" + downRawX + ";DOWN:Y" + downRawY);
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                // Deltas are measured from the previous event, not from the down point, so the
                // button follows the finger step by step.
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                Log.i("TAG", "d:X" + dx + ";d:Y" + dy);

                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;

                // These checks keep the button on screen. For example, on a 1080 px wide screen a
                // 150 px wide view whose right edge would reach 1100 is set to right 1080 and left
                // 930. The right check runs after the left check, so it wins if both apply.
                if (left < 0)
                {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (top < 0)
                {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (right > parentWidth)
                {
                    right = parentWidth;
                    left = right - v.getWidth();
                }
                if (bottom > parentHeight - DisplayUtils.dipToPx(55f))
                {
                    bottom = parentHeight - DisplayUtils.dipToPx(55f);
                    top = bottom - v.getHeight();
                }

                // layout moves the view directly without changing its layout params. The new
                // position lasts until the parent lays out its children again.
                v.layout(left, top, right, bottom);
                // The reference point is updated only after moving, so the next MOVE event
                // measures its delta from here.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                Log.i("TAG", "last:X" + lastRawX + ";last:Y" + lastRawY);
                v.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (shareData != null)
                {
                    int upRawX = (int) event.getRawX();
                    int upRawY = (int) event.getRawY();
                    dx = upRawX - downRawX;
                    dy = upRawY - downRawY;
                    // A gesture counts as a tap only if it travelled less than 5dp on both axes
                    // between down and up. A 3dp wobble opens the dialog, while a 10dp drag does
                    // not.
                    if (Math.abs(dx) < DisplayUtils.dipToPx(5f)
                            && Math.abs(dy) < DisplayUtils.dipToPx(5f))
                    {
                        showShareDialog();
                    }
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling also runs.
        return false;
    }

    private void showShareDialog()
    {

        // The share data is set on the dialog before it is shown, and the order id is passed along
        // with it.
        ShareDialog shareDialog = new ShareDialog(this, R.layout.dialog_share, true, true, 3, orderId);
        shareDialog.setShareData(shareData);
        shareDialog.show();
    }
}
