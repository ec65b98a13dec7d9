/*
 * Form for adding a new contact address or editing an existing one, decided by whether
 * startForEdit passed a UserAddress extra. In edit mode the fields are pre-filled and the
 * verification code row is hidden. The user requests a code through the countdown button or the
 * voice code link, and both read the phone number from phoneVerifyListener. Tapping the address
 * row opens a position picker, whose result arrives in onActivityResult and is kept in location.
 * submit checks the fields, builds the parameter map for the add or update endpoint, and queues
 * the request with a listener that receives this activity.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Address;
import com.ralrarex.homeservice.app.model.LocationBean;
import com.ralrarex.homeservice.app.utils.ActivityHelper;
import com.ralrarex.homeservice.app.view.CountdownButton;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.CommonUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created when the field is initialized, so it already exists when initViews hands it to the
     * countdown button; the voice code click also reads the phone number from it.
     */
    private CountdownButton.PhoneNumProvider phoneVerifyListener = new PhoneVerifyListener(this);

    private EditText nameEdit;
    /**
     * Package-private fields like this one can be reached by the helper listener classes in this
     * package.
     */
    EditText phoneEdit;
    EditText codeEdit;
    LinearLayout verifyCodeLayout;
    private TextView addressView;
    private EditText roomNumEdit;
    TextView voiceCodeView;
    TextView dialTipView;
    /**
     * 用户地址,如果为null则为添加,否则为编辑
     */
    private Address.UserAddress userAddress;

    private ActivityHelper locationHelper;
    private LocationBean location;

    public static void startForEdit(Activity activity, int requestCode, Address.UserAddress address) {
        Intent intent = new Intent(activity, EditAddressActivity.class);

        intent.putExtra("BUNDLE_KEY_ADDRESS_USER_ADDRESS", address);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForAdd(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditAddressActivity.class);

        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);

        userAddress = (Address.UserAddress) getIntent().getSerializableExtra("BUNDLE_KEY_ADDRESS_USER_ADDRESS");

        initViews();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backBtn = findViewById(R.id.iv_left_title_button);

        if (userAddress == null) {
            titleView.setText(R.string.text_address_add);
        } else {
            titleView.setText(R.string.text_address_edit);
        }

        backBtn.setOnClickListener(this);

        View saveBtn = findViewById(R.id.tv_address_save);

        verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_verify_code);

        RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.rl_address);

        addressLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        CountdownButton codeView = (CountdownButton) findViewById(R.id.cb_get_code);

        codeView.setPhoneNumVerify(phoneVerifyListener);

        nameEdit = (EditText) findViewById(R.id.et_name);
        codeEdit = (EditText) findViewById(R.id.et_code);
        addressView = (TextView) findViewById(R.id.et_address);
        roomNumEdit = (EditText) findViewById(R.id.et_room_num);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        voiceCodeView = (TextView) findViewById(R.id.tv_voice_code);
        dialTipView = (TextView) findViewById(R.id.tv_dial_tip);

        voiceCodeView.setOnClickListener(this);

        // ActivityHelper is created here and released in onDestroy; its callback is a
        // LocationCallback bound to this activity.
        locationHelper = new ActivityHelper(this);
        locationHelper.setCallback(new LocationCallback(this));

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        // Pre-filling happens after the text watcher is attached, so setting the phone text here
        // also notifies PhoneTextWatcher.
        if (userAddress != null) {
            nameEdit.setText(userAddress.getContactor());
            phoneEdit.setText(String.valueOf(userAddress.getMobile()));
            addressView.setText(userAddress.getDetail());
            roomNumEdit.setText(userAddress.getDoorplate());
            verifyCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                SelectPositionActivity.startActivity(this,REQUEST_CODE_LOCATION);
                break;
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.tv_voice_code:
                String phone = phoneVerifyListener.getPhoneNum();

                // An empty number skips the request silently, with no toast shown.
                if (!TextUtils.isEmpty(phone)) {
                    Map<String, String> params = new HashMap<>(1);

                    params.put("mobile", phone);

                    // The response path data.mobile is passed along with String as the expected
                    // type.
                    DataRequest<String> request = new DataRequest<>("http://app.homeapp.example/android/v1/get_voice_code.php",
                            params, new VoiceCodeListener(this), "data.mobile", String.class);
                    RequestManager.add(request);
                }
                break;
            case R.id.tv_address_save:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String address = addressView.getText().toString().trim();
        String roomNum = roomNumEdit.getText().toString().trim();

        // Checks run in this order and only the first failure is reported; for example, a blank
        // name together with a bad phone shows only the name tip.
        if(TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.tip_please_enter_user_name, Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(phone) || !CommonUtils.isMobileNumber(phone)){
            Toast.makeText(this, R.string.tip_please_enter_a_valid_phone_number, Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(address)) {
            Toast.makeText(this, R.string.tip_please_enter_detail_address, Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(roomNum)) {
            Toast.makeText(this,R.string.tip_please_enter_room_num,Toast.LENGTH_SHORT).show();
        } else if (verifyCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.tip_please_enter_mobile_verfiy_code, Toast.LENGTH_SHORT).show();
        } else {
            String url = "http://app.homeapp.example/android/v1/add_addr.php";
            Map<String, String> param = new HashMap<>(5);

            // Editing switches to the update endpoint and adds the stored address index as idx.
            if (userAddress != null) {
                url = "http://app.homeapp.example/android/v1/update_addr.php";
                param.put("idx", String.valueOf(userAddress.getAddress_idx()));
            }
            param.put("contactor", name);
            param.put("mobile", phone);

            param.put("detail", address);
            // If the detail text matches the stored address, the stored city and district ids are
            // sent. Otherwise, if a location was picked, its city and district names are sent,
            // each only when non-empty. If neither case applies, no city or district key is sent.
            // Example: editing without touching the address sends city and dist, while picking a
            // new place sends city_name and dist_name.
            if (userAddress != null && userAddress.getDetail().equals(address)) {
                param.put("city", String.valueOf(userAddress.getCity()));
                param.put("dist", String.valueOf(userAddress.getDist()));
            } else if (location != null) {
                if (!TextUtils.isEmpty(location.getCity())) {
                    param.put("city_name", location.getCity());
                }

                if (!TextUtils.isEmpty(location.getDistrict())) {
                    param.put("dist_name", location.getDistrict());
                }
            }

            // Sent only when the row is visible and a code was typed.
            if (verifyCodeLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(code)) {
                param.put("code", code);
            }
            param.put("doorplate", roomNum);

            DataRequest<Void> request = new DataRequest<>(url,
                    param, new AddressSaveListener(this), "data", Void.class);
            RequestManager.add(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationHelper.release();
    }
    /**
     * Request code for the position picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so data is only read for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                location = (LocationBean) data.getSerializableExtra("BUNDLE_KEY_LOCATION_BEAN");

                // A missing location extra leaves the address text unchanged, but location has
                // already been set back to null, dropping any earlier pick.
                if (location != null) {
                    addressView.setText(location.addStr);
                }
                break;
            default:
                break;
        }
    }
}
