/*
 * Shows the user's saved combination of goods for the current city and lets them book it or edit
 * it. onCreate binds the views and requests the cart, and the response goes to
 * MyGroupListCallback, which is given this activity. bindGroupData turns the parsed bean into a
 * fresh GroupGoodsAdapter, favorable notes and prices, or into the empty-state panel. The title
 * button toggles normalMode, and leaving edit mode posts the adapter's current goods back with
 * saveCart. Booking serialises the same goods with buildItemsJson.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.GroupGoodsAdapter;
import com.ralrarex.homeservice.bean.GroupListInfoBean;
import com.ralrarex.homeservice.bean.GroupListInfoBean.DataEntity.FavListsEntity;
import com.ralrarex.homeservice.bean.GroupListInfoBean.DataEntity.GoodsEntity;
import com.ralrarex.homeservice.bean.GroupListInfoBean.DataEntity.GoodsEntity.GpsEntity;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的组合
 */
public class MyGroupActivity extends BaseSliderActivity implements View.OnClickListener{

    /**
     * Set by ButterKnife.bind in onCreate and null until then, so initViews and every listener
     * must run after that call.
     */
    @Bind(R.id.iv_left_title_button)ImageView  mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)TextView  mTvRightTitleButton;
    @Bind(R.id.tv_activity_title)TextView      mTvActivityTitle;
    @Bind(R.id.rl_title)RelativeLayout         mRlTitle;
    @Bind(R.id.lv_my_group)NoScrollListView    mLvMyGroup;
    @Bind(R.id.tv_original_price)TextView      mTvOriginalPrice;
    @Bind(R.id.ll_add_favorable)LinearLayout   mLlAddFavorable;
    @Bind(R.id.rl_price_bg)RelativeLayout      mRlPriceBg;
    @Bind(R.id.iv_select)ImageView             mIvSelect;
    @Bind(R.id.rl_select_bg)RelativeLayout     mRlSelectBg;
    @Bind(R.id.tv_now_subscribe)TextView       mTvNowSubscribe;
    @Bind(R.id.bottom_bg)LinearLayout          mBottomBg;
    @Bind(R.id.rl_background)LinearLayout      mRlBackground;
    @Bind(R.id.tv_take_order)TextView          mTvTakeOrder;
    @Bind(R.id.ll_my_order_none)LinearLayout   mLlMyOrderNone;
    @Bind(R.id.error_btn_retry)
    Button                                     mErrorBtnRetry;
    @Bind(R.id.ll_load_error)LinearLayout      mLlLoadError;
    @Bind(R.id.tv_all_title)TextView           mTvAllTitle;
    @Bind(R.id.tv_all_price)TextView           mTvAllPrice;

    /**
     * True while the bottom button books the goods, false in edit mode, where it deletes the
     * selected ones; only setEditMode changes it.
     */
    private boolean normalMode = true;
    /**
     * Rebuilt on every non-empty bindGroupData, so it stays null until the first such response;
     * only buildItemsJson checks it for null.
     */
    GroupGoodsAdapter adapter;
    /**
     * Tracks the select-all checkbox; setSelectAll reads the old value and stores its negation.
     */
    Boolean allSelected = false;
    /**
     * One-shot flag: the next bindGroupData that builds an adapter switches that adapter out of
     * price mode and clears the flag.
     */
    boolean resetSelection = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyGroupActivity.class);
        // Request code 1; this screen answers with result code 2 when it is left by the back key,
        // the left title button or the take-order view.
        activity.startActivityForResult(intent,1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_group);
        ButterKnife.bind(this);

        initViews();
        loadData();
    }

    private void initViews(){
        mIvLeftTitleButton.setOnClickListener(this);
        mRlSelectBg.setOnClickListener(this);
        mTvNowSubscribe.setOnClickListener(this);
        mTvRightTitleButton.setOnClickListener(this);

        mTvActivityTitle.setText("我的组合");
        mTvRightTitleButton.setText("编辑");
        mTvRightTitleButton.setVisibility(View.VISIBLE);
        mTvTakeOrder.setOnClickListener(this);
    }

    /**
     * 拉取组合产品
     */
    final void loadData() {
        fetchCart();
    }

    private void fetchCart(){
        // Shows the loading dialog before the request; bindGroupData closes it when the cart turns
        // out to be empty.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The city code is joined to an empty string to turn it into the String the parameter map
        // needs.
        params.put("city", AppPreferences.getInstance().getCityCode() + "");
        HttpClient.request("http://app.homeservice.example/api/v2/maintenance/get_cart.php",new MyGroupListCallback(this),params);
    }

    /**
     * 更新列表
     */
    void bindGroupData(final GroupListInfoBean groupListInfoBean){
        // Cleared first so that binding again after another fetch does not stack a second copy of
        // the favorable notes.
        mLlAddFavorable.removeAllViews();
        // A null or empty goods list swaps the content for the no-order panel and hides the edit
        // button; the adapter from any earlier bind stays in place.
        if (groupListInfoBean.getData().getGoods() == null || groupListInfoBean.getData().getGoods().size() <= 0) {
            mTvOriginalPrice.setText("");
            closeLoadingDialog();
            mRlBackground.setVisibility(View.GONE);
            mLlMyOrderNone.setVisibility(View.VISIBLE);
            mTvRightTitleButton.setVisibility(View.GONE);
            return;
        }
        if (groupListInfoBean.getData().getFav_lists() != null && groupListInfoBean.getData().getFav_lists().size() > 0) {
            addFavorableViews(groupListInfoBean);
        }
        // For example, a goods_price of 300 shows as 合计:￥300; the separate total_price goes to
        // mTvAllPrice.
        mTvOriginalPrice.setText("合计:￥" + groupListInfoBean.getData().getGoods_price());
        mLlMyOrderNone.setVisibility(View.GONE);
        mTvRightTitleButton.setVisibility(View.VISIBLE);
        mRlBackground.setVisibility(View.VISIBLE);
        mTvAllPrice.setText("￥" + groupListInfoBean.getData().getTotal_price());
        // A new adapter for each response drops the previous selection state, so the select-all
        // listener is attached again each time.
        adapter = new GroupGoodsAdapter(getApplicationContext(), mLvMyGroup, groupListInfoBean);
        mLvMyGroup.setAdapter(adapter);
        adapter.setOnSelectAllListener(new MyGroupSelectChangedListener(this));
        // Applied after setAdapter so that it reaches the new adapter; the flag is cleared so
        // later binds keep the default mode.
        if(resetSelection) {
            adapter.setPriceMode(false);
            resetSelection = false;
        }
    }

    private void addFavorableViews(GroupListInfoBean groupListInfoBean) {
        List<FavListsEntity> lists = groupListInfoBean.getData().getFav_lists();
        for (int i = 0; i < lists.size(); i++) {
            FavListsEntity favListsEntity = lists.get(i);
            // Inflated without a parent, so the layout parameters on the item's root are not
            // applied and addView uses the container's defaults.
            View favView = LayoutInflater.from(this).inflate(R.layout.item_favorable, null);
            TextView favText = (TextView) favView.findViewById(R.id.tv_favorable);
            favText.setText(favListsEntity.getDetail());
            mLlAddFavorable.addView(favView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                //返回
                setResult(2);
                finish();
                break;
            case R.id.tv_right_title_button://编辑、完成
                // Passes the current mode: true means normal mode is being left for edit mode, and
                // false means edit mode is being finished.
                setEditMode(normalMode);
                break;
            case R.id.rl_select_bg://选择
                setSelectAll(allSelected);
                break;
            case R.id.tv_now_subscribe://预约、删除
                if (normalMode) // 预约
                {
                    // Sends the whole bound list as the JSON from buildItemsJson, then logs the
                    // tap.
                    ConfirmOrderActivity.startWithSpecial(MyGroupActivity.this, "compose", buildItemsJson(), "yearcard");
                    PushRouter.getInstance().trackEvent(MyGroupActivity.this, "click_combination", "group_appointment", "现在预约");
                    // Finishes without calling setResult, so the caller gets the default canceled
                    // result instead of 2.
                    finish();
                } else {
                    // An empty selection shows a hint and returns; otherwise deletion waits for
                    // the confirm dialog, whose listener is given this activity.
                    if (adapter.isNoneSelected()) {
                        Toast.makeText(this, "请先选择您想要删除的商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showConfirmDialog("删除提示", "确认要删除所选项吗？", new MyGroupDeleteConfirmListener(this));
                }
                break;
            case R.id.tv_take_order:
                setResult(2);
                finish();
                break;
        }
    }

    /**
     * Toggles from the given state: called with false, it shows icon_checked, sets allSelected to
     * true and tells the adapter to select every item; called with true, it reverses all three.
     */
    private void setSelectAll(boolean selectAll) {
        if(selectAll){
            mIvSelect.setImageResource(R.drawable.icon_xuanze);
            allSelected = false;
        }else{
            mIvSelect.setImageResource(R.drawable.icon_checked);
            allSelected = true;
        }
        adapter.selectAll(allSelected);
    }

    /**
     * Entering edit mode swaps the price area for the select-all row and renames the buttons. It
     * hides the favorable notes and the original price with INVISIBLE, so the layout keeps their
     * space.
     */
    private void setEditMode(boolean on) {
        if(on){
            mTvRightTitleButton.setText("完成");
            mRlSelectBg.setVisibility(View.VISIBLE);
            mRlPriceBg.setVisibility(View.GONE);
            mTvNowSubscribe.setText("刪除");
            normalMode = false;
            mLlAddFavorable.setVisibility(View.INVISIBLE);
            mTvOriginalPrice.setVisibility(View.INVISIBLE);
        }else{
            // Leaving edit mode first posts the adapter's current goods as the new cart, then
            // restores the booking layout.
            saveCart();
            mTvRightTitleButton.setText("编辑");
            mRlSelectBg.setVisibility(View.GONE);
            mRlPriceBg.setVisibility(View.VISIBLE);
            mTvNowSubscribe.setText("现在预约");
            normalMode = true;
            mLlAddFavorable.setVisibility(View.VISIBLE);
            mTvOriginalPrice.setVisibility(View.VISIBLE);
        }
        // Runs after normalMode is updated, so the adapter gets true in booking mode and false in
        // edit mode.
        adapter.setPriceMode(normalMode);
    }

    /**
     * Builds one object per goods entry, for example
     * [{"goods_id":G,"num":"2","gps":[{"gp_id":P,"pv_id":V}]}], with num stored as a string; with
     * no adapter it returns [].
     */
    public String buildItemsJson() {
        JSONArray items = new JSONArray();
        try {
            if (adapter != null) {
                for (GoodsEntity group : adapter.getGoods()) {
                    JSONObject item = new JSONObject();
                    item.put("goods_id", group.getGoods_id());
                    item.put("num", group.getNum() + "");
                    // The gps key is left out when an entry has no sub-list, instead of being sent
                    // as an empty array.
                    if (group.getGps() != null) {
                        JSONArray gps = new JSONArray();
                        for (int i = 0; i < group.getGps().size(); i++) {
                            GpsEntity subGroup = (GpsEntity) group.getGps().get(i);
                            JSONObject gpJson = new JSONObject();
                            gpJson.put("gp_id", subGroup.getGp_id());
                            gpJson.put("pv_id", subGroup.getPv_id());
                            gps.put(gpJson);
                        }
                        item.put("gps", gps);
                    }
                    items.put(item);
                }
            }
        } catch (JSONException e) {
            // On a JSON error the entries already added are still returned, so the result can be a
            // partial list.
            e.printStackTrace();
        }

        return items.toString();
    }

    /**
     * 清空后批量保存组合产品
     */
    final void saveCart() {
        // Posts the full item list from buildItemsJson with clear set to 1, and
        // MyGroupOperationCallback, given this activity, handles the reply.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("city", AppPreferences.getInstance().getCityCode() + "");
        params.put("clear", "1");
        params.put("items", buildItemsJson());
        HttpClient.request("http://app.homeservice.example/api/v2/maintenance/bat_add_cart.php", new MyGroupOperationCallback(this), params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result code 2, like the left title button, and consumes the
        // event; other keys go to the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
