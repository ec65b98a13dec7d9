/*
 * Shows one household service item loaded from the server and sends the user on to login, package
 * selection, order confirmation or a membership purchase. onCreate binds the views, then initViews
 * reads the item id from the launching intent and either requests the user's accounts or shows a
 * membership tip. showDetail then posts the id and city code, and the response callbacks are built
 * with this activity. bindDetail fills the attribute list, picture, price and title. The static
 * fromHome flag is set by the start methods and cleared on leaving; it makes both back paths open
 * MainActivity instead of only closing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.bean.FurnitureServiceDetailInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家电服务详情页 接口方法：get_goods_detail.php
 */
public class FurnitureServiceDetailActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.tv_activity_title) TextView mTvActivityTitle;
    @Bind(R.id.iv_left_title_button) ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button) ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button) TextView mTvRightTitleButton;
    @Bind(R.id.rl_title) RelativeLayout mRlTitle;
    @Bind(R.id.iv_acarus_kill_pic) ImageView mIvAcarusKillPic;
    @Bind(R.id.ll_acarus_kill_add_service) LinearLayout mLlAcarusKillAddService;
    @Bind(R.id.rl_service_safeguard_explain) RelativeLayout mRlServiceSafeguardExplain;
    @Bind(R.id.tv_acarus_kill_all_price) TextView mTvAcarusKillAllPrice;
    @Bind(R.id.tv_acarus_kill_now_subscribe) TextView mTvAcarusKillNowSubscribe;
    @Bind(R.id.ll_acarus_kill_now_subscribe) LinearLayout mLlAcarusKillNowSubscribe;
    @Bind(R.id.ll_acarus_kill_bg) LinearLayout mLlAcarusKillBg;
    @Bind(R.id.tv_service_qi) TextView mTvServiceQi;
    @Bind(R.id.error_btn_retry) Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error) LinearLayout mLlLoadError;
    @Bind(R.id.ll_buy_member_tip_container) LinearLayout mLlBuyMemberTipContainer;
    @Bind(R.id.ll_to_buy_now_container) LinearLayout mLlToBuyNowContainer;
    @Bind(R.id.tv_buy_member_tip) TextView mTvBuyMemberTip;

    /**
     * Intent extra key used by both start methods and by initViews, which reads goodsId back from
     * it.
     */
    private static String ID_EXTRA_KEY = "id";
    private String goodsId;
    /**
     * Stays empty until bindDetail stores the server's item name. Until then, onResume and onPause
     * report the fixed default page name.
     */
    private String title = "";  //统计页面title用

    FurnitureServiceDetailInfoBean.DataEntity detailData; //保存转换好的detail数据
    List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> goodsList;//数据源
    /**
     * Because this is static, it is shared by every instance and kept between launches until
     * reset. start sets it to false and startWithFlag sets it to its argument before starting, so
     * whichever launch ran last decides the back behaviour.
     */
    static boolean fromHome = false;//判断是否从首页过来的

    /**
     * A plain launch resets fromHome, so leaving this screen only finishes it.
     */
    public static void start(Context ctx,String id){
        Intent intent = new Intent(ctx,FurnitureServiceDetailActivity.class);
        intent.putExtra(ID_EXTRA_KEY,id);
        fromHome = false;
        ctx.startActivity(intent);
    }
    /**
     * When from_home is true, FLAG_ACTIVITY_NEW_TASK lets the call succeed from a non-activity
     * context, and FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top instead of
     * stacking another. Example: startWithFlag(ctx, "12", true) sets fromHome, so pressing back
     * later opens MainActivity at index 0.
     */
    public static void startWithFlag(Context ctx,String id,boolean from_home){
        Intent intent = new Intent(ctx,FurnitureServiceDetailActivity.class);
        intent.putExtra(ID_EXTRA_KEY,id);
        fromHome = from_home;
        if(from_home){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        ctx.startActivity(intent);
    }

    /**
     * Order matters here. Views must be bound before initViews attaches listeners, and initViews
     * must read goodsId from the intent before showDetail sends it in the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acarus_kill);
        ButterKnife.bind(this);

        initViews();
        showDetail();
    }
    @Override
    protected void onResume(){
        super.onResume();
        if (TextUtils.isEmpty(title)) {
            AnalyticsUtils.pageStart("除尘除螨／厨房深度保养");
        }else{
            AnalyticsUtils.pageStart(title);
        }
        AnalyticsUtils.resume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();
        if (TextUtils.isEmpty(title)) {
            AnalyticsUtils.pageEnd("除尘除螨／厨房深度保养");
        }else{
            AnalyticsUtils.pageEnd(title);
        }
        AnalyticsUtils.pause(this);
    }
    /**
     * Makes the content background visible before the details are requested.
     */
    final void showDetail() {
        mLlAcarusKillBg.setVisibility(View.VISIBLE);
        loadGoodsDetail();

    }


    /**
     * 加载详情
     */
    private void loadGoodsDetail(){
        // Posts the item id and the stored city code as form parameters. The city code is
        // concatenated with an empty string, so a numeric code is sent as text.
        // FurnitureServiceDetailCallback receives this activity so it can deliver the result.
        showLoadingDialog();
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",goodsId);
        params.put("city",""+AppPreferences.getInstance().getCityCode());
        HttpClient.post("http://app.service.example/api/v2/household/get_goods_detail.php", new FurnitureServiceDetailCallback(this), params);
    }

    /**
     * 解析网络详情页面数据
     */
    void bindDetail(FurnitureServiceDetailInfoBean bean) {

        List<FurnitureServiceDetailInfoBean.DataEntity.AttrEntity> datas = bean.getData().getAttr();

        // Rebuilds the attribute list from scratch; clearing it first keeps a second bind from
        // appending duplicate rows.
        mLlAcarusKillAddService.removeAllViews();

        // Each attribute becomes one row chosen by its type. "text" inflates a title and
        // description row, "img" inflates a title and picture row, and any other type is skipped
        // without adding a view.
        for (int i=0;i<datas.size();i++){
            FurnitureServiceDetailInfoBean.DataEntity.AttrEntity attrEntity = datas.get(i);

            if(attrEntity.getType().equals("text")){
                View maintainTextModeView = LayoutInflater.from(this).inflate(R.layout.maintain_text_mode, null);
                TextView tvTitle = (TextView)maintainTextModeView.findViewById(R.id.tv_title);
                TextView tvContent = (TextView)maintainTextModeView.findViewById(R.id.tv_content);
                LinearLayout defaultLine = (LinearLayout)maintainTextModeView.findViewById(R.id.default_line);

                // A text row's divider is hidden only at index 0, so the list does not start with
                // a line. If an image row sits at index 0, the text row at index 1 still shows its
                // divider.
                if (i == 0) {
                    defaultLine.setVisibility(View.GONE);
                }

                tvTitle.setText(attrEntity.getName());
                tvContent.setText(attrEntity.getDesc());
                mLlAcarusKillAddService.addView(maintainTextModeView);
            }else if (attrEntity.getType().equals("img")){
                View maintainImgModeView = LayoutInflater.from(this).inflate(R.layout.maintain_img_mode, null);
                TextView tvTitle = (TextView)maintainImgModeView.findViewById(R.id.tv_title);
                ImageView ivPic = (ImageView)maintainImgModeView.findViewById(R.id.iv_pic);
                tvTitle.setText(attrEntity.getName());
                ImageLoader.loadImageAsync(this,attrEntity.getImg(),ivPic,R.drawable.ic_launcher,18,0);
                mLlAcarusKillAddService.addView(maintainImgModeView);
            }
        }

        ImageLoader.loadImageAsync(this,bean.getData().getImg(),mIvAcarusKillPic,R.drawable.ic_launcher,0,4);


        // When min_price is zero, the price comes from the first goods entry and mTvServiceQi is
        // hidden; otherwise min_price is shown and mTvServiceQi is visible. Example: min_price 0
        // with goods[0] price 120 shows the escaped prefix character followed by 120. min_price 99
        // shows the prefix followed by 99. INVISIBLE keeps the view's space, so the layout does
        // not shift, and the zero branch expects at least one goods entry.
        if (bean.getData().getMin_price() == 0) {
            mTvAcarusKillAllPrice.setText("\uffe5" + bean.getData().getGoods().get(0).getPrice());
            mTvServiceQi.setVisibility(View.INVISIBLE);
        }else{
            mTvAcarusKillAllPrice.setText("\uffe5" + bean.getData().getMin_price());
            mTvServiceQi.setVisibility(View.VISIBLE);
        }
        mTvActivityTitle.setText(bean.getData().getName());
        // Stored so the next onResume and onPause report the item's own name.
        title = bean.getData().getName();

    }

    private void initViews(){

        // Every clickable view routes to onClick, which dispatches on the view id.
        mIvLeftTitleButton.setOnClickListener(this);
        mTvRightTitleButton.setOnClickListener(this);
        mLlAcarusKillNowSubscribe.setOnClickListener(this);
        mRlServiceSafeguardExplain.setOnClickListener(this);

        goodsId = getIntent().getStringExtra(ID_EXTRA_KEY);

        // A non-null access token leads to fetching the user's accounts. Otherwise the membership
        // tip is shown and its buy container becomes clickable; this is the only place that
        // container gets a listener.
        if (AppPreferences.getInstance().getToHomeAccessToken() != null) {
            loadMyAccounts();
        }else{
            mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
            // The string resource is parsed as HTML so its markup renders as styled text.
            mTvBuyMemberTip.setText(Html.fromHtml(getResources().getString(R.string.text_color_text_buymember_tip)));
            mLlToBuyNowContainer.setOnClickListener(this);
        }
    }

    private void loadMyAccounts(){
        showLoadingDialog();
        HttpClient.get("http://app.service.example/api/v2/user/get_my_accounts.php",new FurnitureServiceDetailUserCallback(this));

    }

    @Override
    public void onClick(View v){
        // The token is read fresh on every click, so after logging in and returning, the next tap
        // goes ahead without reopening the screen.
        String accessToken = AppPreferences.getInstance().getToHomeAccessToken();
        switch (v.getId()) {
            case R.id.ll_to_buy_now_container:
                // Without a token the user is sent to login first. With one, RechargeActivity
                // receives the order type "buy_furniture" and the goods id.
                if(accessToken == null){
                    LoginActivity.launch(this, -1);
                }else {
                    RechargeActivity.startWithOrder(this, "buy_furniture",goodsId);
                }
                break;
            case R.id.ll_acarus_kill_now_subscribe:
                //除螨
                if(accessToken == null){
                    LoginActivity.launch(this, -1);
                }else {
                    //判断有没有套餐可选
                    if (goodsList.size()>1) {
                        SelectServiceItemActivity.start(this, goodsList,detailData.getPrompt(),detailData.getId());
                        this.overridePendingTransition(R.anim.enter_down_to_up, 0);
                    } else {
                        ConfirmOrderActivity.startWithId(this, "household", initSlider(), detailData.getId());
                    }
                    PushRouter.getInstance().trackEvent(this,"click_furniture_service_details","service_details","现在预约");
                }
                break;
            case R.id.iv_left_title_button:
                // When launched from home, MainActivity at index 0 is opened before finishing, and
                // the flag is cleared so later launches start clean.
                if(fromHome){
                    MainActivity.launch(this,0);
                    fromHome = false;
                }
                PushRouter.getInstance().trackEvent(this,"click_furniture_service_details","service_details","返回");
                finish();
                break;
            case R.id.rl_service_safeguard_explain:
                AndroidH5Activity.launch(this,"http://app.service.example/api/v2/get_html.php?name=security","服务保障说明");
                break;
        }
    }

    /**
     * 将商品数据整理成JSON字符串
     */
    public String initSlider(){
        // Builds one JSON object per goods entry with goods_id, a fixed num of "1" and, when
        // getGps is non-null, a gps array of gp_id and pv_id pairs, with pv_id turned into a
        // string. Example: goods g1 with one gp (gp_id 5, pv_id 7) gives an object holding
        // goods_id g1, num "1" and gps with gp_id 5 and pv_id "7". A null gps list omits the key,
        // while an empty one yields an empty array.
        JSONArray ar = new JSONArray();
        try {
            for (int i = 0;i < goodsList.size();i++){
                FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity entity = goodsList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goods_id", entity.getGoods_id());
                jsonObject.put("num", "1");

                if (entity.getGps() != null) {
                    JSONArray jsonArray = new JSONArray();
                    if(entity.getGps().size() > 0){

                        for (int n = 0;n < entity.getGps().size();n++){
                            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity.GpsEntity gpEntity = entity.getGps().get(n);
                            JSONObject minJsonObject = new JSONObject();
                            minJsonObject.put("gp_id",gpEntity.getGp_id());
                            minJsonObject.put("pv_id",""+gpEntity.getPv_id());
                            jsonArray.put(minJsonObject);
                        }
                    }
                    jsonObject.put("gps",jsonArray);

                }
                ar.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ar.toString();
    }

    /**
     * 来自首页时不走父类处理
     */
    @Override
    public void logTest(int keyCode) {
        // When launched from home, the parent's handling is skipped and enableSlide is called
        // instead.
        if(fromHome){
            enableSlide();
        }else {
            super.logTest(keyCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always tracked. Only when fromHome is set is the event consumed here, by opening
        // MainActivity and finishing. Any other key, or back without the flag, goes to the parent.
        if(keyCode==KeyEvent.KEYCODE_BACK){

            PushRouter.getInstance().trackEvent(this,"click_furniture_service_details","service_details","返回");
            if(fromHome){
                MainActivity.launch(this,0);
                fromHome = false;
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
