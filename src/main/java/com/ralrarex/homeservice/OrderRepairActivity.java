/*
 * Builds and submits a home-appliance repair order, collecting the appliances to repair, a service
 * mode (scheduled or urgent), a saved or newly typed address, a booking time for scheduled orders,
 * and photos, then posting them as form parameters. onCreate binds the views, and setupListeners
 * reads the launch extras: entry type 1 carries a serialized appliance list and a position, while
 * entry type 0 carries a goods id and fetches the list. loadGoodsDetail requests the order types,
 * and refreshAll builds the address, mode and tip sections. Network replies go to separate
 * callback classes that receive this activity, and results from child screens come back through
 * onActivityResult by request code. Shared fields tie the steps together: useSavedAddress chooses
 * whether selectedAddress or the form fields feed the address check and the order, isSubscribe
 * chooses the mode, and areaServed gates submission.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.AddOrderAdapter;
import com.ralrarex.homeservice.adapter.RepairItemAdapter;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.bean.RepairOrderInfoBean;
import com.ralrarex.homeservice.helper.AddressConfirm;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.BackgroundThread;
import com.ralrarex.homeservice.helper.TextPreferences;
import com.ralrarex.homeservice.helper.ToastUtil;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.BitmapSaver;
import com.ralrarex.homeservice.framework.utils.FilePaths;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.CameraView;
import com.ralrarex.homeservice.view.DateFlipper;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slider-based screen that also handles every click it registers through the single onClick switch
 * below, keyed by view id.
 */
public class OrderRepairActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;  //标题
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;  //返回键
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle; //标题栏
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;  //右键
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.fl_prompt_message)
    FrameLayout mFlPromptMessage;  //顶部提示信息区域
    @Bind(R.id.fl_chioce_brand)
    FrameLayout mFlChioceBrand; //家电图片区域
    @Bind(R.id.fl_choice_mode)
    FrameLayout mFlChoiceMode; //订单种类（实时维修还是预约维修）
    @Bind(R.id.fl_address)
    FrameLayout mFlAddress;  //地址区域
    @Bind(R.id.bnt_commit_order)
    Button mBntCommitOrder;  //提交按钮
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry; //加载错误时，重试
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;

    @Bind(R.id.rl_add_back)
    RelativeLayout mRlAddBack;

    @Bind(R.id.rl_commit_order)
    RelativeLayout mRlCommitOrder;

    @Bind(R.id.v_top)
    View mVTop;

    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    @Bind(R.id.listview_repair)
    NoScrollListView mListviewRepair;//故障家电列表

    @Bind(R.id.tv_price_tip)
    TextView mTvPriceTip;

    @Bind(R.id.tv_repair_add)
    TextView mTvRepairAdd;

    @Bind(R.id.tv_checked_price)
    TextView mTvCheckedPrice;

    @Bind(R.id.tv_checked_content)
    TextView mTvCheckedContent;

    private Window window;

    /**
     * Request codes passed to child activities; onActivityResult switches on these values, plus a
     * literal 3000 that reloads the addresses.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_SELECT_DIST = 2000;

    private static final int REQUEST_SELECT_POSITION = 1000;
    private static final int REQUEST_SELECT_DATETIME = 50;

    /**
     * 标记是否要重新加载地址
     */
    public static boolean needReloadAddress = false;
    /**
     * 关闭时是否返回主页
     */
    static boolean returnToMain = false;

    // 选定的日期和时间
    DayTime.DataEntity selectedDayTime;
    /**
     * Address response data; not read anywhere in this class.
     */
    AddressInfoBean.DataEntity addressData;
    /**
     * Saved address currently shown when useSavedAddress is true; checkAddress,
     * loadAvailableDayTime, pickDateTime and commitOrder read its index, district, coordinates and
     * contact fields from here, so it must be non-null in that mode.
     */
    AddressInfoBean.DataEntity.UserAddressEntity selectedAddress;
    /**
     * Service type sent to checkAddress as its mode string; setupListeners sets it to 2 and
     * nothing else here changes it.
     */
    int fixType;
    RelativeLayout timeRow;

    LinearLayout timeGroup;
    private TextView timeText;
    private View timeLine;
    private ImageView subscribeIcon;
    private RelativeLayout subscribeRow;
    private ImageView urgencyIcon;
    private RelativeLayout urgencyRow;
    private ImageView subscribeIcon1;
    private TextView subscribeText1;
    private ImageView subscribeIcon2;
    private TextView subscribeText2;
    private ImageView subscribeIcon3;
    private TextView subscribeText3;
    /**
     * Captured photos; new captures are added with type 1 and an empty name, and commitOrder sends
     * only entries whose type is 2, using their name as the value.
     */
    List<PhotoItem> photoItems = new ArrayList<>(); // 保存已经拍摄的照片信息
    CameraView cameraView;  //家电图片相关view

    private Bitmap cameraBitmap; //相机拍到的照片
    LinearLayout serviceGuaranteePics;
    private DateFlipper dateFlipper;

    private List<AddressInfoBean.DataEntity.UserAddressEntity> userAddresses;
    private TextView contactName; //联系人姓名
    private TextView contactNumber; //地址联系电话
    private TextView contactAddress; //地址
    private ImageView contactIcon; //地址图标
    private TextView areaText; //地址区域
    private EditText nameEdit;
    private TextView addressText; //地址栏
    private EditText roomEdit;
    private EditText phoneEdit;
    private RelativeLayout area2Row;
    private TextView area2Text;
    /**
     * True after showDefaultAddress picks a saved address in the current city, false after
     * showNewAddressForm; every address-dependent step branches on it.
     */
    private boolean useSavedAddress;

    RepairInfoBean repairInfo;  //家电列表数据
    private LinearLayout subscribeGroup;
    /**
     * True for a scheduled order, false for an urgent one; switchMode is the only place that
     * changes it, and commitOrder needs a booking time only when it is true.
     */
    boolean isSubscribe = true;
    /**
     * Visit price shown at the bottom; a value of 0 shows the price tip instead of hiding it.
     */
    int checkedPrice = 0;
    /**
     * Read from the "type" extra with a default of -1, so a missing extra matches neither entry
     * branch in setupListeners.
     */
    private int entryType;
    /**
     * Index into repairInfo's data list, read from the int "good_id" extra for entry type 1.
     */
    private int goodsPosition;
    private List<RepairInfoBean.DataEntity> repairItems;
    RepairItemAdapter repairAdapter;
    private LocationBean location;
    /**
     * Created anew by each showAddRepairPopup call; cancel and confirm dismiss it and set it back
     * to null.
     */
    PopupWindow addPopup;
    AddOrderAdapter addAdapter;
    /**
     * readyCount counts onPartReady calls made during a first repair and resets to 0 in
     * refreshAll; the guide overlay appears only when the count equals readyTarget (3).
     */
    private int readyCount = 0;
    private int readyTarget = 3;
    /**
     * Set once a booking time has been shown; while true, the title back button, the hardware back
     * key and logTest ask for confirmation before leaving.
     */
    private boolean hasTime = false;
    /**
     * Page name reported to analytics, taken from the appliance name in entry type 1; an empty
     * value is reported as an empty page name.
     */
    String titleName = "";
    /**
     * Checked in onResume, which clears it and closes the screen, so other code can close this
     * activity once it returns to the foreground.
     */
    public boolean finishOnResume;
    /**
     * Id of the chosen district as a string; an empty value means no district is chosen, and
     * validateForm and isAddressIncomplete treat it as incomplete.
     */
    private String districtId = "";
    /**
     * commitOrder refuses to submit while this is false; it starts false and is not set within
     * this class.
     */
    boolean areaServed = false;

    String goodsId;
    /**
     * List that fillAddress scans to find the saved address's city and district; it must be set
     * before fillAddress runs with a non-null selectedAddress.
     */
    List<AddressInfoBean.DataEntity.CityDistEntity> cityDists;
    private AddressInfoBean.DataEntity.CityDistEntity selectedCityDist;
    /**
     * Order-type data from the goods detail request; index 0 of the order type list is used for
     * scheduled orders and index 1 for urgent ones throughout this class.
     */
    RepairOrderInfoBean repairOrderInfo;

    final Handler handler = new Handler();
    /**
     * Task tied to this activity that can be posted on the handler above.
     */
    Runnable delayedRunnable = new ActivityRefreshTask(this);

    /**
     * Starts the screen with a full appliance list; "good_id" is stored as an int position here,
     * which setupListeners reads only when the type extra is 1.
     */
    public static void startWithRepairInfo(Context context, RepairInfoBean infoBean,
                                           int goodId, int type) {
        Intent intent = new Intent(context, OrderRepairActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("repairinfobean", infoBean);
        intent.putExtras(bundle);
        intent.putExtra("good_id", goodId);
        intent.putExtra("type", type);
        // returnToMain is static, so resetting it here keeps a value from an earlier launch from
        // sending this launch back to the main screen on finish.
        returnToMain = false;
        launch(context, intent);
    }


    /**
     * Starts the screen with a goods id string under "good_id", which setupListeners reads only
     * for type 0; returnMain is stored statically and read again in finish.
     */
    public static void startWithGoodId(Context context, int type, String goodId,
                                       boolean returnMain) {
        Intent intent = new Intent(context, OrderRepairActivity.class);
        intent.putExtra("good_id", goodId);
        intent.putExtra("type", type);
        returnToMain = returnMain;
        // Only launches that return to the main screen get the new-task and single-top flags;
        // other launches keep default intent flags.
        if (returnMain) {
            // 需要返回主页的，设置新的TASK标志
            int taskFlag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            intent.setFlags(taskFlag);
        }
        launch(context, intent);
    }

    /**
     * Plain startActivity wrapper shared by both start helpers.
     */
    public static void launch(Context from, Intent intent) {
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before setupListeners, which uses the bound views at once, and
        // loadGoodsDetail runs last so its reply finds the listeners in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_repair);
        ButterKnife.bind(this);
        setupListeners();
        loadGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("OrderRepairActivity", titleName );
        // Analytics page start uses the appliance title, matched by the same name in onPause's
        // pageEnd.
        if(TextUtils.isEmpty(titleName)) {
            AnalyticsUtils.pageStart("");
        } else {
            AnalyticsUtils.pageStart(titleName);
        }
        AnalyticsUtils.resume(this);

        // The static flag lets another screen ask for a fresh address list; it is cleared after
        // the reload so the next resume does not request it again.
        if (needReloadAddress) {
            loadAddresses();
            needReloadAddress = false;
        }
        // The flag is cleared before finish so a later resume of the same instance does not close
        // it again.
        if (finishOnResume) {
            finishOnResume = false;
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page with the same name logic as onResume so start and end calls pair
        // up.
        if(TextUtils.isEmpty(titleName)) {
            AnalyticsUtils.pageEnd("");
        } else {
            AnalyticsUtils.pageEnd(titleName);
        }

        AnalyticsUtils.pause(this);
    }

    /**
     * 请求返回数据
     */
    private void setupListeners() {
        // Reads the launch extras and picks the data source: type 1 uses the serialized list at
        // once, type 0 asks the server for the list of the current city, and any other type loads
        // no list here.
        Intent intent = getIntent();
        entryType = intent.getIntExtra("type", -1);
        mVTop.setOnTouchListener(new OrderRepairTouchListener(this));
        // Service type is fixed at 2 before any address check can run, since checkAddress sends it
        // as the mode.
        setFixType(2);
        if (entryType == 1) {
            repairInfo = (RepairInfoBean) intent.getSerializableExtra("repairinfobean");
            goodsPosition = intent.getIntExtra("good_id", -1);
            // goodsPosition must be a valid index into the list; the default of -1 would fail this
            // lookup.
            RepairInfoBean.DataEntity entity = repairInfo.getData().get(goodsPosition);

            addRepairItem(entity);
            setupCameraView(entity);
            // The starting price is the chosen appliance's price; for example 0 shows the price
            // tip and 80 hides it.
            checkedPrice = repairInfo.getData().get(goodsPosition).getPrice();
            mTvCheckedPrice.setText(checkedPrice + "");
            if (!TextUtils.isEmpty(entity.getName())) {
                titleName = "" + entity.getName();
            }
            if (checkedPrice == 0) {
                mTvPriceTip.setVisibility(View.VISIBLE);
            } else {
                mTvPriceTip.setVisibility(View.INVISIBLE);
            }
        } else if (entryType == 0) {
            goodsId = intent.getStringExtra("good_id");
            Map<String, String> params = new HashMap<>();
            params.put("city", AppPreferences.getInstance().getCityCode() + "");
            // RepairInfoCallback receives the goods list for entry type 0.
            HttpClient.post("https://app.homeservice.example//api/v2/fix/get_goods_lists.php",
                    new RepairInfoCallback(this), params);
        }
        mIvLeftTitleButton.setOnClickListener(this);
        mTvActivityTitle.setText(R.string.text_title_repair_order);
        mTvRightTitleButton.setVisibility(View.VISIBLE);
        mTvRightTitleButton.setText(R.string.text_tariff);
        mTvRightTitleButton.setOnClickListener(this);
        mBntCommitOrder.setOnClickListener(this);
        mTvRepairAdd.setOnClickListener(this);
        // Label for the visit fee comes from stored UI text and is shown with a trailing colon
        // before the price.
        String visit_Fee = TextPreferences.getInstance().getText(TextPreferences.uiTag, "Visit_Fee", "");
        mTvCheckedContent.setText(visit_Fee + ":");
    }

    // 显示状态栏（取消全屏标志）
    final void showStatusBar() {
        // Clears only the fullscreen bit by ANDing the flags with its complement, leaving other
        // window flags as they were; nothing happens while window is null.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
        }
    }

    /**
     * Counts ready sections only for a first-time repair; on the third call the top overlay
     * becomes visible and the scroll view runs the guide task after its next layout pass.
     */
    final void onPartReady() {
        if (AppPreferences.getInstance().isFirstRepair()) {
            readyCount++;
            if (readyCount == readyTarget) {
                mVTop.setVisibility(View.VISIBLE);
                mScrollView.post(new GuideScrollTask(this));
            }
        }
    }

    /**
     * Returns the vertical distance from the title bar to the given view, subtracting the title's
     * window Y from the view's screen Y; for example a view at 600 and a title at 75 give 525.
     */
    int measureOffsetFromTitle(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        int offset = pos[1];
        mRlTitle.getLocationInWindow(pos);
        offset -= pos[1];
        return offset;
    }

    /**
     * Shows the overlay and posts the guarantee scroll task only when the first-urgent-repair
     * preference is set.
     */
    final void onRepairListReady() {
        if (AppPreferences.getInstance().isFirstUrgentRepair()) {
            mVTop.setVisibility(View.VISIBLE);
            mScrollView.post(new GuaranteeScrollTask(this));
        }
    }

    /**
     * 获取商品详情
     */
    final void loadGoodsDetail() {
        // A loading dialog is shown first; RepairOrderCallback receives the order types for the
        // current city.
        showLoadingDialog();
        Map<String, String> params2 = new HashMap<>();
        params2.put("city", AppPreferences.getInstance().getCityCode() + "");
        HttpClient.getInstance().postRequest("https://app.homeservice.example/api/v2/fix/get_goods_detail.php",
                new RepairOrderCallback(this), params2);
    }

    /**
     * Rebuilds the sections that depend on the goods detail; readyCount resets so the first-repair
     * guide counts its three ready calls again.
     */
    final void refreshAll() {
        readyCount = 0;
        mRlAddBack.setVisibility(View.VISIBLE);
        mRlCommitOrder.setVisibility(View.VISIBLE);  //显示提交栏
        loadAddresses();
        setupRepairModeView();
        loadTips();
    }

    /**
     * 添加列表中的维修项目
     */
    void addRepairItem(RepairInfoBean.DataEntity entity) {
        // Keeps one growing list across calls; a null entity adds nothing but still rebuilds the
        // adapter.
        if (repairItems == null) {
            repairItems = new ArrayList<>();
        }
        if (entity != null) {
            repairItems.add(entity);
        }
        // A new adapter is created on every call with the current mode and receives the count and
        // name listeners again, so price updates and example pictures keep working.
        repairAdapter = new RepairItemAdapter(
                this, mListviewRepair, repairItems, isSubscribe);
        mListviewRepair.setAdapter(repairAdapter);
        repairAdapter.setOnCountChangeListener(new PriceSelectCallback(this));
        repairAdapter.setOnNameChangeListener(new ExamplePicCallback(this));
    }

    /**
     * Requests the prompt text for the repair-kind tips of the current city; PromptMessageCallback
     * handles the reply.
     */
    private void loadTips() {
        Map<String, String> tipsParams = new HashMap<>();
        tipsParams.put("name", "fix_kind");
        tipsParams.put("city", AppPreferences.getInstance().getCityCode() + "");
        HttpClient.post("https://app.homeservice.example/api/v2/get_tips.php",
                new PromptMessageCallback(this), tipsParams);
    }

    //设置家电的图片
    void setupCameraView(RepairInfoBean.DataEntity entity) {
        // Inflates the appliance picture section, ties the camera view to this activity and the
        // given appliance, and adds it to the brand area; each call adds another copy.
        View brandView = LayoutInflater.from(this).inflate(R.layout.ll_repair_brand, null);
        cameraView = (CameraView) brandView.findViewById(R.id.carema_view);
        cameraView.setSampleId(entity);
        cameraView.setActivity(this);
        cameraView.setOnDeleteListener(new OrderRepairCameraListener(this));
        mFlChioceBrand.addView(brandView);
    }

    /**
     * 设置订单种类（实时维修或者预约维修的项目）
     */
    private void setupRepairModeView() {

        // Inflates the mode section and caches its views, registers clicks on the two mode rows
        // and the time row, then reports one ready part to the guide counter.
        View modeView = LayoutInflater.from(this).inflate(R.layout.item_repair_mode, null);
        serviceGuaranteePics = (LinearLayout) modeView.findViewById(R.id.ll_service_guarantee_pics);

        subscribeGroup = (LinearLayout) modeView.findViewById(R.id.ll_subscribe_repair);
        subscribeIcon = (ImageView) modeView.findViewById(R.id.iv_subscribe_repair);
        subscribeRow = (RelativeLayout) modeView.findViewById(R.id.rl_subscribe_repair);

        urgencyIcon = (ImageView) modeView.findViewById(R.id.iv_urgency_repair);
        urgencyRow = (RelativeLayout) modeView.findViewById(R.id.rl_urgency_repair);
        subscribeIcon1 = (ImageView) modeView.findViewById(R.id.iv_subscribe_repair_1);
        subscribeText1 = (TextView) modeView.findViewById(R.id.tv_subscribe_repair_1);
        subscribeIcon2 = (ImageView) modeView.findViewById(R.id.iv_subscribe_repair_2);
        subscribeText2 = (TextView) modeView.findViewById(R.id.tv_subscribe_repair_2);
        subscribeIcon3 = (ImageView) modeView.findViewById(R.id.iv_subscribe_repair_3);
        subscribeText3 = (TextView) modeView.findViewById(R.id.tv_subscribe_repair_3);
        subscribeRow.setOnClickListener(this);
        urgencyRow.setOnClickListener(this);
        // time picker
        dateFlipper = (DateFlipper) modeView.findViewById(R.id.df_day_time);
        timeGroup = (LinearLayout) modeView.findViewById(R.id.ll_time_group);
        timeLine = modeView.findViewById(R.id.v_time_line);
        timeRow = (RelativeLayout) modeView.findViewById(R.id.rl_time);
        timeRow.setOnClickListener(this);
        timeText = (TextView) modeView.findViewById(R.id.tv_time);
        mFlChoiceMode.addView(modeView);
        // One of the three ready signals that onPartReady counts.
        onPartReady();
    }

    /**
     * The time row is disabled until the reply arrives. Saved addresses send only their index; a
     * typed address sends city code, district, detail text and coordinates.
     * CalendarDayTimeCallback handles the reply.
     */
    final void loadAvailableDayTime(String district, String mode, String address, String lng, String lat) {
        timeRow.setClickable(false);
        timeRow.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        if (useSavedAddress) {
            params.put("address_idx", String.valueOf(selectedAddress.getAddress_idx()));
        } else {
            params.put("city", AppPreferences.getInstance().getCityCode() + "");
            params.put("dist", district);
            params.put("detail", address);
            params.put("lat", lat);
            params.put("lng", lng);
        }
        params.put("", "2");
        showLoadingDialog();
        HttpClient.post("https://app.homeservice.example/api/v2/get_avail_daytime.php",
                new CalendarDayTimeCallback(this), params);
    }

    /**
     * Builds the time label as date, two spaces, section description and an optional period in
     * brackets; for example "Mon", "Morning" and "9-12" give "Mon  Morning(9-12)". selectPos must
     * index the period list.
     */
    private void showSelectedTime() {
        if (selectedDayTime != null) {
            StringBuilder builder = new StringBuilder(selectedDayTime.getDate());
            DayTime.DataEntity.PeriodEntity entity = selectedDayTime.getPeriod().get(
                    selectedDayTime.getSelectPos());
            builder.append("  " + entity.getSection_desc());
            if (!TextUtils.isEmpty(entity.getPeriod_desc())) {
                builder.append("(" + entity.getPeriod_desc() + ")");
            }
            timeText.setText(builder.toString());
            hasTime = true;
        }
    }

    /**
     * Stores the service type that pickDateTime and checkAddressAndLoadTime pass on as the mode.
     */
    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    /**
     * 查询已存地址
     */
    private void loadAddresses() {
        // Clears the address area before the request, so the reply adds a fresh address view
        // instead of stacking a second one.
        mFlAddress.removeAllViews();
        Map<String, String> params = new HashMap<>();
        params.put("city", AppPreferences.getInstance().getCityCode() + "");
        HttpClient.post("https://app.homeservice.example/api/v2/get_user_addrs.php", new OrderRepairAddressCallback(this), params);
    }

    /**
     * 显示默认地址
     */
    void showDefaultAddress(AddressInfoBean bean) {
        // With no saved addresses the new-address form is shown and the saved list is dropped.
        if (bean.getData() == null || bean.getData().getUser_address() == null ||
                bean.getData().getUser_address().size() == 0) {
            userAddresses = null;
            showNewAddressForm(bean);
        } else {
            userAddresses = bean.getData().getUser_address();
            useSavedAddress = true;
            int i = 0;
            boolean addrDefaultTure = true;
            // Scans for the default address; a default in another city switches to the new-address
            // form, and if several entries are marked default the last one in the current city
            // wins.
            for (i = 0; i < userAddresses.size(); i++) {
                if (userAddresses.get(i).getUdefault() == 1) {
                    if (userAddresses.get(i).getCity() != AppPreferences.getInstance().getCityCode()) {
                        showNewAddressForm(bean);
                        return;
                    } else {
                        selectedAddress = userAddresses.get(i);
                        addrDefaultTure = false;
                    }
                }
            }
            // Without a default, the first saved address is used, but only when it is in the
            // current city.
            if (addrDefaultTure) {
                if (userAddresses.get(0).getCity() != AppPreferences.getInstance().getCityCode()) {
                    showNewAddressForm(bean);
                    return;
                } else {
                    selectedAddress = userAddresses.get(0);
                }
            }

            // 显示默认地址
            View addressView = LayoutInflater.from(this).inflate(R.layout.item_default_address, null);
            contactName = (TextView) addressView.findViewById(R.id.tv_contact_name);
            contactNumber = (TextView) addressView.findViewById(R.id.tv_contact_number);
            contactAddress = (TextView) addressView.findViewById(R.id.tv_contact_address);
            contactIcon = (ImageView) addressView.findViewById(R.id.iv_contact_select);
            area2Row = (RelativeLayout) addressView.findViewById(R.id.rl_address_area2);
            area2Row.setOnClickListener(this);
            area2Text = (TextView) addressView.findViewById(R.id.et_address_area2);
            // Fills the contact fields and district, then checks coverage without loading times.
            fillAddress();
            addressView.setOnClickListener(new OrderRepairSelectAddressListener(this));
            mFlAddress.addView(addressView);
            checkAddressAndLoadTime();
        }
    }

    /**
     * Shows the empty address form with the login phone number prefilled, and picks the city
     * district group of the current city so the area picker can list its districts.
     */
    public void showNewAddressForm(AddressInfoBean bean) {
        useSavedAddress = false;
        View newAddressView = LayoutInflater.from(this).inflate(R.layout.item_new_address, null);
        LinearLayout verifyCode = (LinearLayout) newAddressView.findViewById(R.id.ll_verify_code);
        RelativeLayout addressRow = (RelativeLayout) newAddressView.findViewById(R.id.rl_address);
        addressRow.setOnClickListener(this);
        RelativeLayout areaRow = (RelativeLayout) newAddressView.findViewById(R.id.rl_address_area);
        areaRow.setOnClickListener(this);
        areaText = (TextView) newAddressView.findViewById(R.id.et_address_area);
        nameEdit = (EditText) newAddressView.findViewById(R.id.et_name);
        addressText = (TextView) newAddressView.findViewById(R.id.et_address);
        roomEdit = (EditText) newAddressView.findViewById(R.id.et_room_num);
        phoneEdit = (EditText) newAddressView.findViewById(R.id.et_phone);
        mFlAddress.addView(newAddressView);

        String userPhone = AppPreferences.getInstance().getLoginMobile();
        if (!StringUtils.isEmpty(userPhone)) {
            phoneEdit.setText(userPhone);
        }
        if (bean.getData() != null) {
            // If several entries share the city code, the last match wins; with no match
            // selectedCityDist keeps its previous value.
            for (AddressInfoBean.DataEntity.CityDistEntity cityDist : bean.getData().getCity_dist()) {
                if (cityDist.getId() == AppPreferences.getInstance().getCityCode()) {
                    selectedCityDist = cityDist;
                }
            }
        }
    }

    /**
     * Copies the selected address into the contact views and resolves its city and district names;
     * a null address clears the district state instead.
     */
    private void fillAddress() {
        if (selectedAddress == null) {
            selectedCityDist = null;
            districtId = "";
            return;
        }
        contactName.setText(selectedAddress.getContactor());
        contactAddress.setText(selectedAddress.getDetail() + selectedAddress.getDoorplate());
        contactNumber.setText("" + selectedAddress.getMobile());
        // Outer loop finds the city; inner loop sets the district name and id at the first
        // matching district. If nothing matches, districtId and the area text keep their old
        // values.
        for (AddressInfoBean.DataEntity.CityDistEntity cityDist : cityDists) {
            if (cityDist.getId() == selectedAddress.getCity()) {
                selectedCityDist = cityDist;
                for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity dist : cityDist.getDists()) {
                    if (dist.getId() == selectedAddress.getDist()) {
                        area2Text.setText(dist.getName());
                        districtId = String.valueOf(dist.getId());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Single click dispatcher for the title, form, mode, time, commit and popup buttons.
        switch (view.getId()) {
            case R.id.rl_address_area:
            case R.id.rl_address_area2:
                // Both area rows open the district picker for the current city group; the result
                // comes back as REQUEST_SELECT_DIST.
                SelectAreaActivity.start(this, selectedCityDist, REQUEST_SELECT_DIST);
                overridePendingTransition(R.anim.enter_down_to_up, 0);
                break;
            // Position search opens only after a district is chosen, since isAddressIncomplete
            // checks the area text and districtId.
            case R.id.rl_address:
                // 跳转到位置搜索页面

                if (isAddressIncomplete()) {
                    Toast.makeText(OrderRepairActivity.this,
                            getResources().getString(
                                    R.string.tip_select_address_area_first),
                            Toast.LENGTH_SHORT).show();
                } else {
                    SelectPositionActivity.start(OrderRepairActivity.this,
                            REQUEST_SELECT_POSITION);
                }

                break;
            case R.id.iv_left_title_button: // 点击返回按钮
                // Leaving after a time was picked asks for confirmation; otherwise the screen
                // closes at once.
                if (hasTime) {
                    confirmLeave();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right_title_button: // 点击资费标准按钮
                // The tariff page needs at least one selected appliance to pass its goods ids.
                if (repairAdapter == null || repairAdapter.getList().size() == 0) {
                    Toast.makeText(this, "请先选择故障家电", Toast.LENGTH_SHORT).show();
                    break;
                }
                TariffActivity.start(this, repairAdapter.getGoodsIds());
                break;
            case R.id.rl_time: // day time
                pickDateTime();
                break;
            case R.id.bnt_commit_order: //点击下单
                commitOrder();
                break;
            // Toggles the add-appliance popup, building a new popup on each open and anchoring it
            // below the add button.
            case R.id.tv_repair_add:
            {
                if (addPopup != null && addPopup.isShowing()) {
                    addPopup.dismiss();
                } else {
                    showAddRepairPopup();
                    addPopup.showAsDropDown(view);
                }
                return;
            }
            // Returning to scheduled mode sets the price to the highest price among listed
            // appliances.
            case R.id.rl_subscribe_repair: //点击预约维修（预约维修or时时维修）
                if (!isSubscribe) {
                    switchMode(0);
                    checkedPrice = repairAdapter.getMaxPrice();
                    mTvCheckedPrice.setText(checkedPrice + "");
                    if (checkedPrice == 0) {
                        mTvPriceTip.setVisibility(View.VISIBLE);
                    } else {
                        mTvPriceTip.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.rl_urgency_repair: //时时维修（预约维修or时时维修）
                // Switching to urgent mode needs the urgent type to be open, at least one
                // appliance, and at most two units in total; for example three units are refused.
                // The price then comes from the urgent order type.
                if (isSubscribe) {

                    if (!isUrgencyAvailable()) {
                        Toast.makeText(this, urgencyTimeTip(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (repairAdapter == null || repairAdapter.getCount() < 1) {
                            Toast.makeText(ContextHelper.getContext(),
                                    "请先选择需要维修的家电！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (repairAdapter.getTotalNum() > 2) {
                            Toast.makeText(this, "紧急维修订单最多只能选择2台家电", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            checkedPrice = repairOrderInfo.getData().getFix_order_type().get(1).getPrice();
                            mTvCheckedPrice.setText(checkedPrice + "");
                            if (checkedPrice == 0) {
                                mTvPriceTip.setVisibility(View.VISIBLE);
                            } else {
                                mTvPriceTip.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                    switchMode(1);
                }
                break;

            // Cancel in the popup drops the pending selections in the add adapter and discards the
            // popup.
            case R.id.btn_cancel:
                addAdapter.cancelOrder();
                if (addPopup != null && addPopup.isShowing()) {
                    addPopup.dismiss();
                    addPopup = null;
                }
                break;
            case R.id.btn_confirm:
                confirmAddRepairs();
                break;
        }
    }

    /**
     * 紧急维修当前是否可下单
     */
    private boolean isUrgencyAvailable() {
        // A status of 0 means urgent orders cannot be placed now; repairOrderInfo must hold at
        // least two order types.
        return repairOrderInfo.getData().getFix_order_type().get(1).getStatus() != 0;
    }

    private String urgencyTimeTip() {
        // The time hint is appended only when the order types are loaded and include the urgent
        // entry; otherwise nothing is appended.
        return "紧急维修订单只能在" + (repairOrderInfo != null &&
                repairOrderInfo.getData().getFix_order_type().size() > 1 ?
                repairOrderInfo.getData().getFix_order_type().get(1).getUp_time() : "") + "";
    }

    /**
     * Return whether valid or not, show reason if invalid.
     */
    private boolean validateForm() {
        // Checks name, phone, address, room and area in that order and stops at the first gap; the
        // area check fails on blank text or an empty districtId.
        boolean valid = true;
        String info = "";
        if (TextUtils.isEmpty(nameEdit.getText())) {
            info = "";
        } else if (TextUtils.isEmpty(phoneEdit.getText())) {
            info = "";
        } else if (TextUtils.isEmpty(addressText.getText())) {
            info = "";
        } else if (TextUtils.isEmpty(roomEdit.getText())) {
            info = "";
        } else if (TextUtils.isEmpty(areaText.getText().toString().trim())
                || TextUtils.isEmpty(districtId)) {
            info = getResources().getString(R.string.tip_select_address_area_first);
        }
        if (info != "") {
            valid = false;
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    //点击下单调用api接口，拼好数据，提交
    private void commitOrder() {
        // Submission order: at least one appliance, address fields, mode-specific fields, the
        // items JSON, the served-area check, then photos and the request.
        Map<String, String> params = new HashMap<>();
        if (repairAdapter.getTotalNum() == 0) {
            Toast.makeText(this, "请先选择需要维修的家电", Toast.LENGTH_SHORT).show();
            return;
        }
        // A typed address goes through validateForm and sends its own fields with the current city
        // code; coordinates are added only when a position was picked.
        if (!useSavedAddress) {
            if (!validateForm()) return;
            params.put("mobile", phoneEdit.getText() + "");
            params.put("contactor", nameEdit.getText() + "");
            params.put("detail", addressText.getText() + "");
            params.put("doorplate", roomEdit.getText() + "");
            params.put("city", AppPreferences.getInstance().getCityCode() + "");
            params.put("dist", districtId);
            if (location != null) {
                params.put("lat", String.valueOf(location.getLatitude()));
                params.put("lng", String.valueOf(location.getLongitude()));
            }
        } else {
            // A saved address sends its index with its stored contact and location fields;
            // coordinates are added only when the address has a location point.
            params.put("address_idx", selectedAddress.getAddress_idx() + "");
            params.put("mobile", selectedAddress.getMobile() + "");
            params.put("contactor", selectedAddress.getContactor() + "");
            params.put("detail", selectedAddress.getDetail() + "");
            params.put("doorplate", selectedAddress.getDoorplate() + "");
            params.put("city", selectedAddress.getCity() + "");
            params.put("dist", selectedAddress.getDist() + "");
            if (selectedAddress.getLoc_point() != null) {
                params.put("lat", String.valueOf(selectedAddress.getLoc_point().getLat()));
                params.put("lng", String.valueOf(selectedAddress.getLoc_point().getLng()));
            }
        }
        // Scheduled orders need a date and a period at the selected position; the scheduled order
        // type id and the booking day and period are sent.
        if (isSubscribe) {
            if (selectedDayTime == null || TextUtils.isEmpty(selectedDayTime.getDate()) ||
                    TextUtils.isEmpty(
                            selectedDayTime.getPeriod().get(
                                    selectedDayTime.getSelectPos()).getPeriod())) {
                Toast.makeText(this, "请先选择预约时间", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("fix_order_type", repairOrderInfo.getData().getFix_order_type().get(0).getId());
            params.put("book_day", selectedDayTime.getDate());
            params.put("book_period", selectedDayTime.getPeriod()
                    .get(selectedDayTime.getSelectPos()).getPeriod() + "");
        } else {
            // Urgent availability is checked again at submit, not only when switching modes.
            if (!isUrgencyAvailable()) {
                Toast.makeText(this, urgencyTimeTip(), Toast.LENGTH_SHORT).show();
                return;
            } else {
                params.put("fix_order_type", repairOrderInfo.getData().getFix_order_type().get(1).getId());
            }
        }
        List<RepairInfoBean.DataEntity> items = repairAdapter.getList();

        // Each item becomes an object with goods_id and num; when an item has property groups, the
        // selected values of the first group are collected and submission stops if none is
        // selected.
        JSONArray goods = new JSONArray();
        try {
            for (RepairInfoBean.DataEntity item : items) {
                JSONObject good = new JSONObject();
                good.put("goods_id", item.getGoods_id());
                good.put("num", item.getNum());
                if (item.getGps() != null) {
                    JSONArray propNames = new JSONArray();
                    if (item.getGps().size() > 0) {
                        List<RepairInfoBean.DataEntity.GpsEntity.PropValuesEntity> propValues = item.getGps().get(0).getProp_values();
                        for (int i = 0; i < propValues.size(); i++) {
                            if (propValues.get(i).isSelect()) {
                                JSONObject propName = new JSONObject();
                                propName.put("", item.getGps().get(0).getGp_id());
                                int index = i;
                                propName.put("", index + "");
                                propNames.put(propName);
                            }
                        }
                        if (propNames.length() == 0) {
                            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    good.put("gps", propNames);
                }
                goods.put(good);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Nothing is sent while the address is marked outside the service area.
        if (!areaServed) {
            ToastUtil.showToast(this, "服务地址不在服务区域,请重新选择地址!", Toast.LENGTH_SHORT);
            return;
        } else {
            params.put("items", goods.toString());
            // Only photos whose type is 2 are added, keyed by their list index.
            if (photoItems != null && photoItems.size() != 0) {
                for (int i = 0; i < photoItems.size(); i++) {
                    if (photoItems.get(i).getType() == 2) {
                        params.put(i + "+]", photoItems.get(i).getName());
                    }
                }
            }
            // OrderRepairSubmitCallback handles the reply to the order request.
            HttpClient.post("https://app.homeservice.example/api/v2/fix/gen_order.php", new OrderRepairSubmitCallback(this), params);
        }
    }

    /**
     * Opens time selection only while the date flipper is hidden: the address is validated first,
     * then checkAddress runs with loadTime true so the callback can continue to times.
     */
    private void pickDateTime() {
        // 显示时间选择控件
        if (dateFlipper.getVisibility() != View.VISIBLE) {
            if (useSavedAddress) {
                if (TextUtils.isEmpty(contactAddress.getText())) {
                    Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!validateForm()) {
                    return;
                }
            }
            if (useSavedAddress) {
                String lng = "";
                String lat = "";
                if (selectedAddress.getLoc_point() != null) {
                    lng = String.valueOf(selectedAddress.getLoc_point().getLng());
                    lat = String.valueOf(selectedAddress.getLoc_point().getLat());
                }
                checkAddress(String.valueOf(selectedAddress.getDist()),
                        String.valueOf(fixType),
                        contactAddress.getText().toString(), lng, lat, true);
            } else {
                String lng = "";
                String lat = "";
                if (this.location != null) {
                    lng = String.valueOf(this.location.getLongitude());
                    lat = String.valueOf(this.location.getLatitude());
                }
                checkAddress(districtId, String.valueOf(fixType),
                        addressText.getText().toString(), lng, lat, true);
            }
        }
    }


    //校验当前地址
    private void checkAddressAndLoadTime() {
        // Same address inputs as pickDateTime, but checkAddress gets loadTime false, so it only
        // checks coverage; an empty saved address text stops with a hint.
        if (useSavedAddress) {
            if (TextUtils.isEmpty(contactAddress.getText())) {
                Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (useSavedAddress) {
            String lng = "";
            String lat = "";
            if (selectedAddress.getLoc_point() != null) {
                lng = String.valueOf(selectedAddress.getLoc_point().getLng());
                lat = String.valueOf(selectedAddress.getLoc_point().getLat());
            }
            checkAddress(String.valueOf(selectedAddress.getDist()),
                    String.valueOf(fixType),
                    contactAddress.getText().toString(), lng, lat,false);
        } else {
            String lng = "";
            String lat = "";
            if (this.location != null) {
                lng = String.valueOf(this.location.getLongitude());
                lat = String.valueOf(this.location.getLatitude());
            }
            checkAddress(districtId, String.valueOf(fixType),
                    addressText.getText().toString(), lng, lat,false);
        }
    }


    /**
     * Posts the address to the coverage check; the callback gets loadTime and the original inputs
     * so it can go on with them after the reply.
     */
    private void checkAddress(String district, String mode, String address, String lng, String lat,
                              boolean loadTime) {
        HashMap<String, String> params = new HashMap<>();
        if (useSavedAddress) {
            params.put("addr_idx", String.valueOf(selectedAddress.getAddress_idx()));
        } else {
            params.put("city", AppPreferences.getInstance().getCityCode() + "");
            params.put("dist", district);
            params.put("detail", address);
            params.put("lat", lat);
            params.put("lng", lng);
        }
        params.put("", "2");
        showLoadingDialog();
        HttpClient.post("https://app.homeservice.example/api/v2/check_address_v2.php",
                new OrderRepairCheckAddressCallback(this, loadTime, district, mode, address, lng, lat), params);
    }

    //0为预约维修，1为紧急维修
    private void switchMode(int mode) {
        // Height is read before animating and used as the slide distance of the time group.
        int height = timeGroup.getHeight();
        // Scheduled mode slides the time group from -height to 0 and shows the scheduled guarantee
        // icons and texts.
        if (mode == 0) { // 返回切换初始状态（预约，日期，时间）
            isSubscribe = true;
            repairAdapter.setUrgent(true);
            animateSwitch(-height, 0, mode);
            subscribeIcon.setImageResource(
                    R.drawable.icon_checked);
            urgencyIcon.setImageResource(
                    R.drawable.icon_check);
            subscribeIcon1.setImageResource(
                    R.drawable.icon_fuwubaozhang_getianshangmen);
            subscribeIcon2.setImageResource(
                    R.drawable.icon_fuwubaozhang_90);
            subscribeIcon3.setImageResource(
                    R.drawable.jinjiweixiu_price);
            subscribeText1.setText(R.string.text_subscribe_repair_1);

            subscribeText2.setText(R.string.text_subscribe_repair_2);
            subscribeText3.setText(R.string.text_subscribe_repair_3);
        } else if (mode == 1) { // 切换成紧急维修（预约日期，时间隐藏）
            isSubscribe = false;
            repairAdapter.setUrgent(false);
            animateSwitch(0, -height, mode);
            subscribeIcon.setImageResource(
                    R.drawable.icon_check);
            urgencyIcon.setImageResource(
                    R.drawable.icon_checked);
            subscribeIcon1.setImageResource(
                    R.drawable.icon_fuwubaozhang_dangtianshangmen);
            subscribeIcon2.setImageResource(
                    R.drawable.icon_fuwubaozhang_jiancefei);
            subscribeIcon3.setImageResource(
                    R.drawable.icon_fuwubaozhang_wuxinggongchengshi);
            subscribeText1.setText(R.string.text_urgency_repairr_1);
            subscribeText2.setText(R.string.text_urgency_repair_2);
            subscribeText3.setText(R.string.text_urgency_repair_3);

        }
    }

    /**
     * Fades in and translates the time group over 500 ms; the listener gets the mode so it can act
     * when the animation ends.
     */
    private void animateSwitch(final int fromY, final int toY, final int mode) {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        TranslateAnimation anim = new TranslateAnimation(0, 0, fromY, toY);
        anim.setDuration(500);
        set.addAnimation(anim);
        set.addAnimation(alphaAnimation);
        timeGroup.setAnimation(set);
        set.setAnimationListener(new AnimationStateListener(this, mode));
    }

    //确认添加维修项目
    private void confirmAddRepairs() {
        // In urgent mode listed units plus pending popup units may not exceed two; for example 1
        // listed and 2 pending gives 3 and is refused.
        if (!isSubscribe && repairAdapter.getTotalNum() +
                addAdapter.getAddOrderNum() > 2) {
            Toast.makeText(ContextHelper.getContext(),
                    "紧急维修订单最多只能选择2台家电", Toast.LENGTH_SHORT).show();
        } else {
            // Pending popup selections are moved into the repair list, then the popup is dismissed
            // and discarded.
            if (addAdapter != null) {
                List<RepairInfoBean.DataEntity> list = addAdapter.addOrder();
                repairAdapter.addItems(list);
            }
            if (addPopup != null && addPopup.isShowing()) {
                addPopup.dismiss();
                addPopup = null;
            }
        }
    }

    /**
     * 显示添加维修项目的弹窗
     */
    private void showAddRepairPopup() {
        // The popup lists every appliance in repairInfo, so repairInfo must be loaded before this
        // runs.
        View contentView = getLayoutInflater()
                .inflate(R.layout.pup_add_order, null, false);
        ListView addListview = (ListView) contentView
                .findViewById(R.id.listview_add);
        addAdapter = new AddOrderAdapter(repairInfo
                .getData(), addListview, this);
        addListview.setAdapter(addAdapter);
        Button btnCancel = (Button) contentView
                .findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) contentView
                .findViewById(R.id.btn_confirm);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int titleHeight = mRlTitle.getHeight();
        int backHeight = mRlAddBack.getHeight();
        // Popup is screen width wide and leaves room for the title and one and a half add bars;
        // for example 1920 - 150 - 120 - 60 gives 1590.
        addPopup = new PopupWindow(contentView,
                width, height - titleHeight - backHeight - backHeight / 2);
        addPopup.setAnimationStyle(R.style.AnimationFade);
        addPopup.setFocusable(true);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        contentView.setOnTouchListener(new ActivityTouchListener(this));
    }


    /**
     * 查询已选择的区的名字，设置区的名称，districtId
     */
    private boolean selectDistrict(String districtName) {
        // Sets the area text and districtId for the first district whose name matches, returning
        // true; returns false with no city group or no match.
        if (selectedCityDist != null) {
            for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity dist : selectedCityDist.getDists()) {
                if (dist.getName().equals(districtName)) {
                    areaText.setText(districtName);
                    districtId = dist.getId() + "";
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled by request code; result codes 2 and 3 come back from
        // the address screens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO: // 照相
                    // The camera's "data" extra holds the captured bitmap; it is saved under the
                    // temp directory as seconds since the epoch plus ".jpg".
                    cameraBitmap = (Bitmap) data.getExtras().get("data");

                    // 保存图片
                    String uuid = System.currentTimeMillis() / 1000 + ".jpg";
                    String name = FilePaths.StoragePaths.tempDir + uuid;

                    // 保存到本地
                    BitmapSaver.saveBitmap(name, cameraBitmap);

                    // Added with an empty name and type 1, then uploaded on the background thread
                    // and shown on the camera view.
                    photoItems.add(new PhotoItem("", name, 1));
                    // 上传网络服务器
                    BackgroundThread.post(new ImageUploadTask(this, name));
                    // Show on camera view
                    cameraView.setBackBitmap(cameraBitmap);
                    break;
                case REQUEST_SELECT_DATETIME:
                    // The picked day and period come back as one entry whose selectPos marks the
                    // chosen period.
                    selectedDayTime = (DayTime.DataEntity) data.getSerializableExtra("selected_datetime");
                    showSelectedTime();
                    break;
                case REQUEST_SELECT_POSITION: // 选定位置后返回地址页面
                    // A picked position fills the address text and asks the user to confirm its
                    // district against the chosen area.
                    location = (LocationBean) data.getSerializableExtra("BUNDLE_KEY_LOCATION_BEAN");
                    if (location != null) {
                        addressText.setText(location.getAddStr());
                        String area = areaText.getText().toString();
                        AddressConfirm.showAddressConfirm(this, location.getDistrict(), area);
                    }
                    break;
                case REQUEST_SELECT_DIST:
                    // The area is cleared first so a name that matches no district leaves both
                    // text and id empty; coverage is checked again only if an address is already
                    // typed.
                    String district = data.getStringExtra("BUNDLE_KEY_AREA_NAME");
                    areaText.setText("");
                    districtId = "";
                    if (!TextUtils.isEmpty(district)) {
                        selectDistrict(district);
                    }
                    // 重新检查是否覆盖
                    if (!StringUtils.isEmpty(addressText.getText().toString())) {
                        checkAddressAndLoadTime();
                    }
                    break;
                case 3000:
                    loadAddresses();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 2) { // 选取本地地址
            // A different saved address clears any picked time and resets the time label before
            // the new address is filled and checked.
            if (selectedDayTime != null) {
                selectedDayTime = null;
                timeText.setText(R.string.text_input_time);
            }
            selectedAddress = (AddressInfoBean.DataEntity.UserAddressEntity) data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA");
            fillAddress();
            checkAddressAndLoadTime();
        } else if (resultCode == 3) {
            // Rebuilds the whole address section from the returned address data, then checks it.
            mFlAddress.removeAllViews();
            showDefaultAddress((AddressInfoBean) data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA"));
            checkAddressAndLoadTime();
        }
    }

    /**
     * Captured photo record: name sent with the order, local file path, and type that decides
     * whether commitOrder includes it.
     */
    class PhotoItem {
        String name;
        String path;
        int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public PhotoItem(String name, String path, int type) {
            this.name = name;
            this.path = path;
            this.type = type;
        }
    }


    private void confirmLeave() {
        // Slide is enabled before the leave dialog; the exit and dismiss listeners receive this
        // activity.
        enableSlide();
        showConfirmDialog("", "确定要放弃这次预约吗？如有问题可拨打客服电话咨询哦～",
                R.string.text_confirmorder_positived,
                R.string.text_confirmorder_negatived,
                new DialogExitClickListener(this), new DialogDismissListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only after a time was picked; otherwise the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                hasTime) {
            confirmLeave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void logTest(int type) {
        // Enables slide when the screen must return to the main page, and asks for confirmation
        // when a time was picked.
        if (returnToMain) {
            enableSlide();
        }
        if (hasTime) {
            confirmLeave();
        }
    }

    @Override
    public void finish() {
        // Pending popup selections are dropped; when returnToMain is set the main screen opens
        // first and the static flag is reset before the activity closes.
        if (addAdapter != null) {
            addAdapter.cancelOrder();
        }
        if (returnToMain) {
            MainActivity.launch(this, 0);
            returnToMain = false;
        }
        super.finish();
    }

    private boolean isAddressIncomplete() {
        // Incomplete when the trimmed area text is blank or no district id is set; areaText must
        // already exist from the new-address form.
        return TextUtils.isEmpty(areaText.getText().toString().trim())
                || TextUtils.isEmpty(districtId);
    }
}
