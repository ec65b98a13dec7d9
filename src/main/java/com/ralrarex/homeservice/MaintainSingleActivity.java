/*
 * Shows the maintenance details for one goods id and lets the user join it to a combination or
 * book it at once. A start method puts the id in the intent and sets the static returnToMain flag;
 * onCreate binds views, initView reads the id and either requests account data or shows the
 * membership tip, and loadData posts the detail request, whose callback is handed this activity.
 * bindData fills the attribute rows, header image, price, option grid and title, while initSlider
 * turns the goods picked by data.num into the JSON items sent to the cart or the order screen.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.adapter.GoodsGridAdapter;
import com.ralrarex.homeservice.bean.SingleItemInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.BadgeView;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maintain_Single
 */
public class MaintainSingleActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.iv_single_pic)
    ImageView mIvSinglePic;
    @Bind(R.id.tv_single_finish_count)
    TextView mTvSingleFinishCount;
    @Bind(R.id.gridview_single_mode)
    NoScrollGridView mGridviewSingleMode;
    @Bind(R.id.ll_single_select_mode)
    LinearLayout mLlSingleSelectMode;
    @Bind(R.id.ll_single_add_service)
    LinearLayout mLlSingleAddService;
    @Bind(R.id.rl_service_safeguard_explain)
    RelativeLayout mRlServiceSafeguardExplain;
    @Bind(R.id.tv_single_all_price)
    TextView mTvSingleAllPrice;
    @Bind(R.id.tv_single_join_group)
    TextView mTvSingleJoinGroup;
    @Bind(R.id.tv_single_now_subscribe)
    TextView mTvSingleNowSubscribe;
    @Bind(R.id.ll_single_bg)
    LinearLayout mLlSingleBg;
    @Bind(R.id.fl_single_join_group)
    FrameLayout mFlSingleJoinGroup;
    @Bind(R.id.ll_single_now_subscribe)
    LinearLayout mLlSingleNowSubscribe;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.ll_to_buy_now_container)
    LinearLayout mLlToBuyNowContainer;
    @Bind(R.id.tv_buy_member_tip)
    TextView mTvBuyMemberTip;
    @Bind(R.id.ll_buy_member_tip_container)
    LinearLayout mLlBuyMemberTipContainer;
    @Bind(R.id.iv_group_tip)
    ImageView mIvGroupTip;

    private String goodsId;
    /**
     * Intent extra key shared by both start methods and initView; all three read the same static
     * value.
     */
    private static String idExtraKey = "id";
    private GoodsGridAdapter modeAdapter;
    /**
     * Stays empty until bindData stores the goods name; while empty, onResume and onPause report
     * under the fixed page label.
     */
    private String activityName = "";

    /**
     * Opens the screen in the caller's task and clears returnToMain, so a flag left by an earlier
     * startWithFlag call does not carry over.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MaintainSingleActivity.class);
        intent.putExtra(idExtraKey, id);
        returnToMain = false;
        context.startActivity(intent);
    }

    /**
     * Static, so one value is shared by every instance of this activity and by both start methods;
     * the last start call decides it. logTest, onClick and onKeyDown read it, and it is cleared
     * once MainActivity has been launched.
     */
    static boolean returnToMain = false;

    /**
     * 启动详情
     *
     * @param context      上下文
     * @param id           id
     * @param needMainFlag 是否启动主页
     */
    public static void startWithFlag(Context context, String id, boolean needMainFlag) {
        Intent intent = new Intent(context, MaintainSingleActivity.class);
        intent.putExtra(idExtraKey, id);
        returnToMain = needMainFlag;
        // With the flag set, FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen,
        // and FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top instead of stacking a new
        // one.
        if (returnToMain) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainrain_single);
        // Views must be bound before initView, which sets listeners and text on them.
        ButterKnife.bind(this);

        // initView must run first: it reads goodsId from the intent, and loadData sends that id in
        // the detail request.
        initView();
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the goods name once bindData has set it, otherwise the fixed label used before data
        // arrives.
        if (TextUtils.isEmpty(activityName)) {
            AnalyticsUtils.pageStart("保养－单个");
        } else {
            AnalyticsUtils.pageStart(activityName);
        }
        AnalyticsUtils.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Chooses the page name by the same rule as onResume.
        if (TextUtils.isEmpty(activityName)) {
            AnalyticsUtils.pageEnd("保养－单个");
        } else {
            AnalyticsUtils.pageEnd(activityName);
        }
        AnalyticsUtils.pause(this);
    }

    /**
     * init view
     */
    private void initView() {
        mIvLeftTitleButton.setOnClickListener(this);

        mTvRightTitleButton.setText("我的组合");
        mTvRightTitleButton.setVisibility(View.VISIBLE);
        mTvRightTitleButton.setOnClickListener(this);

        mFlSingleJoinGroup.setOnClickListener(this);
        mLlSingleNowSubscribe.setOnClickListener(this);
        mRlServiceSafeguardExplain.setOnClickListener(this);

        goodsId = getIntent().getStringExtra(idExtraKey);

        // A stored access token marks a logged-in user, so account data is fetched; without one
        // the membership tip is shown and its container made clickable, which onClick turns into a
        // login prompt.
        if (AppPreferences.getInstance().getToHomeAccessToken() != null) {
            loadMemberInfo();
        } else {
            mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
            // The tip string resource is parsed as HTML so its markup styles the shown text.
            mTvBuyMemberTip.setText(Html.fromHtml(getResources().getString(R.string.text_color_text_buymember_tip)));
            mLlToBuyNowContainer.setOnClickListener(this);
        }
    }

    private void loadMemberInfo() {
        showLoadingDialog();
        HttpClient.get("http://app.home-app.example/api/v2/user/get_my_accounts.php", new MaintainSingleUserInfoCallback(this));
    }

    /**
     * 加载数据
     */
    final void loadData() {
        requestGoodsDetail();
    }

    /**
     * 请求产品详情
     */
    private void requestGoodsDetail() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The goods id and the city code, turned into a string by concatenation with an empty
        // string, are posted as form parameters.
        params.put("id", goodsId);
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        HttpClient.post("http://app.home-app.example/api/v2/maintenance/get_goods_detail.php", new MaintainSingleItemInfoCallback(this), params);
    }

    /**
     * 信息绑定
     *
     * @param itemInfo
     */
    void bindData(final SingleItemInfoBean itemInfo) {
        // add service
        List<SingleItemInfoBean.DataEntity.AttrEntity> attrEntities = itemInfo.getData().getAttr();
        // Clearing first keeps a reload, such as the one from onActivityResult, from stacking a
        // second copy of the attribute rows.
        mLlSingleAddService.removeAllViews();
        for (int i = 0; i < attrEntities.size(); i++) {
            SingleItemInfoBean.DataEntity.AttrEntity attrEntity = attrEntities.get(i);
            View view = null;
            TextView tvTitle = null;
            // Only the types "text" and "img" produce a row; an entry of any other type is skipped
            // and adds no view.
            if (attrEntity.getType().equals("text")) {
                view = LayoutInflater.from(this).inflate(R.layout.maintain_text_mode, null);
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                tvTitle.setText(attrEntity.getName());
                tvContent.setText(attrEntity.getDesc());
                mLlSingleAddService.addView(view);
            } else if (attrEntity.getType().equals("img")) {
                view = LayoutInflater.from(this).inflate(R.layout.maintain_img_mode, null);
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);

                tvTitle.setText(attrEntity.getName());
                ImageLoader.loadImageAsync(this, attrEntity.getImg(), ivPic, R.drawable.ic_launcher, 18, 0);
                mLlSingleAddService.addView(view);
            }

        }
        // head pic
        ImageLoader.loadImageAsync(this, itemInfo.getData().getGoods().get(0).getUrl(), mIvSinglePic, R.drawable.ic_launcher, 0, 4);

        // bottom price
        mTvSingleAllPrice.setText("￥" + itemInfo.getData().getGoods().get(0).getPrice());

        // grid select mode
        modeAdapter = new GoodsGridAdapter(this, mGridviewSingleMode, itemInfo);
        // The header image and price set above always come from goods entry 0, which must exist.
        // The entry sent when ordering is picked separately by data.num in initSlider.
        mGridviewSingleMode.setAdapter(modeAdapter);

        modeAdapter.setSelectListener(new MaintainSingleGoodsClickListener(this, itemInfo));

        mTvActivityTitle.setText(itemInfo.getData().getName());
        // Stored after the views are filled, so later onResume and onPause calls report under the
        // goods name.
        activityName = itemInfo.getData().getName();

    }


    @Override
    public void logTest(int count) {
        // While the screen was opened with the return-to-main flag, slide is enabled here instead
        // of running the base logTest.
        if (returnToMain) {
            enableSlide();
        } else {
            super.logTest(count);
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click; in each branch that needs a login, a null token sends the user to
        // LoginActivity with -1 instead.
        final String accessToken = AppPreferences.getInstance().getToHomeAccessToken();
        switch (v.getId()) {
            case R.id.ll_to_buy_now_container:
                if (accessToken == null) {
                    LoginActivity.launch(this, -1);
                } else {
                    RechargeActivity.startWithOrder(this, "buy_maintain_single", goodsId);
                }
                break;
            case R.id.iv_left_title_button:
                // MainActivity is opened with 0 before this screen finishes, and the static flag
                // is cleared so a later instance does not repeat it.
                if (returnToMain) {
                    MainActivity.launch(this, 0);
                    returnToMain = false;
                }
                PushRouter.getInstance().trackEvent(this, "click_maintain_single_details", "single_detail_back", "返回");
                finish();
                break;
            case R.id.tv_right_title_button:
                if (accessToken == null) {
                    LoginActivity.launch(this, -1);
                } else {
                    MyGroupActivity.start(this);
                    PushRouter.getInstance().trackEvent(this, "click_maintain_single_details", "single_detail", "我的组合");
                }
                break;
            case R.id.fl_single_join_group:
                if (accessToken == null) {
                    LoginActivity.launch(this, -1);
                } else if (itemInfo != null) {
                    addToCart();
                    PushRouter.getInstance().trackEvent(this, "click_maintain_single_details", "single_detail", "加入组合");
                }
                break;
            case R.id.ll_single_now_subscribe:
                if (accessToken == null) {
                    LoginActivity.launch(this, -1);
                } else if (itemInfo != null) {
                    // Passes the same JSON items string that addToCart posts, tagged "buy_now".
                    ConfirmOrderActivity.start(MaintainSingleActivity.this, "buy_now", initSlider());
                    PushRouter.getInstance().trackEvent(this, "click_maintain_single_details", "single_detail", "现在预约");
                }
                break;
            case R.id.rl_service_safeguard_explain:
                AndroidH5Activity.launch(this, "http://app.home-app.example/api/v2/get_html.php?name=security", "服务保障说明");
                break;
        }
    }

    /**
     * Read by onClick and initSlider; bindData takes its item info as a parameter and does not
     * assign this field, and onClick treats null as no data yet.
     */
    SingleItemInfoBean itemInfo;
    BadgeView badgeView;
    int selectedCount;

    /**
     * 服务信息
     */
    public String initSlider() {
        // data.num is used directly as the goods index and must lie within 0 to size - 1. Example:
        // num 1 picks the second goods entry, while bindData still shows the first entry's image
        // and price.
        int index = itemInfo.getData().getNum();
        SingleItemInfoBean.DataEntity.GoodsEntity goods = itemInfo.getData().getGoods().get(index);
        JSONObject object;
        // Without an exception the result is a one-element array, e.g.
        // [{"goods_id":…,"num":"1","gps":[{"gp_id":…,"pv_id":"5"}]}] for one gp entry with pv_id
        // 5; num is the string "1" and pv_id becomes a string by concatenation.
        JSONArray array = new JSONArray();
        try {
            object = new JSONObject();
            object.put("goods_id", goods.getGoods_id());
            object.put("num", "1");
            // A null gps list leaves out the gps key; an empty list still writes "gps":[].
            if (goods.getGps() != null) {
                JSONArray array1 = new JSONArray();
                if (goods.getGps().size() > 0) {
                    for (int i = 0; i < goods.getGps().size(); i++) {
                        JSONObject object1 = new JSONObject();
                        object1.put("gp_id", goods.getGps().get(i).getGp_id());
                        object1.put("pv_id", goods.getGps().get(i).getPv_id()+"");
                        array1.put(object1);
                    }
                }
                object.put("gps", array1);
            }
            // Adding the object is the last step in the try block, so on a JSONException the stack
            // trace is printed and "[]" is returned.
            array.put(object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * 添加购物车
     */
    private void addToCart() {
        // Posts the city code as a string and the same items JSON the order screen gets;
        // MaintainSingleAddItemCallback receives the result with this activity.
        Map<String, String> params = new HashMap<>();
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        params.put("items", initSlider());
        HttpClient.post("http://app.home-app.example/api/v2/maintenance/bat_add_cart.php",
                new MaintainSingleAddItemCallback(this), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 2 and 10 trigger a fresh detail request; any other result leaves the shown
        // data as it is.
        if (resultCode == 2 || resultCode == 10) {
            loadData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every back press is tracked; only with returnToMain set is the key consumed here, after
        // MainActivity is opened and the flag cleared. Otherwise, and for every other key, the
        // base handler decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PushRouter.getInstance().trackEvent(MaintainSingleActivity.this, "click_maintain_single_details", "single_detail_back", "返回");
            if (returnToMain) {
                MainActivity.launch(this, 0);
                returnToMain = false;
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
