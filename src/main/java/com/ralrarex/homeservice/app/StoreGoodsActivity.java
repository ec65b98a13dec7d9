/*
 * Shows a goods list that the user can search, sort and filter by brand, and keeps each row's
 * quantity in step with a cart panel. The screen opens with a goods type and a search key passed
 * through start, then calls loadGoods. loadGoods sends the current key, type, brand and sort
 * fields to the server and fills GoodsAdapter with the result. The sort buttons, the composite
 * popup and the brand popup each change sortOrder or brandId and then reload. The CartListView
 * reports changes through the NumChangeCallback methods, which update the bottom bar totals and
 * write quantities into the loaded StoreGoods so the list redraws with matching counts.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.GoodsAdapter;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.model.Brand;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.model.StoreGoods;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 选择商品
 */
public class StoreGoodsActivity extends BaseActivity implements View.OnClickListener, CartListView.NumChangeCallback {
    /**
     * Intent extra keys shared by start and onCreate; both sides must use these same constants.
     */
    private static final String BUNDLE_KEY_GOODS_TYPE = "BUNDLE_KEY_GOODS_TYPE";
    private static final String BUNDLE_KEY_SEARCH_KEY = "BUNDLE_KEY_SEARCH_KEY";

    private RelativeLayout emptyLayout;
    private RelativeLayout cartBottomLayout;
    private ListView goodsListView;
    private CartListView cartListView;
    private TextView goodsNumText;
    private TextView moneyText;
    private RelativeLayout goodsNumLayout;
    private Animation cartAnimation;
    private ImageView wishButton;

    private RelativeLayout compositeLayout;
    private RelativeLayout salesVolumeLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout filtrateLayout;

    private TextView compositeText;
    private TextView salesVolumeText;
    private TextView priceText;
    private ImageView priceDownImage;
    private ImageView priceUpImage;

    private PopupWindow compositePopup;
    private PopupWindow filtratePopup;

    /**
     * Sent as the "sort" parameter by loadGoods. It stays empty until a sort control sets it to
     * "sd", "pa", "pd" or "new". The price button treats empty the same as "pd" when it picks its
     * next value.
     */
    private String sortOrder = "";
    /**
     * Sent as "brand_id". Empty means no brand filter. Only a brand tile tap sets it, and nothing
     * in this class clears it again.
     */
    private String brandId = "";

    EditText searchEdit;
    /**
     * Search text sent as "wd". It comes from the intent, and is null when StoreTypeActivity opens
     * a category. A keyboard search action replaces it with the text in the search box.
     */
    String searchKey;
    /**
     * Goods type read from the intent, or -1 when the extra is absent; loadGoods sends an empty
     * "type" for -1.
     */
    private int goodsType;

    GoodsAdapter goodsAdapter;
    /**
     * The last non-empty result, held as a fixed-size list over the response array.
     * refreshGoodsNum and the cart callbacks write quantities into these same StoreGoods objects,
     * which the adapter also displays.
     */
    List goodsList;
    /**
     * Brands fetched once by loadBrands and then cached. While this is null, a tap on the filter
     * fetches the brands before it shows the popup.
     */
    Brand[] brands;
    /**
     * The brand last tapped in the filter popup; showFilterPopup highlights the tile whose name
     * equals this brand's name.
     */
    private Brand selectedBrand;

    /**
     * Opens this screen. Pass -1 for no type, and null or an empty string for no search text.
     */
    public static void start(Context context, int goodsType, String key) {
        Intent intent = new Intent(context, StoreGoodsActivity.class);
        intent.putExtra(BUNDLE_KEY_GOODS_TYPE, goodsType);
        intent.putExtra(BUNDLE_KEY_SEARCH_KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_goods);
        searchKey = getIntent().getStringExtra(BUNDLE_KEY_SEARCH_KEY);
        // -1 is the no-type value that loadGoods checks for.
        goodsType = getIntent().getIntExtra(BUNDLE_KEY_GOODS_TYPE, -1);
        // The views must exist before loadGoods runs, because its callback touches emptyLayout,
        // goodsListView and goodsAdapter.
        initViews();
        loadGoods();
    }

    private void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        cartBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        cartBottomLayout.setOnClickListener(this);
        goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
        moneyText = (TextView) findViewById(R.id.tv_money);
        goodsListView = (ListView) findViewById(R.id.lv_goods);
        cartListView = (CartListView) findViewById(R.id.clv_cart_list);
        cartListView.setActivityName(getActivitySimpleName());
        cartListView.setNumChangeCallBack(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
        goodsAdapter = new GoodsAdapter(this);
        // The adapter gets the cart view so its rows can act on the cart; quantity changes come
        // back to this activity through the NumChangeCallback methods registered above.
        goodsAdapter.setCartListView(cartListView);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreDetailActivity.start(StoreGoodsActivity.this, ((StoreGoods) goodsAdapter.getItem(position)).get_id());
            }
        });
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);

        compositeLayout = (RelativeLayout) findViewById(R.id.rl_composite);
        salesVolumeLayout = (RelativeLayout) findViewById(R.id.rl_sales_volume);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
        filtrateLayout = (RelativeLayout) findViewById(R.id.rl_filtrate);
        wishButton = (ImageView) findViewById(R.id.iv_right_title_button);
        wishButton.setVisibility(View.GONE);
        wishButton.setImageResource(R.drawable.selector_btn_yijiuhuanxin_wish);
        wishButton.setOnClickListener(this);

        compositeLayout = (RelativeLayout) findViewById(R.id.rl_composite);
        salesVolumeLayout = (RelativeLayout) findViewById(R.id.rl_sales_volume);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
        filtrateLayout = (RelativeLayout) findViewById(R.id.rl_filtrate);
        compositeLayout.setOnClickListener(this);
        salesVolumeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        filtrateLayout.setOnClickListener(this);

        compositeText = (TextView) findViewById(R.id.tv_item_composite);
        salesVolumeText = (TextView) findViewById(R.id.tv_sales_volume);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceDownImage = (ImageView) findViewById(R.id.iv_price_down);
        priceUpImage = (ImageView) findViewById(R.id.iv_price_up);


        searchEdit = (EditText) findViewById(R.id.et_activity_search);
        // On the keyboard's search action, hides the keyboard, takes the box text as the new
        // search key and reloads while keeping the current sort and brand. Any other action
        // returns false, so default handling goes on.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) searchEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    searchKey = searchEdit.getEditableText().toString();
                    loadGoods();
                    return true;
                }
                return false;
            }
        });
        goodsNumLayout = (RelativeLayout) findViewById(R.id.rl_goods_num);
    }

    final void loadGoods() {
        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>(4);
        params.put("wd", searchKey);
        params.put("type", goodsType != -1 ? String.valueOf(goodsType) : "");
        params.put("brand_id", brandId);
        params.put("sort", sortOrder);
        params.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
        // The response's "data" field is parsed into StoreGoods[], so the success callback can
        // cast it directly.
        RequestManager.add(new DataRequest("http://app.homeservice.example/android/v1/search/get_exchange_product.php", params, new CallBack() {
            @Override
            public void onRequestSuccess(Object data) {
                closeLoadingDialog();
                StoreGoods[] goods = (StoreGoods[]) data;
                // An empty result shows the empty layout and hides the list; goodsList and the
                // adapter keep what they held before.
                if (goods.length != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    goodsListView.setVisibility(View.VISIBLE);
                    goodsList = Arrays.asList(goods);
                    goodsAdapter.setData(goodsList);
                    // Freshly parsed goods carry the server's quantities, so they are synced from
                    // the cart before the list redraws.
                    refreshGoodsNum();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    goodsListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(String msg) {
                closeLoadingDialog();
                showToast(msg);
            }
        }, "data", StoreGoods[].class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                this.finish();
                break;
            case R.id.iv_right_title_button:
                StoreWishActivity.start(this);
                break;
            case R.id.rl_bottom:
                // A tap on the bottom bar only acts when the cart panel is hidden and the cart has
                // items.
                boolean isCartShowing = cartListView.getVisibility() == View.VISIBLE;
                if (!isCartShowing && cartListView.hasItems()) {
                    cartListView.refreshViews();
                    cartListView.postDelayedHide();
                }
                break;
            case R.id.btn_complete:
                PriceFormatter.checkout(this, cartListView);
                break;
            case R.id.rl_composite:
                showCompositePopup();
                break;
            case R.id.rl_sales_volume:
                // Sort by sales: clears all sort highlights, highlights the sales label, stores
                // "sd" and reloads.
                resetSortColors();
                salesVolumeText.setTextColor(getResources().getColor(R.color.light_blue));
                sortOrder = "sd";
                loadGoods();
                break;
            case R.id.rl_price:
                resetSortColors();
                // The price button alternates between two values. From empty or "pd" it moves to
                // "pa" and turns the down arrow blue. From any other value ("pa", "sd" or "new")
                // it moves to "pd" and turns the up arrow blue. For example, starting from empty,
                // the first tap gives "pa", the second "pd" and the third "pa" again.
                if (sortOrder == "" || sortOrder == "pd") {
                    sortOrder = "pa";
                    priceDownImage.setImageResource(R.drawable.icon_yijiuhuanxin_downarrow_blue);
                    priceUpImage.setImageResource(R.drawable.icon_yijiuhuanxin_uparrow);
                } else {
                    sortOrder = "pd";
                    priceDownImage.setImageResource(R.drawable.icon_yijiuhuanxin_downarrow);
                    priceUpImage.setImageResource(R.drawable.icon_yijiuhuanxin_uparrow_blue);
                }
                priceText.setTextColor(getResources().getColor(R.color.light_blue));
                loadGoods();
                break;
            case R.id.rl_filtrate:
                // The first tap fetches the brands, and loadBrands opens the popup once they
                // arrive; later taps reuse the cache.
                if (brands == null) {
                    loadBrands();
                } else {
                    showFilterPopup();
                }
                break;
            // ll_bg is the composite popup's backdrop view, so tapping it closes the popup.
            case R.id.ll_bg:
                if (compositePopup != null && compositePopup.isShowing())
                    compositePopup.dismiss();
                break;
            // Both composite-popup choices clear the other sort highlights, put their own label
            // and color on compositeText, set sortOrder, reload and close the popup.
            case R.id.tv_composite:
                resetSortColors();
                sortOrder = "";
                compositeText.setText("综合");

                compositeText.setTextColor(getResources().getColor(R.color.light_blue));
                loadGoods();
                compositePopup.dismiss();
                break;
            case R.id.tv_new:
                resetSortColors();
                sortOrder = "new";
                compositeText.setText("新品");
                compositeText.setTextColor(getResources().getColor(R.color.light_blue));
                loadGoods();
                compositePopup.dismiss();
                break;
            case R.id.ll_filtrate_bg:
                filtratePopup.dismiss();
                break;
            // Every brand tile shares the id tag_data and carries its Brand as the view tag; both
            // are set in showFilterPopup.
            case R.id.tag_data:
                selectedBrand = (Brand) v.getTag();
                brandId = String.valueOf(selectedBrand.getId());
                loadGoods();
                filtratePopup.dismiss();
                break;
        }
    }

    /**
     * Returns all three sort labels to the default color and both price arrows to their plain
     * icons, so only the newly chosen sort ends up highlighted.
     */
    private void resetSortColors() {
        int color = getResources().getColor(R.color.text_color_6);
        compositeText.setTextColor(color);
        salesVolumeText.setTextColor(color);
        priceText.setTextColor(color);
        priceDownImage.setImageResource(R.drawable.icon_yijiuhuanxin_downarrow);
        priceUpImage.setImageResource(R.drawable.icon_yijiuhuanxin_uparrow);
    }

    /**
     * Shows the bottom bar and hides the empty layout while the cart total is non-zero, and the
     * reverse when it is zero. Then it updates the count and the formatted price.
     */
    private void updateCart(boolean withAnim) {
        if (cartListView.getTotalNum() != 0) {
            cartBottomLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            cartBottomLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // goodsNumText must hold an integer; after the layout sets it, only this method and
        // onCartCleared change it. For example, if it shows "2" and an increase brings the cart
        // total to 3, the count pulses. A decrease to 1, or withAnim being false, gives no pulse.
        int num = Integer.parseInt(goodsNumText.getText().toString());
        if (cartListView.getTotalNum() > num && withAnim) {
            goodsNumLayout.startAnimation(getWishAnimation());
        }
        goodsNumText.setText(String.valueOf(cartListView.getTotalNum()));
        float price = cartListView.getTotalPrice();
        moneyText.setText(PriceFormatter.format(this, price));
    }

    /**
     * The animation is loaded on first use, set to 500 ms with an accelerating interpolator, then
     * cached and reused for every pulse.
     */
    private Animation getWishAnimation() {
        if (cartAnimation == null) {
            cartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_scale);
            cartAnimation.setDuration(500);
            cartAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return cartAnimation;
    }

    /**
     * Does nothing until a load has succeeded. For each loaded goods it resets the quantity to 0,
     * then copies the quantity from every cart item with the same goods id. If two cart items
     * match, the later one wins.
     */
    final void refreshGoodsNum() {
        if (goodsList != null) {
            List<ServiceItem> list = cartListView.getCartServiceItemList();
            for (StoreGoods goods : (List<StoreGoods>) goodsList) {
                goods.setNum(0);
                for (ServiceItem item : list) {
                    if (goods.get_id().equals(item.getGoods_id())) {
                        goods.setNum(item.getNum());
                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends only the city. On success it caches the brands and opens the popup. On error brands
     * stays null, so the next filter tap tries again.
     */
    private void loadBrands() {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
        RequestManager.add(new DataRequest("http://app.homeservice.example/android/v1/search/get_exchange_all_brand.php", param, new CallBack() {
            @Override
            public void onRequestSuccess(Object data) {
                closeLoadingDialog();
                brands = (Brand[]) data;
                showFilterPopup();
            }

            @Override
            public void onRequestError(String msg) {
                closeLoadingDialog();
                showToast(msg);
            }
        }, "data", Brand[].class));
    }

    @Override
    public void onItemRemoved(ServiceItem item) {
        updateCart(false);
    }

    @Override
    public void onCartCleared() {
        cartBottomLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (goodsList != null) {
            for (StoreGoods goods : (List<StoreGoods>) goodsList) {
                goods.setNum(0);
            }
        }
        goodsAdapter.notifyDataSetChanged();
        goodsNumText.setText("0");
    }

    @Override
    public void onItemUpdated(ServiceItem item, boolean increased) {
        updateCart(increased);
        if (goodsList != null) {
            for (StoreGoods goods : (List<StoreGoods>) goodsList) {
                if (goods.get_id().equals(item.getGoods_id())) {
                    goods.setNum(item.getNum());
                    break;
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (cartListView.getVisibility() == View.VISIBLE) {
            cartListView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Re-syncs the bar and the row quantities whenever the screen returns to the front. On
        // first start this runs before any load finishes, so refreshGoodsNum does nothing then.
        super.onResume();
        updateCart(false);
        refreshGoodsNum();
    }

    /**
     * Inflates a new focusable, full-screen popup on each call and shows it 2 pixels below
     * compositeLayout. Its three views send their clicks to this activity's onClick.
     */
    private void showCompositePopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_composite, null);
        compositePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        compositePopup.setTouchable(true);
        popView.findViewById(R.id.ll_bg).setOnClickListener(this);
        popView.findViewById(R.id.tv_composite).setOnClickListener(this);
        popView.findViewById(R.id.tv_new).setOnClickListener(this);
        compositePopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        compositePopup.showAsDropDown(compositeLayout, 0, 2);
    }

    /**
     * Needs brands to be non-null; both callers make sure of this. Each call builds a new popup,
     * adds one item_brand row per four brands into ll_filtrate_content, and shows it 2 pixels
     * below filtrateLayout.
     */
    final void showFilterPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.pop_filtrate, null);
        filtratePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout llLayout = (LinearLayout) popView.findViewById(R.id.ll_filtrate_content);
        llLayout.setOnClickListener(this);
        popView.findViewById(R.id.ll_filtrate_bg).setOnClickListener(this);

        // The number of rows rounds up. For example, 10 brands give ceil(10 / 4.0) = 3 rows, and
        // the third row fills slots for indexes 8 and 9 while 10 and 11 are skipped.
        if (brands.length != 0) {
            // four brands per row
            int count = (int) Math.ceil(brands.length / 4.0f);
            for (int index = 0; index != count; index++) {
                View view = inflater.inflate(R.layout.item_brand, null);
                llLayout.addView(view);
                for (int bindex = 0; bindex != 4; bindex++) {
                    int i = index * 4 + bindex;
                    if (i < brands.length) {
                        Brand brand = brands[i];
                        // Relies on the next three ids after text_1 being the row's other tiles,
                        // in order. Slots past the last brand are left untouched.
                        TextView tv = (TextView) view.findViewById(R.id.text_1 + bindex);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(brands[i].getName());
                        if (selectedBrand != null) {
                            if (brand.getName().equals(selectedBrand.getName())) {
                                tv.setBackgroundResource(R.drawable.time_select_bg);
                                tv.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                        // Each tile's id is replaced with tag_data so onClick sends every tile to
                        // one case, which then reads the Brand from the tag.
                        tv.setId(R.id.tag_data);
                        tv.setTag(brand);
                        tv.setOnClickListener(this);
                    }
                }
            }
        }
        filtratePopup.setTouchable(true);
        filtratePopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        filtratePopup.showAsDropDown(filtrateLayout, 0, 2);
    }

}
