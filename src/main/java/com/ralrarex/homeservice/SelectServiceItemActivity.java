/*
 * Shows a sheet where the user sets quantities for one service's goods and places an order. The
 * caller passes the goods list, an explanation text and an item id through start. onCreate binds
 * the views, reads these extras and then builds FurnitureServiceAdapter; the adapter's price and
 * count callbacks update the total price and the colour of the confirm button. Confirm turns each
 * good with a nonzero count into a JSON array and opens ConfirmOrderActivity with it, the id and
 * two fixed strings. A tap on the top background or the back key closes the sheet.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.FurnitureServiceAdapter;
import com.ralrarex.homeservice.bean.FurnitureServiceDetailInfoBean;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.view.LinearLayoutView;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectServiceItemActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_top_bg)
    LinearLayout mLlTopBg;
    @Bind(R.id.tv_ak_service_title)
    TextView mTvAkServiceTitle;
    @Bind(R.id.listview_ak)
    NoScrollListView mListviewAk;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.srollview_select)
    ScrollView mSrollviewSelect;
    @Bind(R.id.tv_ak_price)
    TextView mTvAkPrice;
    @Bind(R.id.tv_ak_service_explain)
    TextView mTvAkServiceExplain;
    @Bind(R.id.tv_ak_confirm)
    TextView mTvAkConfirm;
    @Bind(R.id.llv_soft)
    LinearLayoutView mLlvSoft;


    private List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> mGoods;
    private FurnitureServiceAdapter mFurnitureServiceAdapter;
    private String mExplain;

    /**
     * Extra key for the item id, shared by start and readIntentExtras.
     */
    private static String ITEM_ID_KEY = "id";
    private String mId;


    /**
     * list must be Serializable at runtime, since it is cast for the intent. The screen is started
     * without waiting for a result.
     */
    public static void start(Context context, List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> list, String explain, String id) {
        Intent intent = new Intent(context, SelectServiceItemActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("prompt", explain);
        intent.putExtra(ITEM_ID_KEY, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pup_select_service_item);
        // Must come before the listener calls below, which use the bound fields.
        ButterKnife.bind(this);
        mLlTopBg.setOnClickListener(this);
        mTvAkConfirm.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        // Extras are read before the adapter is built, because the adapter is built on mGoods.
        readIntentExtras();
        initAdapter();
    }

    private void readIntentExtras() {
        mGoods = (List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity>) getIntent().getSerializableExtra("list");
        mExplain = getIntent().getStringExtra("prompt");
        mId = getIntent().getStringExtra(ITEM_ID_KEY);
        mTvAkServiceExplain.setText(mExplain);
        // Shows the first good's price as the starting total, so the goods list must hold at least
        // one entry.
        mTvAkPrice.setText("￥" + mGoods.get(0).getPrice());
        // The top background is shown while the soft keyboard is up and hidden when it closes; the
        // initial state changes nothing.
        mLlvSoft.setOnKeyBordStateListener(new LinearLayoutView.OnKeyBordStateListener() {
            @Override
            public void OnKeyBordStateChange(int state) {
                    switch (state) {
                        case LinearLayoutView.KEYBOARD_STATE_SHOW:
                            mLlTopBg.setVisibility(View.VISIBLE);
                            break;
                        case LinearLayoutView.KEYBOARD_STATE_HIDE:
                            mLlTopBg.setVisibility(View.GONE);
                            break;
                        case LinearLayoutView.KEYBOARD_STATE_INIT:
                            break;
                    }
            }
        });
    }

    private void initAdapter() {
        // The adapter receives the list view as well as the goods; submitOrder later reads the
        // count and the goods back from it.
        mFurnitureServiceAdapter = new FurnitureServiceAdapter(getApplicationContext(), mListviewAk, mGoods);
        mListviewAk.setAdapter(mFurnitureServiceAdapter);

        mFurnitureServiceAdapter.setPriceListener(new FurnitureServiceAdapter.PriceListener() {
            @Override
            public void onPriceChanged(int totalPrice) {
                // Replaces the starting price shown at creation with the total the adapter
                // reports.
                mTvAkPrice.setText("￥"+totalPrice);
            }
        });

        mFurnitureServiceAdapter.setCountListener(new FurnitureServiceAdapter.CountListener() {
            @Override
            public void onCountChanged(int total) {

                // The confirm button takes the active colour only while at least one unit is
                // chosen; submitOrder checks the same total.
                if (total > 0) {
                    mTvAkConfirm.setBackgroundResource(R.color.main_color);
                } else {
                    mTvAkConfirm.setBackgroundResource(R.color.text_introduction_color);
                }
            }
        });

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.exit_up_to_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.ll_top_bg:
                finish();
                break;
            case R.id.tv_ak_confirm:
                submitOrder();
                break;

        }
    }

    private void submitOrder() {
        int totalCount = mFurnitureServiceAdapter.getTotalCount();
        // With nothing chosen, the tap does nothing. A null JSON means building it failed, and a
        // prompt is shown instead.
        if (totalCount != 0) {
            String json = buildOrderJson();

            if (json == null) {
                Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            } else {
                // The JSON array is the order body; household and special are passed as fixed
                // values, along with the id from the intent.
                ConfirmOrderActivity.startWithIdAndSpecial(this, "household", json, this.mId, "special");
                finish();
                overridePendingTransition(0, R.anim.exit_up_to_down);

            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the sheet with the downward animation and consumes the key; other keys keep
        // their default handling.
        boolean b;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.exit_up_to_down);
                b = true;
                break;
            default:
                b = super.onKeyDown(keyCode, event);
                break;
        }
        return b;
    }


    /**
     * Builds one object per good with a nonzero num. Each object holds goods_id, num as a string
     * and, when gps is present, a gps array of gp_id and pv_id pairs. For two goods with counts 0
     * and 2, the result is an array with a single object whose num is "2". Returns "[]" when the
     * adapter is not built yet, and null on a JSONException.
     */
    public String buildOrderJson() {
        JSONArray skusJsonArray = new JSONArray();
        try {
            if (mFurnitureServiceAdapter != null) {

                List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> goods = mFurnitureServiceAdapter.getGoods();
                for (FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity goodsEntity : goods) {
                    if (goodsEntity.getNum() != 0) {
                        JSONObject skuJson = new JSONObject();
                        skuJson.put("goods_id", goodsEntity.getGoods_id());
                        // Appending an empty string stores num as a JSON string, not a number.
                        skuJson.put("num", goodsEntity.getNum() + "");

                        if (goodsEntity.getGps() != null) {
                            JSONArray gpsJson = new JSONArray();
                            for (int i = 0; i < goodsEntity.getGps().size(); i++) {
                                FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity.GpsEntity gpsEntity = goodsEntity.getGps().get(i);
                                JSONObject json = new JSONObject();
                                json.put("gp_id", gpsEntity.getGp_id());
                                json.put("pv_id", gpsEntity.getPv_id());
                                gpsJson.put(json);
                            }
                            skuJson.put("gps", gpsJson);
                        }

                        skusJsonArray.put(skuJson);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return skusJsonArray.toString();
    }


}
