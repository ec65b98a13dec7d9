/*
 * Signs a user in either by phone number with an SMS or voice verification code, or through WeChat
 * authorization. Each attempt is posted to a login endpoint through RequestManager. Taps reach
 * onClick, which builds the request parameters and leaves parsing and results to listener objects
 * that hold this activity. WeChat login takes two steps: a tap sends an auth request to the WeChat
 * app, then a later intent carrying a response code reaches onNewIntent, which posts that code to
 * the server. The ActivityHelper built in initViews is released in onDestroy.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.LoginResponse;
import com.ralrarex.homeservice.app.utils.ActivityHelper;
import com.ralrarex.homeservice.app.utils.ChannelUtils;
import com.ralrarex.homeservice.app.utils.ClickUtils;
import com.ralrarex.homeservice.app.view.CountdownButton;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the two start methods and by the intent handlers below.
     */
    private static final String BUNDLE_KEY_LOGIN_TYPE = "BUNDLE_KEY_LOGIN_TYPE";
    private static final String BUNDLE_KEY_RESP_CODE = "BUNDLE_KEY_RESP_CODE";

    /**
     * Created in initViews and released in onDestroy, so onDestroy relies on initViews having run.
     */
    private ActivityHelper helper;

    /**
     * Built at field initialization with this activity; both the countdown button and the
     * voice-code branch of onClick read the phone number from it.
     */
    private CountdownButton.PhoneNumProvider phoneNumProvider = new LoginPhoneNumProvider(this);
    /**
     * Holds -1 when the launching intent carried no login type, as with startWithRespCode.
     */
    int loginType;
    /**
     * Set only in onNewIntent; requestWeixinLogin sends it as the code parameter.
     */
    private String respCode;
    EditText etPhone;
    EditText etCode;
    TextView tvVoiceCode;
    TextView tvDialTip;
    CountdownButton cbGetCode;

    /**
     * Leaves the response code unset, so onCreate keeps the given type and no WeChat request
     * starts.
     */
    public static void startWithLoginType(Context context, int loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(BUNDLE_KEY_LOGIN_TYPE, loginType);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this activity; the
     * code extra is read only in onNewIntent, never in onCreate.
     */
    public static void startWithRespCode(Context context, String respCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(BUNDLE_KEY_RESP_CODE, respCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginType = getIntent().getIntExtra(BUNDLE_KEY_LOGIN_TYPE, -1);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // An intent with a missing or empty code is ignored, so no WeChat request goes out.
        respCode = intent.getStringExtra(BUNDLE_KEY_RESP_CODE);
        if (!TextUtils.isEmpty(respCode)) {
            requestWeixinLogin();
        }
    }

    private void initViews() {

        ((RelativeLayout) findViewById(R.id.rl_wechat_login)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_phone_login)).setOnClickListener(this);
        etPhone = (EditText) findViewById(R.id.et_phone);
        cbGetCode = (CountdownButton) findViewById(R.id.cb_get_code);
        cbGetCode.setPhoneNumVerify(phoneNumProvider);
        etCode = (EditText) findViewById(R.id.et_code);
        tvDialTip = (TextView) findViewById(R.id.tv_dial_tip);
        tvVoiceCode = (TextView) findViewById(R.id.tv_voice_code);
        tvVoiceCode.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getString(R.string.text_login));
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        helper = new ActivityHelper(this);
        helper.setCallback(new LoginHelperCallback(this));
    }

    @Override
    public void onClick(View v) {

        // Clicks rejected by ClickUtils.isValidClick are dropped before any request is built.
        if (ClickUtils.isValidClick(v)) {
            switch (v.getId()) {
                case R.id.tv_voice_code:
                    final String phone = phoneNumProvider.getPhoneNum();

                    // Nothing is sent without a phone number from the provider; the server's
                    // answer is read from the data.mobile path as a String.
                    if (!TextUtils.isEmpty(phone)) {
                        Map<String, String> params = new HashMap<String, String>(1);
                        params.put("mobile", phone);
                        DataRequest dr =
                                new DataRequest("https://api.service.example/android/v1/get_voice_code.php", params,
                                        new VoiceCodeListener(this), "data.mobile", String.class);
                        RequestManager.add(dr);
                    }
                    break;
                case R.id.iv_left_title_button:
                    finish();
                    break;
                case R.id.btn_phone_login:
                    final String code = etCode.getText().toString();
                    final String mobile = etPhone.getText().toString();
                    // Both fields must be non-empty, and the loading dialog appears only once a
                    // request will actually go out. PhoneLoginListener also receives the typed
                    // mobile number.
                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(mobile)) {
                        showLoadingDialog();
                        Map<String, String> params = new HashMap<String, String>(3);
                        params.put("mobile", mobile);
                        params.put("code", code);
                        // qd_sub_no carries the channel code from ChannelUtils, the same as in the
                        // WeChat login request.
                        params.put("qd_sub_no", ChannelUtils.getChannelCode());
                        DataRequest dr =
                                new DataRequest("https://api.service.example/android/v1/login.php", params,
                                        new PhoneLoginListener(this, mobile), "data", LoginResponse.class);
                        RequestManager.add(dr);
                    }
                    break;
                case R.id.rl_wechat_login:
                    IWXAPI api =
                            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                    // Two checks run in order: WeChat must be installed, then its version must
                    // support the API. Each failure shows its own toast and sends no request.
                    boolean isInstalled = api.isWXAppInstalled();
                    if (isInstalled) {
                        if (api.isWXAppSupportAPI()) {
                            // The app is registered with the WeChat API right before the auth
                            // request goes out, and that request asks for the snsapi_userinfo
                            // scope.
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "543426246246234";
                            api.sendReq(req);
                        } else {
                            Toast.makeText(LoginActivity.this, "当前手机上的微信版本不支持微信登录，请升级微信", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "请先在手机上安装微信", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Posts the stored WeChat response code together with the channel code, and parses the data
     * object as a LoginResponse for WeixinLoginListener.
     */
    private void requestWeixinLogin() {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("code", respCode);
        params.put("qd_sub_no", ChannelUtils.getChannelCode());
        showLoadingDialog();
        DataRequest dr =
                new DataRequest("https://api.service.example/android/v1/weixin_login.php", params,
                        new WeixinLoginListener(this), "data", LoginResponse.class);
        RequestManager.add(dr);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        helper.release();
    }
}
