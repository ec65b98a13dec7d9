/*
 * Shows a furniture-repair picker: it fetches repair categories and a tip text for the user's
 * city, fills a category list plus a goods list for the chosen category, and on confirm turns the
 * selected goods into a one-item JSON array that opens the order screen. onCreate binds the views
 * and reads the optional good_name/good_id extras, and only then starts both requests, because
 * initAdapters later uses those extras to choose which category to show first. The static
 * returnToHome flag is set by whichever launch method ran last, and the back button, back key and
 * slide handling read it to decide whether leaving returns to MainActivity.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.FurnitureRepairAdapter;
import com.ralrarex.homeservice.adapter.FurnitureTabAdapter;
import com.ralrarex.homeservice.bean.FurnitureRepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FurnitureRepairActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;

    @Bind(R.id.iv_subscribe_repair_1)
    ImageView mIvSubscribeRepair1;
    @Bind(R.id.tv_subscribe_repair_1)
    TextView mTvSubscribeRepair1;
    @Bind(R.id.iv_subscribe_repair_2)
    ImageView mIvSubscribeRepair2;
    @Bind(R.id.tv_subscribe_repair_2)
    TextView mTvSubscribeRepair2;
    @Bind(R.id.iv_subscribe_repair_3)
    ImageView mIvSubscribeRepair3;
    @Bind(R.id.tv_subscribe_repair_3)
    TextView mTvSubscribeRepair3;
    @Bind(R.id.ll_service_guarantee_pics)
    LinearLayout mLlServiceGuaranteePics;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;

    @Bind(R.id.listview_yijilei)
    ListView mListviewYijilei;
    @Bind(R.id.listview_goods)
    NoScrollListView mListviewGoods;

    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * initAdapters dereferences this, so it must hold a non-empty category list before
     * initAdapters is called.
     */
    FurnitureRepairInfoBean repairInfo;
    private FurnitureTabAdapter categoryAdapter;
    /**
     * buildGoodsJson reads the selection from this adapter, so confirm depends on initAdapters
     * having run first.
     */
    FurnitureRepairAdapter goodsAdapter;

    /**
     * The same title string goes to both pageStart and pageEnd, which keeps the two analytics
     * calls paired.
     */
    private String pageTitle = "家居维修";

    /**
     * Because this is static and not stored in the Intent, every instance shares it, and each
     * launch call overwrites the value set by the one before.
     */
    static boolean returnToHome=false;
    public static void launch(Context context,boolean backToMain){
        Intent intent = new Intent(context, FurnitureRepairActivity.class);
        returnToHome = backToMain;
        // NEW_TASK allows a start from a non-activity Context, and SINGLE_TOP reuses the instance
        // if it is already on top of the task.
        if(backToMain) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    private String goodName;
    private String goodId;
    public static void launchWithGood(Context context,String goodName,String goodId,boolean backToMain){
        Intent intent = new Intent(context, FurnitureRepairActivity.class);
        // These extra keys must match the ones read in onCreate; plain launch() leaves both extras
        // null.
        intent.putExtra("good_name",goodName);
        intent.putExtra("good_id",goodId);
        returnToHome = backToMain;
        if(backToMain) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_furniture_repair);
        ButterKnife.bind(this);
        goodName = getIntent().getStringExtra("good_name");
        goodId = getIntent().getStringExtra("good_id");
        initSlider();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.pageStart(pageTitle);
        AnalyticsUtils.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.pageEnd(pageTitle);
        AnalyticsUtils.pause(this);
    }

    /**
     * Both requests are asynchronous and independent, so neither one waits for the other to
     * finish.
     */
    final void initSlider() {
        loadCategories();
        loadTips();
    }

    //需要返回首页时不走父类的处理
    @Override
    public void logTest(int countPoint) {
        // In the returnToHome case countPoint is ignored and slide handling stays enabled here
        // instead of going through the parent.
        if(returnToHome) {
            enableSlide();
        }else {
            super.logTest(countPoint);
        }
    }

    private void loadTips() {
        Map<String,Object> params = new HashMap<>();
        params.put("name","home_fix_desc");
        // Adding "" turns the city code into a String for the query parameters.
        params.put("city", AppPreferences.getInstance().getCityCode()+"");
        HttpClient.get("http://api.service-host.example/api/v2/get_tips.php",new FurnitureRepairDetailCallback(this),params);
    }

    private void loadCategories() {
        // The loading dialog opens before the request is sent; nothing in this method closes it.
        showLoadingDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("city", AppPreferences.getInstance().getCityCode()+"");
        HttpClient.get("http://api.service-host.example/api/v2/parttime/get_categories.php",new FurnitureRepairInfoCallback(this),params);
    }

    final void initAdapters() {
        categoryAdapter = new FurnitureTabAdapter(this, mListviewGoods, repairInfo.getData(),goodName,goodId);
        categoryAdapter.setOnTabSelectedListener(new FurnitureRepairItemClickListener(this));

        //根据传递进来的goodid确定需要显示哪个tab
        int index = 0;
        if(!StringUtils.isEmpty(goodId)) {
            if(repairInfo.getData()!=null && repairInfo.getData().size()>0) {
                for(int i=0;i<repairInfo.getData().size();i++) {
                    if(repairInfo.getData().get(i).getId().equals(goodId)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        mListviewYijilei.setAdapter(categoryAdapter);
        // Index 0 is used even when no goodId was given, so an empty category list cannot be
        // handled here.
        goodsAdapter = new FurnitureRepairAdapter(this,mListviewGoods,repairInfo.getData().get(index).getGoods());
        mListviewGoods.setAdapter(goodsAdapter);
    }




    private void initViews() {
        mTvActivityTitle.setText(R.string.text_select_repair_item);
        mIvLeftTitleButton.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left_title_button:
                // The flag is cleared after going home so that a later instance does not jump to
                // MainActivity as well.
                if (returnToHome) {
                    MainActivity.launch(this, 0);
                    returnToHome = false;
                }
                PushRouter.getInstance().trackEvent(this,"click_furniture_repair","furniture_repair_back","返回");
                finish();
                break;
            case R.id.tv_confirm:
                // A null access token means the user is not logged in, so the login screen opens
                // and this screen stays open.
                if (AppPreferences.getInstance().getToHomeAccessToken()==null){
                    LoginActivity.launch(this,-1);
                    return;
                }

                String goodsJson = buildGoodsJson();
                // null means no goods item is selected, so the user is prompted and no order
                // screen opens.
                if(goodsJson==null) {
                    Toast.makeText(ContextHelper.getContext(), "请选择维修项目", Toast.LENGTH_SHORT).show();
                    return;
                }

                FurnitureRepairOrderActivity.start(this,goodsJson);
                break;
        }
    }

    //处理返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //goto main
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back event is tracked for every back-key press, whether or not the app then goes
            // home.
            PushRouter.getInstance().trackEvent(this, "click_furniture_repair", "furniture_repair_back", "返回");
            if (returnToHome) {
                MainActivity.launch(this, 0);
                returnToHome = false;
                finish();
                // Returning true consumes the key, so the default back handling does not also run.
                return true;
            }
        }
        // Other keys, and back when returnToHome is false, go to the parent's default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null when nothing is selected; otherwise it returns an array holding one object,
     * with goods_id set to the selected goods' id and num fixed to the string "1", so only one
     * item is ever ordered.
     */
    private String buildGoodsJson() {
        JSONArray goodsArray ;
        String goodsjson = null;
        FurnitureRepairInfoBean.DataEntity.GoodsEntity goodEntity = goodsAdapter.getSelectedGoods();
        if(goodEntity!=null){
            goodsArray = new JSONArray();
            JSONObject goodsobj = null;
            try {
                goodsobj = new JSONObject();
                goodsobj.put("goods_id",goodEntity.getId());
                goodsobj.put("num","1");
                goodsArray.put(goodsobj);
            } catch (JSONException e) {
                // If put throws, the object is never added, and the method returns "[]" instead of
                // null, so the caller's null check does not catch this case.
                e.printStackTrace();
            }
            goodsjson = goodsArray.toString();
        }

        return goodsjson;
    }

}
