/*
 * Collects a name, phone, address and optional description for a wish and posts them to the
 * server. The commit button checks the fields in order and shows one toast for the first failure,
 * and only then calls submitWish. A successful post shows a toast and closes the screen.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;

public class StoreWishActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText descEdit;
    private Button commitButton;
    private TextView titleText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreWishActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_wish);
        initViews();
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        addressEdit = (EditText) findViewById(R.id.et_address);
        descEdit = (EditText) findViewById(R.id.et_desc);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_activity_title);
        titleText.setText(getString(R.string.text_title_wish));
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                this.finish();
                break;
            case R.id.btn_commit:
                // Inputs are trimmed, so text made only of spaces counts as empty.
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                String desc = descEdit.getText().toString().trim();
                // Checks run in order: name present, phone present, phone format by
                // AppUtil.isPhoneNumber, then address present. The description is never checked.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.isPhoneNumber(phone)) {
                    Toast.makeText(this, R.string.tip_please_enter_a_valid_phone_number, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
                } else {
                    submitWish(name, phone, address, desc);
                }
                break;
        }
    }

    private void submitWish(String name, String phone, String address, String desc) {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>(6);
        param.put("contactor", name);
        param.put("mobile", phone);
        param.put("address", address);
        // model and href are always sent empty from this screen.
        param.put("model", "");
        param.put("href", "");
        param.put("desc", desc);
        // The "data" field is parsed as Void, so only success or failure matters. On error the
        // screen stays open with the inputs kept for another try.
        RequestManager.add(new DataRequest("http://app.homeservice.example/android/v1/recycle/add_wish.php", param, new CallBack() {
            @Override
            public void onRequestSuccess(Object data) {
                closeLoadingDialog();
                Toast.makeText(StoreWishActivity.this, "提交许愿成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onRequestError(String msg) {
                closeLoadingDialog();
                showToast(msg);
            }
        }, "data", Void.class));
    }
}
