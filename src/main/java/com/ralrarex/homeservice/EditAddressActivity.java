/*
 * Edits an existing contact address or adds a new one, then posts the form to an add or update
 * endpoint. The starters pass the address being edited (absent when adding) and a catalog of
 * cities with their districts. They also set the static readOnly flag, which hides the back
 * button, swallows the back key and skips preselecting a district. initSlider fills the fields and
 * picks the city whose id equals the saved city code. Two pickers return through onActivityResult:
 * request 1000 supplies a located address and request 2000 a district name, which is resolved to
 * an id against that city. saveAddress validates the fields in order and stops at the first
 * failure.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AddressConfirm;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAddressActivity extends BaseSliderActivity implements View.OnClickListener {
    private TextView addressView;
    private EditText roomNumInput;
    private EditText phoneInput;
    private EditText nameInput;
    private TextView dialTipView;
    /**
     * An empty string means no district has been chosen yet; both isAreaMissing and saveAddress
     * reject that state.
     */
    private String districtId = "";

    /**
     * Stays null when no catalog city matches the saved city code, and in that case district
     * lookup by name finds nothing.
     */
    private AddressInfoBean.DataEntity.CityDistEntity selectedCity;
    /**
     * Null until the position picker returns a result; when present, saveAddress sends its city
     * and district names and its coordinates.
     */
    private LocationBean location;
    private AddressInfoBean.DataEntity dataEntity;
    private AddressInfoBean.DataEntity.UserAddressEntity userAddress;

    /**
     * Static and set by each starter, so it reflects whichever starter ran last rather than
     * anything stored in the intent.
     */
    static boolean readOnly = false;

    public static void startEditAddress(Activity activity, int requestCode, AddressInfoBean.DataEntity.UserAddressEntity addressEntity, AddressInfoBean.DataEntity dataEntity) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_ADDRESS_USER_ADDRESS", addressEntity);
        intent.putExtra("BUNDLE_KEY_ADDRESS_DATAENTITY", dataEntity);
        readOnly = false;
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startEditAddressReadOnly(Activity activity, int requestCode, AddressInfoBean.DataEntity.UserAddressEntity addressEntity, AddressInfoBean.DataEntity dataEntity, boolean readOnlyFlag) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_ADDRESS_USER_ADDRESS", addressEntity);
        intent.putExtra("BUNDLE_KEY_ADDRESS_DATAENTITY", dataEntity);
        readOnly = readOnlyFlag;
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAddAddress(Activity activity, int requestCode, AddressInfoBean.DataEntity dataEntity) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_ADDRESS_DATAENTITY", dataEntity);
        readOnly = false;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);

        // A missing extra leaves this null, which switches the title, field prefill and URL choice
        // to add mode.
        userAddress = (AddressInfoBean.DataEntity.UserAddressEntity) getIntent().getSerializableExtra("BUNDLE_KEY_ADDRESS_USER_ADDRESS");
        dataEntity = (AddressInfoBean.DataEntity) getIntent().getSerializableExtra("BUNDLE_KEY_ADDRESS_DATAENTITY");

        initSlider();
    }

    private void initSlider() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_activity_title);
        View leftBack = findViewById(R.id.iv_left_title_button);
        if (userAddress == null) {
            tvTitle.setText(R.string.text_address_add);
        } else {
            tvTitle.setText(R.string.text_address_edit);
        }

        View tvAddressSave = findViewById(R.id.tv_address_save);
        RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.rl_address);
        locationLayout.setOnClickListener(this);
        tvAddressSave.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.et_name);
        addressView = (TextView) findViewById(R.id.et_address);
        roomNumInput = (EditText) findViewById(R.id.et_room_num);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        dialTipView = (TextView) findViewById(R.id.tv_dial_tip);

        area_layout = (RelativeLayout) findViewById(R.id.rl_address_area);
        area_layout.setOnClickListener(this);
        area_name = (TextView) findViewById(R.id.et_address_area);


        if (userAddress != null) {
            nameInput.setText(userAddress.getContactor());
            // Concatenation with "" turns the mobile value into text whatever its stored type.
            phoneInput.setText(userAddress.getMobile() + "");
            addressView.setText(userAddress.getOriginal_detail());
            roomNumInput.setText(userAddress.getDoorplate());
        } else {
            // A new address prefills the phone with the login mobile only when one is stored.
            String mobile = AppPreferences.getInstance().getLoginMobile();
            if (!StringUtils.isEmpty(mobile)) {
                phoneInput.setText(mobile);
            }
        }

        if (dataEntity != null) {
            List<AddressInfoBean.DataEntity.CityDistEntity> cityDistEntities = dataEntity.getCity_dist();
            for (AddressInfoBean.DataEntity.CityDistEntity city : cityDistEntities) {
                if (city.getId() == AppPreferences.getInstance().getCityCode()) {
                    selectedCity = city;

                    List<AddressInfoBean.DataEntity.CityDistEntity.DistsEntity> dists = city.getDists();
                    for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity dist : dists) {
                        // Example: when editing an address whose dist is 12, the district with id
                        // 12 fills the area name and sets districtId to "12". In read-only mode
                        // nothing is preselected, so the area stays blank under the red hint until
                        // a district is picked.
                        if (!readOnly && userAddress != null && dist.getId() == userAddress.getDist()) {
                            area_name.setText(dist.getName());
                            districtId = dist.getId() + "";
                            break;
                        }
                    }
                }
            }
        }

        // Read-only hides the back arrow without giving it a listener, and colours the empty area
        // hint red.
        if (readOnly) {
            leftBack.setVisibility(View.INVISIBLE);
            area_name.setHintTextColor(getResources().getColor(R.color.red));
        } else {
            leftBack.setVisibility(View.VISIBLE);
            leftBack.setOnClickListener(this);
            area_name.setHintTextColor(getResources().getColor(R.color.text_color_9));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && readOnly) {
            // Returning true consumes the back key, so read-only mode can only be left by actions
            // that finish the screen themselves.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void logTest(int i) {
        if (readOnly) {
            enableSlide();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.rl_address:
                // The position picker stays closed until both an area name and a district id are
                // present.
                if (isAreaMissing()) {
                    ToastUtil.showToast(this, getResources().getString(R.string.tip_select_address_area_first), Toast.LENGTH_SHORT);
                    return;
                }
                SelectPositionActivity.start(this, 1000);
                break;
            case R.id.tv_address_save:
                saveAddress();
                break;
            case R.id.rl_address_area:
                // selectedCity is passed even when null; the picker's result comes back as request
                // 2000.
                SelectAreaActivity.start(this, selectedCity, 2000);
                overridePendingTransition(R.anim.enter_down_to_up, 0);
                break;
            default:
                break;
        }
    }

    private void saveAddress() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String detail = addressView.getText().toString().trim();
        String roomNum = roomNumInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(EditAddressActivity.this, R.string.tip_please_enter_user_name, Toast.LENGTH_SHORT).show();
            return;
        }

        // A phone number that is non-empty but fails AppUtil.isPhoneNumber gets the same toast as
        // an empty one.
        if (TextUtils.isEmpty(phone) || !AppUtil.isPhoneNumber(phone)) {
            Toast.makeText(EditAddressActivity.this, R.string.tip_please_enter_a_valid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(detail)) {
            Toast.makeText(EditAddressActivity.this, R.string.tip_please_enter_detail_address, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(roomNum)) {
            Toast.makeText(EditAddressActivity.this, R.string.tip_please_enter_room_num, Toast.LENGTH_SHORT).show();
            return;
        }

        // This is the same test as isAreaMissing, so a district must have been resolved by name or
        // by the saved address's dist.
        if (TextUtils.isEmpty(area_name.getText().toString().trim()) || TextUtils.isEmpty(districtId)) {
            ToastUtil.showToast(this, getResources().getString(R.string.tip_select_address_area_first), Toast.LENGTH_SHORT);
            return;
        }

        String url = "https://app.service.example/api/v2/add_addr.php";
        Map<String, String> params = new HashMap<>();
        // Editing switches to the update endpoint and adds the address index as idx; adding leaves
        // the add URL and sends no idx.
        if (userAddress != null) {
            url = "https://app.service.example/api/v2/update_addr.php";
            params.put("idx", userAddress.getAddress_idx() + "");
        }
        params.put("contactor", name);
        params.put("mobile", phone);
        params.put("detail", detail);
        params.put("detail", detail);
        // Example: if the detail text still equals the saved original, only the saved city id is
        // sent. If it changed and a location was picked, the located city and district names (each
        // only when non-empty) and the latitude and longitude are sent. If neither holds, no city
        // information is sent.
        if (userAddress != null && userAddress.getOriginal_detail().equals(detail)) {
            params.put("city", String.valueOf(userAddress.getCity()));
        } else if (location != null) { // 地址修改之后，使用定位结果的city和district名称
            if (!TextUtils.isEmpty(location.getCity())) {
                params.put("city_name", location.getCity());
            }
            if (!TextUtils.isEmpty(location.getDistrict())) {
                params.put("dist_name", location.getDistrict());
            }
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lng", String.valueOf(location.getLongitude()));
        }
        // dist and doorplate are sent for both add and update.
        params.put("dist", districtId);
        params.put("doorplate", roomNum);

        HttpClient.request(url, new SaveAddressCallback(EditAddressActivity.this), params);

    }

    /**
     * Declared here but assigned in initSlider before any click or result handler can read them.
     */
    private TextView area_name;
    private RelativeLayout area_layout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results are ignored, leaving the previous location and area
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    location = (LocationBean) data.getSerializableExtra("BUNDLE_KEY_LOCATION_BEAN");
                    if (location != null) {
                        addressView.setText(location.getAddStr());
                        Log.i("EditAddressActivity", "uid:" + location.getUid());
                        Log.i("EditAddressActivity", "地名:" + location.getLocName());
                        Log.i("EditAddressActivity", "省名:" + location.getProvince());
                        Log.i("EditAddressActivity", "城市:" + location.getCity());
                        Log.i("EditAddressActivity", "区名:" + location.getDistrict());
                        Log.i("EditAddressActivity", "街道:" + location.getStreet());
                        Log.i("EditAddressActivity", "街道號:" + location.getStreetNum());
                        // The located district and the currently shown area name are both handed
                        // to AddressConfirm, while the area and districtId are left as they were.
                        AddressConfirm.showAddressConfirm(this, location.getDistrict(), area_name.getText().toString());
                    }
                    break;
                case 2000:
                    String dist = data.getStringExtra("BUNDLE_KEY_AREA_NAME");
                    // The area name is cleared before the lookup, so a name with no match leaves
                    // the area blank and isAreaMissing true, even though districtId keeps its old
                    // value.
                    area_name.setText("");
                    if (!TextUtils.isEmpty(dist)) {
                        selectDistrictByName(dist);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This is a linear scan with exact name equality where the first match wins; it does nothing
     * when selectedCity is null.
     */
    private void selectDistrictByName(String dist) {
        if (selectedCity != null) {
            List<AddressInfoBean.DataEntity.CityDistEntity.DistsEntity> dists = selectedCity.getDists();
            for (AddressInfoBean.DataEntity.CityDistEntity.DistsEntity entity : dists) {
                if (entity.getName().equals(dist)) {
                    area_name.setText(dist);
                    districtId = entity.getId() + "";
                    break;
                }
            }
        }
    }

    /**
     * Returns true when either the trimmed area name or districtId is empty.
     */
    private boolean isAreaMissing() {
        return TextUtils.isEmpty(area_name.getText().toString().trim()) || TextUtils.isEmpty(districtId);
    }
}
