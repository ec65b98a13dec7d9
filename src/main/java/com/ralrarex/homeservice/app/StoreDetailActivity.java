/*
 * Product detail screen with a built-in cart. It loads the detail for pid and the saved city code
 * through StoreDetailResponseListener, which is given this activity. The bind methods and the
 * storeDetail field are package-visible. CartListView owns the cart contents and reports changes
 * through NumChangeCallback. Those callbacks refresh the item count, the price total, the empty
 * and bottom bars, and this product's quantity. The add and reduce buttons do nothing until
 * storeDetail is set.
 */
package com.ralrarex.homeservice.app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.PicturePagerAdapter;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.model.StoreDetail;
import com.ralrarex.homeservice.app.model.StoreGoods;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.app.view.CirclePageIndicator;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情Activity
 */
public class StoreDetailActivity extends BaseActivity implements OnClickListener, CartListView.NumChangeCallback {

    private String pid;
    private TextView titleView;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private LinearLayout descLayout;
    private ImageView wishIcon;

    private TextView nameView;
    private TextView typeView;
    private TextView priceView;
    private TextView ourPriceView;

    private TextView goodsNumView;
    private TextView moneyView;

    /**
     * Holds this product's quantity in the cart and is parsed as an int on reduce, so it must
     * always contain integer text.
     */
    TextView numView;
    private Button reduceButton;
    private Button addButton;

    private RelativeLayout goodsNumLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout bottomLayout;
    LinearLayout bottomCartLayout;
    LinearLayout cartItemLayout;
    CartListView cartListView;
    /**
     * Both animators are created on first use and then reused, so their start and end values are
     * fixed from that first call.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    /**
     * Stays null until the detail arrives, and add, reduce and onItemUpdated all check it first.
     */
    StoreDetail storeDetail;

    private Animation cartAnimation;

    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_PID", pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        pid = getIntent().getStringExtra("BUNDLE_KEY_PID");
        initViews();
        loadDetail();
        // Sets the initial bar visibility and totals without animation, which needs goodsNumView
        // to already hold integer text for parseInt.
        updateCart(false);
    }

    private void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        bottomLayout.setOnClickListener(this);
        goodsNumView = (TextView) findViewById(R.id.tv_goods_num);
        moneyView = (TextView) findViewById(R.id.tv_money);
        cartListView = (CartListView) findViewById(R.id.clv_cart_list);
        cartListView.setActivityName(this.getActivitySimpleName());
        cartListView.setNumChangeCallBack(this);
        reduceButton = (Button) findViewById(R.id.btn_reduce);
        reduceButton.setOnClickListener(this);
        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);

        numView = (TextView) findViewById(R.id.tv_num);

        nameView = (TextView) findViewById(R.id.tv_name);
        typeView = (TextView) findViewById(R.id.tv_type);
        priceView = (TextView) findViewById(R.id.tv_price);
        ourPriceView = (TextView) findViewById(R.id.tv_our_price);

        viewPager = (ViewPager) findViewById(R.id.vp_viewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_pageIndicator);
        descLayout = (LinearLayout) findViewById(R.id.ll_desc);

        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_activity_title);
        titleView.setText(getString(R.string.text_store_detail));

        wishIcon = (ImageView) findViewById(R.id.iv_right_title_button);
        wishIcon.setVisibility(View.GONE);
        wishIcon.setImageResource(R.drawable.selector_btn_yijiuhuanxin_wish);
        findViewById(R.id.iv_right_title_button).setOnClickListener(this);

        goodsNumLayout = (RelativeLayout) findViewById(R.id.rl_goods_num);
        bottomCartLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        cartItemLayout = (LinearLayout) findViewById(R.id.ll_cart_item);
    }

    private void loadDetail() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("pid", pid);
        // Sends the city code saved in AppPreferences, so prices follow the currently selected
        // city.
        params.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
        RequestManager.add(new DataRequest("http://api.appserver.example/android/v1/recycle/new_product.php", params, new StoreDetailResponseListener(this),
                "data", StoreDetail.class));
    }

    final void bindDetail(StoreDetail detail) {
        nameView.setText(detail.getName());
        typeView.setText("型号 (" + detail.getModel() + ")");
        // Shows only the first third-party price, so the array must have at least one entry.
        StoreGoods.ThirdPriceList thirdPriceList = detail.getThird_price_list()[0];
        priceView.setText(thirdPriceList.getName() + "：" + PriceFormatter.format(this, thirdPriceList.getPrice()));
        ourPriceView.setText(PriceFormatter.format(this, detail.getPrice()));
    }

    final void bindPictures(StoreDetail detail) {
        // Wraps the picture array as a list for the adapter, and attaches the indicator after the
        // adapter is set.
        PicturePagerAdapter adapter = new PicturePagerAdapter(this, Arrays.asList(detail.getPic()));
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
    }

    final void bindDesc(StoreDetail detail) {
        LayoutInflater inflater = LayoutInflater.from(this);
        StoreDetail.Desc[] descs = detail.getDesc();
        // Appends one inflated name/value row per entry without clearing descLayout, so a second
        // call would add duplicate rows.
        for (int i = 0; i != descs.length; i++) {
            StoreDetail.Desc desc = descs[i];
            View view = inflater.inflate(R.layout.item_store_goods_desc, null);
            descLayout.addView(view);

            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView valueView = (TextView) view.findViewById(R.id.tv_value);
            nameView.setText(desc.getDesc_k());
            valueView.setText(desc.getDesc_v());
        }
    }

    private void updateCart(boolean allowAnimate) {
        // Shows the bottom bar when the cart has items and the empty placeholder otherwise.
        if (cartListView.getTotalNum() != 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Reads the previous count before it is overwritten below, so a rise can be detected.
        int pre = Integer.parseInt(goodsNumView.getText().toString());
        // With a previous count of 2 and a new total of 3, an allowed animation pulses the count,
        // shows the latest cart item and slides the bottom cart up; an equal or lower total skips
        // all of that.
        if (cartListView.getTotalNum() > pre && allowAnimate) {
            goodsNumLayout.startAnimation(getCartAnimation());
            cartItemLayout.removeAllViews();
            cartItemLayout.addView(cartListView.getCartItem());
            showBottomLayout();
        }
        goodsNumView.setText(String.valueOf(cartListView.getTotalNum()));
        float total = cartListView.getTotalPrice();
        moneyView.setText(PriceFormatter.format(this, total));
    }

    private Animation getCartAnimation() {
        if (cartAnimation == null) {
            cartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_scale);
            // Overrides the duration from the animation resource with 500 ms, and builds the
            // animation only once.
            cartAnimation.setDuration(500);
            cartAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return cartAnimation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_left_title_button:
            finish();
            break;
        case R.id.iv_right_title_button:
            StoreWishActivity.start(this);
            break;
        case R.id.rl_bottom:
            // The list is refreshed and scheduled to hide only when it is currently hidden and the
            // cart has items; a tap while it is visible does nothing here.
            boolean show = !(cartListView.getVisibility() == View.VISIBLE);
            if (show && cartListView.hasItems()) {
                cartListView.refreshViews();
                cartListView.postDelayedHide();
            }
            break;
        case R.id.btn_complete:
            PriceFormatter.checkout(this, cartListView);
            break;
        case R.id.btn_reduce:
            // 数量为0时不再减少
            int num = Integer.parseInt(numView.getText().toString());
            if (num > 0 && storeDetail != null) {
                // Converts the detail to a ServiceItem so that the cart can match it against its
                // entries.
                cartListView.reduceItem(PriceFormatter.toServiceItem(storeDetail));
            }
            break;
        case R.id.btn_add:
            if (storeDetail != null) {
                // Adds one unit per tap, and the new quantity comes back through onItemUpdated.
                cartListView.addItem(PriceFormatter.toServiceItem(storeDetail), 1);
            }
            break;
        }
    }

    /**
     * Removals need no handling here; counts and totals change only in onItemUpdated and
     * onCartCleared.
     */
    @Override
    public void onItemRemoved(ServiceItem item) {
    }

    @Override
    public void onCartCleared() {
        // Resets both counters to "0" directly, which keeps the later parseInt calls valid.
        bottomLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        numView.setText("0");
        goodsNumView.setText("0");
    }

    @Override
    public void onItemUpdated(ServiceItem item, boolean allowAnimate) {
        updateCart(allowAnimate);
        // Updates the quantity view only when the changed item's goods id equals this product's
        // id.
        if (storeDetail != null && item.getGoods_id().equals(storeDetail.get_id())) {
            numView.setText(String.valueOf(item.getNum()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cart list and only leaves the screen when the list is not
        // visible.
        if (cartListView.getVisibility() == View.VISIBLE) {
            cartListView.hide();
        } else {
            super.onBackPressed();
        }
    }

    private void showBottomLayout() {
        if (showAnimator == null) {
            // Slides the bottom cart from 60 dp below its place up to its normal position over 300
            // ms.
            showAnimator = ObjectAnimator.ofFloat(bottomCartLayout, View.TRANSLATION_Y, DisplayUtils.dipToPx(60f), 0f);
            showAnimator.setDuration(300L);
            showAnimator.addListener(new CartShowAnimatorListener(this));
        }
        showAnimator.start();

    }

    final void hideBottomLayout() {
        if (hideAnimator == null) {
            // The slide distance is cartItemLayout's height at the first call, and later calls
            // reuse that same distance.
            hideAnimator = ObjectAnimator.ofFloat(bottomCartLayout, View.TRANSLATION_Y, 0f, cartItemLayout.getHeight());
            hideAnimator.setDuration(300L);
            hideAnimator.addListener(new CartHideAnimatorListener(this));
        }
        hideAnimator.start();

    }

}
