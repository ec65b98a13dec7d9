/*
 * Store landing screen with recommended new and hot goods, a column of top-level class tabs, and a
 * grid of categories for the tapped tab. onCreate calls loadRecommend, which sends the current
 * cart's goods with their gp/pv pairs. On success it fills both goods grids and builds the tabs
 * through showBigClasses. Tapping a tab calls loadSorts to fill the category grid. Tapping a
 * category, or submitting a search, opens StoreGoodsActivity with a type id or a search key.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.NewGoodsAdapter;
import com.ralrarex.homeservice.app.adapter.TypeGoodsAdapter;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.model.StoreGoods;
import com.ralrarex.homeservice.app.model.StoreHot;
import com.ralrarex.homeservice.app.model.StoreType;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.view.NoScrollGridView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreTypeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView wishButton;
    private NoScrollGridView newGoodsGrid;
    private NoScrollGridView hotGoodsGrid;
    EditText searchEdit;

    GridView goodsGrid;
    private LinearLayout typeTextLayout;
    ScrollView goodsScroll;

    NewGoodsAdapter newGoodsAdapter;
    NewGoodsAdapter hotGoodsAdapter;
    TypeGoodsAdapter goodsAdapter;
    /**
     * The last recommend response; showBigClasses reads its classes from here, so this must be set
     * before that call.
     */
    StoreHot hotData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_type);
        initViews();
        loadRecommend();
    }

    private void initViews() {
        newGoodsGrid = (NoScrollGridView) findViewById(R.id.gv_new_goods);
        newGoodsAdapter = new NewGoodsAdapter(this);
        newGoodsGrid.setAdapter(newGoodsAdapter);
        newGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreGoods goods = (StoreGoods) newGoodsAdapter.getItem(position);
                StoreDetailActivity.start(StoreTypeActivity.this, goods.get_id());
            }
        });
        hotGoodsGrid = (NoScrollGridView) findViewById(R.id.gv_hot_goods);
        hotGoodsAdapter = new NewGoodsAdapter(this);
        hotGoodsGrid.setAdapter(hotGoodsAdapter);
        hotGoodsGrid = (NoScrollGridView) findViewById(R.id.gv_hot_goods);
        hotGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreGoods goods = (StoreGoods) hotGoodsAdapter.getItem(position);
                StoreDetailActivity.start(StoreTypeActivity.this, goods.get_id());
            }
        });

        goodsGrid = (GridView) findViewById(R.id.gv_goods);
        goodsAdapter = new TypeGoodsAdapter(this);
        goodsGrid.setAdapter(goodsAdapter);

        typeTextLayout = (LinearLayout) findViewById(R.id.ll_type_text);
        goodsScroll = (ScrollView) findViewById(R.id.sv_goods);
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreType type = (StoreType) goodsAdapter.getItem(position);
                // A null key opens the goods list filtered by category only.
                StoreGoodsActivity.start(StoreTypeActivity.this, type.getId(), null);
            }
        });
        searchEdit = (EditText) findViewById(R.id.et_activity_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) searchEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // A type of -1 opens the goods list filtered by the search text only.
                    StoreGoodsActivity.start(StoreTypeActivity.this, -1, searchEdit.getEditableText().toString());
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        wishButton = (ImageView) findViewById(R.id.iv_right_title_button);
        wishButton.setVisibility(View.GONE);
        wishButton.setImageResource(R.drawable.selector_btn_yijiuhuanxin_wish);
        findViewById(R.id.iv_right_title_button).setOnClickListener(this);
    }

    private void loadRecommend() {
        showLoadingDialog();
        // Stays null when the cart has no items, so the request is added without a parameter map.
        HashMap<String, String> params = null;
        List<ServiceItem> itemList = PriceFormatter.getCartItems();
        if (itemList != null && !itemList.isEmpty()) {
            params = new HashMap<>();
            // Builds an array such as [{"goods_id":"g1","gps":[{"gp_id":..,"pv_id":..}]}]. Items
            // whose gps is null carry only goods_id.
            JSONArray goodses = new JSONArray();
            try {
                for (ServiceItem item : itemList) {
                    JSONObject goods = new JSONObject();
                    goods.put("goods_id", item.getGoods_id());
                    if (item.getGps() != null) {
                        JSONArray gpArray = new JSONArray();
                        for (ServiceItem.Gps gps : item.getGps()) {
                            JSONObject gpObj = new JSONObject();
                            gpObj.put("gp_id", gps.getGp_id());
                            gpObj.put("pv_id", gps.getPv_id());
                            gpArray.put(gpObj);
                        }
                        goods.put("gps", gpArray);
                    }
                    goodses.put(goods);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("old_items", goodses.toString());
        }
        RequestManager.add(new DataRequest("http://app.homeservice.example/android/v1/search/get_exchange_index_recom.php", params, new CallBack() {
            @Override
            public void onRequestSuccess(Object data) {
                closeLoadingDialog();
                // The "data" field is parsed into StoreHot; its news fill the new-goods grid and
                // its hots fill the hot-goods grid.
                hotData = (StoreHot) data;
                List<StoreGoods> newList = Arrays.asList(hotData.getNews());
                newGoodsAdapter.setData(newList);
                List<StoreGoods> hotList = Arrays.asList(hotData.getHots());
                hotGoodsAdapter.setData(hotList);
                showBigClasses();
            }

            @Override
            public void onRequestError(String msg) {
                closeLoadingDialog();
                showToast(msg);
            }
        }, "data", StoreHot.class));
    }

    /**
     * Adds one tab to typeTextLayout for each big class, with tab 0 highlighted at first. A tap
     * repaints every tab in the default colors, highlights the tapped one and loads that class's
     * categories.
     */
    final void showBigClasses() {
        LayoutInflater inflater = LayoutInflater.from(this);
        StoreHot.BigClass[] classes = hotData.getBig_class();
        // Shared by all the tab listeners; it is fully built before any tap can happen, so each
        // tap repaints every tab.
        final List<TextView> views = new ArrayList<>();
        for (int index = 0; index != classes.length; index++) {
            final StoreHot.BigClass type = classes[index];
            View view = inflater.inflate(R.layout.item_store_type_text, null);
            final TextView textView = (TextView) view.findViewById(R.id.tv_recommend);
            typeTextLayout.addView(view);
            views.add(textView);
            textView.setText(type.getName());
            if (index == 0) {
                textView.setTextColor(getResources().getColor(R.color.light_blue));
                textView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_color_6));
                textView.setBackgroundColor(getResources().getColor(R.color.background));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView tv : views) {
                        tv.setTextColor(getResources().getColor(R.color.text_color_6));
                        tv.setBackgroundColor(getResources().getColor(R.color.background));
                    }
                    textView.setTextColor(getResources().getColor(R.color.light_blue));
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                    loadSorts(type.getId());
                }
            });
        }
    }

    /**
     * Sends the big class id. An empty response leaves the category grid as it was.
     */
    private void loadSorts(String id) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>(1);
        params.put("big_class", id);
        RequestManager.add(new DataRequest("http://app.homeservice.example/android/v1/search/get_exchange_all_sort.php", params, new CallBack() {
            @Override
            public void onRequestSuccess(Object data) {
                closeLoadingDialog();
                StoreType[] array = (StoreType[]) data;
                if (array.length != 0) {
                    goodsAdapter.setData(Arrays.asList(array));
                }
            }

            @Override
            public void onRequestError(String msg) {
                closeLoadingDialog();
                showToast(msg);
            }
        }, "data", StoreType[].class));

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
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
