/*
 * Collects the contact, address and booking time for a repair order, then submits it. On creation
 * it loads the user's saved addresses and the order price for the current city. A saved address
 * becomes the selection, or else the manual-entry panel appears. Whichever is active supplies the
 * parameters for the service-area check, the available-time fetch and the final order request. The
 * address is checked before times are fetched. Commit is refused until inServiceArea is true and a
 * date and period are chosen.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.bean.ConfirmOrderInfoBean;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AddressConfirm;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.TextPreferences;
import com.ralrarex.homeservice.helper.ToastUtil;
import com.ralrarex.homeservice.view.DateFlipper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so the single onClick dispatches by view id for every
 * control registered in initSlider.
 */
public class FurnitureRepairOrderActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_Contact_info)
    TextView mTvContactInfo;
    @Bind(R.id.tv_addr_desc)
    TextView mTvAddrDesc;
    @Bind(R.id.tv_room_num)
    TextView mTvRoomNum;
    @Bind(R.id.et_room_num)
    EditText mEtRoomNum;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.ll_has_addr)
    LinearLayout mLlHasAddr;
    @Bind(R.id.iv_time)
    TextView mIvTime;
    @Bind(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.ll_time_group)
    LinearLayout mLlTimeGroup;
    @Bind(R.id.rl_time)
    RelativeLayout mRlTime;
    @Bind(R.id.v_time_line)
    View mVTimeLine;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Although named like an input, this is a TextView: onActivityResult fills it from the picked
     * location, and the manual path reads it as the detail address.
     */
    @Bind(R.id.et_address)
    TextView mEtAddress;
    @Bind(R.id.iv_address_arrow)
    ImageView mIvAddressArrow;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.tv_furniture_repair_content)
    TextView mTvFurnitureRepairContent;
    @Bind(R.id.tv_repair_item)
    TextView mTvRepairItem;
    @Bind(R.id.tv_checked_content)
    TextView mTvCheckedContent;
    @Bind(R.id.tv_checked_price)
    TextView mTvCheckedPrice;
    @Bind(R.id.tv_price_tip)
    TextView mTvPriceTip;
    @Bind(R.id.rl_commit_order)
    RelativeLayout mRlCommitOrder;
    @Bind(R.id.df_day_time)
    DateFlipper mDfDayTime;
    @Bind(R.id.ll_no_addr)
    LinearLayout mLlNoAddr;
    @Bind(R.id.ll_verify_code)
    LinearLayout mLlVerifyCode;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;

    /**
     * Becomes true in showSelectedTime and is not set back to false in this class; once true,
     * leaving via the title button, the back key or logTest asks for confirmation first.
     */
    private boolean timeSelected = false;
    @Bind(R.id.bnt_commit_order)
    Button mBntCommitOrder;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    /**
     * Analytics page name; it stays empty until showConfirmInfo builds it, and while it is empty
     * onResume and onPause fall back to a fixed name.
     */
    private String statTitle = "";
    /**
     * Set to 10 in initSlider and sent as the sid parameter of the price, address-check, time and
     * order requests.
     */
    int serviceId;

    /**
     * Id for selected district.
     */
    private String selectedDistId = "";

    /**
     * Starts false; fetchAvailDaytime and commitOrder read it to decide whether the address may be
     * used.
     */
    boolean inServiceArea = false;

    /**
     * Record whether this activity need to be closed on next onResume().
     */
    boolean shouldFinishOnResume;

    AddressInfoBean.DataEntity addressData;
    private AddressInfoBean.DataEntity.CityDistEntity selectedCityDist;
    /**
     * showSelectedAddress searches this list to resolve the selected address's city entry and
     * district id.
     */
    List<AddressInfoBean.DataEntity.CityDistEntity> cityDistList;
    private List<AddressInfoBean.DataEntity.UserAddressEntity> userAddresses;
    /**
     * When non-null, this saved address drives every request; when null, the manual fields,
     * selectedDistId and location are used instead.
     */
    AddressInfoBean.DataEntity.UserAddressEntity selectedAddress;
    /**
     * Picked location returned for request code 1000; it supplies lat and lng for manual-entry
     * requests.
     */
    private LocationBean location;

    ConfirmOrderInfoBean confirmOrderInfo;
    /**
     * Chosen booking day; getSelectPos indexes into getPeriod to find the chosen period.
     */
    DayTime.DataEntity selectedDayTime;

    /**
     * The "items" extra passed to start; it is sent unchanged as the items parameter of the price
     * request.
     */
    private String serviceItems;

    @Bind(R.id.rl_address_area)
    RelativeLayout rl_address_area;

    @Bind(R.id.et_address_area)
    TextView et_address_area;

    /**
     * Packs the item string into the launch intent; initSlider reads it back under the same
     * "items" key.
     */
    public static void start(Context mCntext, String itemsStr) {

        Intent intent = new Intent(mCntext, FurnitureRepairOrderActivity.class);
        intent.putExtra("items", itemsStr);
        mCntext.startActivity(intent);

    }

    /**
     * setContentView must come before ButterKnife.bind, and bind before initSlider, which touches
     * views. initSlider also sets serviceItems and serviceId, which loadData then uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_furniture_repair_order);
        ButterKnife.bind(this);
        initSlider();
        loadData();

    }

    /**
     * Reads the launch extra, registers click listeners and fixes the service id before any
     * request is built.
     */
    private void initSlider() {

        Intent intent = getIntent();
        serviceItems = intent.getStringExtra("items");

        mTvActivityTitle.setText(R.string.text_complete_info);
        mLlHasAddr.setOnClickListener(this);
        mIvLeftTitleButton.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlTime.setOnClickListener(this);
        mBntCommitOrder.setOnClickListener(this);
        setServiceId(10);

        rl_address_area.setOnClickListener(this);

        // Looks up UI text by key with a built-in fallback, then appends a colon to form the fee
        // label.
        String checkTitle = TextPreferences.getInstance().getText(TextPreferences.uiTag,"Visit_Fee","上门费");
        mTvCheckedContent.setText(checkTitle + ":");

    }

    /**
     * Starts two independent requests, both keyed by the current city code; only the price request
     * shows the loading dialog.
     */
    final void loadData() {
        loadAddresses();
        loadOrderPrice();
    }

    private void loadAddresses() {

        // The city code is converted to a string by concatenating it onto an empty string.
        Map<String, String> params = new HashMap();
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        // The callback is constructed with this activity so it can act on it when the response
        // arrives.
        HttpClient.request("https://api.service.example/api/v2/get_user_addrs.php", new FurnitureRepairAddressCallback(this), params);

    }

    /**
     * Basic address data procession.
     */
    void handleAddressData(AddressInfoBean addressInfoBean) {

        // Chooses the saved address to preselect. It takes the one flagged udefault == 1, but only
        // if it is in the current city. Example: current city 1 and default address in city 2 goes
        // to showNoAddress, even if another saved address is in city 1.
        userAddresses = addressInfoBean.getData().getUser_address();
        addressData = addressInfoBean.getData();

        if (userAddresses == null || userAddresses.size() == 0) {
            showNoAddress(addressInfoBean);
            return;
        }

        mLlHasAddr.setVisibility(View.VISIBLE);
        mLlNoAddr.setVisibility(View.GONE);
        // Stays true when no entry is flagged default, which sends control to the first-entry
        // fallback below.
        boolean cannotFindDefaultAdd = true;

        // The loop does not break after a match, so with several defaults the last one wins; any
        // default in another city returns at once.
        for (int i = 0; i < userAddresses.size(); ++i) {
            if (userAddresses.get(i).getUdefault() == 1) {
                if (userAddresses.get(i).getCity() != AppPreferences.getInstance().getCityCode()) {
                    showNoAddress(addressInfoBean);
                    return;
                }
                selectedAddress = userAddresses.get(i);
                cannotFindDefaultAdd = false;
            }
        }

        if (cannotFindDefaultAdd) {
            // With no default flagged, only index 0 is considered, and it too must match the
            // current city.
            if ((userAddresses.get(0)).getCity() != AppPreferences.getInstance().getCityCode()) {
                showNoAddress(addressInfoBean);
                return;
            }
            selectedAddress = userAddresses.get(0);
        }
        // Displays the selection first, then runs the service-area check without fetching times.
        showSelectedAddress();
        checkAddressAndFetchTime();
    }

    /**
     * Show the input panel used when no user address is available.
     */
    private void showNoAddress(AddressInfoBean addressInfoBean) {

        // Clearing the selection switches commitOrder, chooseTime, checkAddress and
        // fetchAvailDaytime to the manual-entry parameters.
        selectedAddress = null;
        mLlHasAddr.setVisibility(View.GONE);
        mLlNoAddr.setVisibility(View.VISIBLE);
        String loginMobile = AppPreferences.getInstance().getLoginMobile();

        // Prefills the phone field with the login mobile when one is stored.
        if (!StringUtils.isEmpty(loginMobile)) {
            mEtPhone.setText(loginMobile);
        }
        // Finds the current city's entry so the area picker can list its districts; if several
        // entries match, the last one is kept.
        if (addressInfoBean.getData() != null) {
            for (AddressInfoBean.DataEntity.CityDistEntity mEntity : addressInfoBean.getData().getCity_dist()) {
                if (mEntity.getId() == AppPreferences.getInstance().getCityCode()) {
                    selectedCityDist = mEntity;
                }
            }
        }

    }

    /**
     * Show currently selected address.
     */
    private void showSelectedAddress() {

        // With no selection, city and district are reset, so isAreaMissing reports the area as
        // missing.
        if (selectedAddress == null) {
            selectedCityDist = null;
            selectedDistId = "";
        } else {
            mLlHasAddr.setVisibility(View.VISIBLE);
            mLlNoAddr.setVisibility(View.GONE);
            // Detail and doorplate are joined with no separator; contact name and mobile are
            // joined by an ideographic space.
            mTvAddrDesc.setText(selectedAddress.getDetail() + selectedAddress.getDoorplate());
            mTvContactInfo.setText(selectedAddress.getContactor() + "　" + selectedAddress.getMobile());

            // Find the city and district entries of the selected address.
            for (AddressInfoBean.DataEntity.CityDistEntity mCityDist : cityDistList) {
                if (mCityDist.getId() == selectedAddress.getCity()) {
                    selectedCityDist = mCityDist;
                    for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity mDist : mCityDist.getDists()) {
                        if (mDist.getId() == selectedAddress.getDist()) {
                            selectedDistId = "" + mDist.getId();
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Requests the price for this service, city and item string, with type fixed to part_time.
     */
    private void loadOrderPrice() {

        // The dialog is shown here; this class has no matching dismiss call for it.
        showLoadingDialog();

        Map<String, String> params = new HashMap();
        params.put("sid", String.valueOf(serviceId));
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        params.put("type", "part_time");
        params.put("items", serviceItems);

        HttpClient.request("https://api.service.example/api/v2/order/get_order_price.php", new FurnitureRepairConfirmOrderCallback(this), params);

    }

    /**
     * Show confirm order information.
     */
    final void showConfirmInfo() {
        // Only the first goods entry is used, both for the content text and for the analytics
        // title.
        mTvFurnitureRepairContent.setText(confirmOrderInfo.getData().getGoods_list().get(0).getHtype_name() + "　" + confirmOrderInfo.getData().getGoods_list().get(0).getDesc());

        statTitle = "确认订单(家居维修)-" + confirmOrderInfo.getData().getGoods_list().get(0).getHtype_name();

        // The tip shows only when the VIP total is 0 and the regular total is not. For example,
        // VIP 0 and total 50 shows it, VIP 30 hides it, and both 0 hides it.
        if (0 == confirmOrderInfo.getData().getVip_total_price() && 0 != confirmOrderInfo.getData().getTotal_price()) {
            mTvPriceTip.setVisibility(View.VISIBLE);
        } else {
            mTvPriceTip.setVisibility(View.INVISIBLE);
        }

        // The displayed price is always the VIP total, so a VIP total of 0 shows as "￥0".
        mTvCheckedPrice.setText("￥" + confirmOrderInfo.getData().getVip_total_price());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Opens the area picker with the current city entry under request code 2000, which
            // onActivityResult handles; the animation slides it up.
            case R.id.rl_address_area:
                SelectAreaActivity.start(this, selectedCityDist, 2000);
                overridePendingTransition(R.anim.enter_down_to_up, 0);
                break;
            case R.id.rl_address:
                // The position picker needs an area first, because its result triggers an address
                // confirmation against the chosen area text.
                if (isAreaMissing()) {
                    Toast.makeText(this, getResources().getString(R.string.tip_select_address_area_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectPositionActivity.start(FurnitureRepairOrderActivity.this, 1000);
                break;
            case R.id.iv_left_title_button:
                // Once a time has been chosen, leaving requires confirmation; otherwise the
                // activity finishes at once.
                if (timeSelected) {
                    showDiscardDialog();
                    return;
                }
                finish();
                break;
            case R.id.ll_has_addr:
                SelectAddressActivity.startForResult(FurnitureRepairOrderActivity.this);
                break;
            case R.id.rl_time:
                // Starts the address check with fetchAfterCheck set to true, so available times
                // can be fetched after it.
                chooseTime();
                break;
            case R.id.bnt_commit_order:
                commitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Show drop booking confirm dialog.
     */
    private void showDiscardDialog() {

        // enableSlide is called before showing the dialog and again in both the click and the
        // dismiss listeners.
        enableSlide();
        showConfirmDialog("温馨提示", "确定要放弃这次预约吗？如有问题可拨打客服电话咨询哦～", R.string.text_confirmorder_positived,
                R.string.text_confirmorder_negatived, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enableSlide();
                        if (which == 0) finish();
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        enableSlide();
                    }
                });
    }

    /**
     * Commit an order for the current repair service.
     */
    private void commitOrder() {

        // Parameters are built before the checks below, so any early return simply discards them.
        Map<String, String> params = new HashMap<String, String>();

        params.put("sid", String.valueOf(serviceId));
        params.put("type", "part_time");

        if (selectedAddress == null) {
            // Manual entry must pass validateInput first; a saved address skips validation.
            if (!validateInput()) return;

            params.put("mobile", "" + mEtPhone.getText());
            params.put("contactor", "" + mEtName.getText());
            params.put("detail", "" + mEtAddress.getText());
            params.put("doorplate", "" + mEtRoomNum.getText());
            params.put("city", "" + AppPreferences.getInstance().getCityCode());
            params.put("dist", selectedDistId);
            // Coordinates are sent only when a location was picked; otherwise the keys are absent.
            if (location != null) {
                params.put("lat", String.valueOf(location.getLatitude()));
                params.put("lng", String.valueOf(location.getLongitude()));
            }
        } else {
            // A saved address sends its own index, contact and location fields, not the text
            // fields on screen.
            params.put("address_idx", "" + selectedAddress.getAddress_idx());
            params.put("mobile", "" + selectedAddress.getMobile());
            params.put("contactor", "" + selectedAddress.getContactor());
            params.put("detail", "" + selectedAddress.getDetail());
            params.put("doorplate", "" + selectedAddress.getDoorplate());
            params.put("city", "" + selectedAddress.getCity());
            params.put("dist", "" + selectedAddress.getDist());
            if (selectedAddress.getLoc_point() != null) {
                params.put("lat", String.valueOf(selectedAddress.getLoc_point().getLat()));
                params.put("lng", String.valueOf(selectedAddress.getLoc_point().getLng()));
            }
        }

        // The service-area check applies to both saved and manual addresses.
        if (!inServiceArea) {
            ToastUtil.showToast(this, "服务地址不在服务区域,请重新选择地址!", Toast.LENGTH_SHORT);
            return;
        }



        // Short-circuit order matters: null is checked first, then the date, then the period at
        // the selected index.
        if (selectedDayTime == null || TextUtils.isEmpty(selectedDayTime.getDate())
                || TextUtils.isEmpty(selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos()).getPeriod())) {
            Toast.makeText(this, "请先选择预约时间", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("book_day", selectedDayTime.getDate());
        params.put("book_period", "" + selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos()).getPeriod());

        showLoadingDialog();
        // The loading dialog shown just before this request covers the order submission.
        HttpClient.request("https://api.service.example/api/v2/order/gen_order.php", new FurnitureRepairOrderCallback(FurnitureRepairOrderActivity.this), params);

    }

    /**
     * Check the address and then fetch the booking times to choose from.
     */
    private void chooseTime() {
        // Runs only while the DateFlipper is hidden. A saved address is checked with the displayed
        // description as its detail; manual input must pass validateInput first.
        if (mDfDayTime.getVisibility() != View.VISIBLE) {
            if (selectedAddress != null) {
                if (TextUtils.isEmpty(mTvAddrDesc.getText())) {
                    Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    String lng = "";
                    String lat = "";
                    if (selectedAddress.getLoc_point() != null) {
                        lng = String.valueOf(selectedAddress.getLoc_point().getLng());
                        lat = String.valueOf(selectedAddress.getLoc_point().getLat());
                    }
                    // checkAddress takes lng before lat; both stay empty strings when the saved
                    // address has no location point.
                    checkAddress(String.valueOf(selectedAddress.getDist()), String.valueOf(serviceId), mTvAddrDesc.getText().toString(), lng, lat, true);
                }
            } else {
                if (validateInput()) {
                    String lng = "";
                    String lat = "";
                    if (location != null) {
                        lng = String.valueOf(location.getLongitude());
                        lat = String.valueOf(location.getLatitude());
                    }
                    checkAddress(selectedDistId, String.valueOf(serviceId), mEtAddress.getText().toString(), lng, lat, true);
                }
            }
        }
    }

    /**
     * Validate user input data that might influence order creation.
     *
     * @return If validation passed.
     */
    private boolean validateInput() {

        // The first failing field wins, in this order: name, phone, address, room number, then
        // area (its trimmed text and selectedDistId).
        String warningStr = "";

        if (TextUtils.isEmpty(mEtName.getText())) {
            warningStr = "请输入您的姓名！";
        } else if (TextUtils.isEmpty(mEtPhone.getText())) {
            warningStr = "请输入您的电话号码！";
        } else if (TextUtils.isEmpty(mEtAddress.getText())) {
            warningStr = "请输入您的详细地址！";
        } else if (TextUtils.isEmpty(mEtRoomNum.getText())) {
            warningStr = "请输入您的门牌号码！";
        } else if (TextUtils.isEmpty(et_address_area.getText().toString().trim())
                || TextUtils.isEmpty(selectedDistId)) {
            warningStr = getResources().getString(R.string.tip_select_address_area_first);
        }

        boolean passValidation = true;
        // Any warning text means failure, and only that one warning is shown as a toast.
        if (warningStr != "") {
            passValidation = false;
            Toast.makeText(this, warningStr, Toast.LENGTH_SHORT).show();
        }

        return passValidation;
    }

    public void setServiceId(int serviceId) {
        // Called with 10 in initSlider; every request reads the field at the time it is built.
        this.serviceId = serviceId;
    }

    /**
     * Fetch available time for current city bases on address information.
     *
     * @param dist district id
     * @param sid  service id
     */
    final void fetchAvailDaytime(String dist, String sid, String detail, String lng, String lat) {
        // Blocked only when the address is outside the area and no saved address exists. A saved
        // address passes whatever inServiceArea holds.
        if (!inServiceArea && null == selectedAddress) {
            ToastUtil.showToast(this, "服务地址不在服务区域,请重新选择地址!", Toast.LENGTH_SHORT);
            return;
        }
        // The time row is disabled while the request is running; this class does not enable it
        // again.
        mRlTime.setClickable(false);
        mRlTime.setEnabled(false);
        HashMap<String, String> params = new HashMap<String, String>();
        showLoadingDialog();
        // A saved address sends only its index. Manual entry sends city, district, detail and
        // coordinates, and the coordinates may be empty strings.
        if (null != selectedAddress) {
            params.put("address_idx", String.valueOf(selectedAddress.getAddress_idx()));
        } else {
            params.put("city", "" + AppPreferences.getInstance().getCityCode());
            params.put("dist", dist);
            params.put("detail", detail);
            params.put("lat", lat);
            params.put("lng", lng);
        }
        params.put("sid", sid);
        HttpClient.request("https://api.service.example/api/v2/get_avail_daytime.php", new FurnitureRepairTimeCallback(FurnitureRepairOrderActivity.this), params);
    }

    /**
     * Show selected booking time.
     */
    private void showSelectedTime() {
        // Produces text like "D  S(P)" from date D, section S and period description P; the
        // parenthesised part is left out when P is empty.
        if (selectedDayTime != null) {
            StringBuilder timeStrBuilder = new StringBuilder(selectedDayTime.getDate());
            DayTime.DataEntity.PeriodEntity item = selectedDayTime.getPeriod().get(selectedDayTime.getSelectPos());
            timeStrBuilder.append("  " + item.getSection_desc());

            if (!TextUtils.isEmpty(item.getPeriod_desc())) {
                timeStrBuilder.append("(" + item.getPeriod_desc() + ")");
            }
            mTvTime.setText(timeStrBuilder.toString());
            timeSelected = true;
        }
    }

    /**
     * Select a district of the selected city by its exact name.
     *
     * @param distStr District name.
     * @return Whether a matching district was found.
     */
    private boolean selectDistrictByName(String distStr) {
        // Needs the city entry; with none set it returns false and changes nothing.
        if (selectedCityDist == null) {
            return false;
        }
        for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity entity : selectedCityDist.getDists()) {

            // Names must match exactly; the first match sets both the area text and the district
            // id.
            if (entity.getName().equals(distStr)) {
                et_address_area.setText(distStr);
                selectedDistId = entity.getId() + "";
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 50 returns a chosen time, 1000 a picked location, 2000 an area name, and 3000
        // triggers an address reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 50:
                    selectedDayTime = (DayTime.DataEntity) data.getSerializableExtra("selected_datetime");
                    showSelectedTime();
                    break;
                case 1000:
                    location = (LocationBean) data.getSerializableExtra("BUNDLE_KEY_LOCATION_BEAN");
                    if (null != location) {
                        // The picked address text fills the detail field, and AddressConfirm
                        // receives the location's district alongside the current area text.
                        mEtAddress.setText(location.getAddStr());
                        AddressConfirm.showAddressConfirm(this, location.getDistrict(), et_address_area.getText().toString());
                    }
                    break;
                case 2000:
                    String areaName = data.getStringExtra("BUNDLE_KEY_AREA_NAME");
                    // The area is cleared first, so an unknown or empty name leaves both the text
                    // and the id empty.
                    et_address_area.setText("");
                    selectedDistId = "";
                    if (!TextUtils.isEmpty(areaName)) {
                        selectDistrictByName(areaName);
                    }
                    // The address is rechecked only when a detail address has already been
                    // entered.
                    if (!StringUtils.isEmpty(mEtAddress.getText().toString()))
                        checkAddressAndFetchTime();
                    break;
                case 3000:
                    loadAddresses();
                    break;
            }
        } else if (resultCode == 2) {
            // A new saved address invalidates any previously chosen time, so the time is cleared
            // before the address is shown and checked.
            if (selectedDayTime != null) {
                selectedDayTime = null;
                mTvTime.setText(R.string.text_input_time);
            }
            selectedAddress = (AddressInfoBean.DataEntity.UserAddressEntity) data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA");
            showSelectedAddress();
            checkAddressAndFetchTime();

        } else if (resultCode == 3) {
            // Reprocesses the full address info, then checks again. This also covers the manual
            // case, where handleAddressData returns before its own check.
            handleAddressData((AddressInfoBean) data.getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA"));
            checkAddressAndFetchTime();

        }
    }

    /**
     * Set the title for page statistics.
     */
    @Override
    protected void onResume() {
        // Reports the page to analytics under the built title or the fixed fallback, then honours
        // the finish flag.
        super.onResume();
        if (TextUtils.isEmpty(statTitle)) {
            AnalyticsUtils.pageStart("确认订单(家居维修)");
        } else {
            AnalyticsUtils.pageStart(statTitle);
        }

        AnalyticsUtils.resume(this);
        if (shouldFinishOnResume) {
            shouldFinishOnResume = false;
            finish();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume so each page start has a matching page end with the same name.
        super.onPause();
        if (TextUtils.isEmpty(statTitle)) {
            AnalyticsUtils.pageEnd("确认订单(家居维修)");
        } else {
            AnalyticsUtils.pageEnd(statTitle);
        }

        AnalyticsUtils.pause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed to show the confirmation only after a time has been chosen;
        // otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && timeSelected) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void logTest(int num) {
        // Applies the same confirmation as the back key; the num argument is not used.
        if (timeSelected) {
            showDiscardDialog();
        }
    }

    /**
     * Check Address for current address and fetch available DayTime data.
     */
    private void checkAddressAndFetchTime() {
        // Checks the address without fetching times afterwards. The saved path passes empty
        // coordinates and the address's stored detail, not the displayed text.
        if (selectedAddress != null) {
            if (TextUtils.isEmpty(mTvAddrDesc.getText())) {
                Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
            } else {
                String lng = "";
                String lat = "";
                checkAddress(String.valueOf(selectedAddress.getDist()), String.valueOf(serviceId), selectedAddress.getDetail(), lng, lat, false);
            }
        } else {
            String lng = "";
            String lat = "";
            if (location != null) {
                lng = String.valueOf(location.getLongitude());
                lat = String.valueOf(location.getLatitude());
            }
            checkAddress(selectedDistId, String.valueOf(serviceId), mEtAddress.getText().toString(), lng, lat, false);
        }
    }

    /**
     * Check if current address are in serving area.
     *
     * @param fetchAfterCheck whether to fetch available booking times once the check is done
     */
    private void checkAddress(String dist, String sid, String detail, String lng, String lat, boolean fetchAfterCheck) {
        // A saved address is sent as addr_idx, a different key from the address_idx used by the
        // time and order requests; manual entry sends its fields instead.
        HashMap<String, String> params = new HashMap<String, String>();

        if (selectedAddress != null) {
            params.put("addr_idx", String.valueOf(selectedAddress.getAddress_idx()));
        } else {
            params.put("city", "" + AppPreferences.getInstance().getCityCode());
            params.put("dist", dist);
            params.put("detail", detail);
            params.put("lat", lat);
            params.put("lng", lng);
        }
        params.put("sid", sid);
        showLoadingDialog();

        // Every argument, including fetchAfterCheck, is handed to the callback, so a follow-up
        // request can use the same values.
        HttpClient.request("https://api.service.example/api/v2/check_address_v2.php", new FurnitureRepairCheckAddressCallback(this, fetchAfterCheck, dist, sid, detail, lng, lat), params);
    }

    private boolean isAreaMissing() {

        // Both the trimmed area text and the district id must be non-empty, the same test as
        // validateInput's last clause.
        return TextUtils.isEmpty(et_address_area.getText().toString().trim())
                || TextUtils.isEmpty(selectedDistId);

    }
}
