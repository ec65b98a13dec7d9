/*
 * Runs the login screen, which offers phone-plus-SMS-code login and WeChat authorization, followed
 * by binding a phone number to the WeChat account. The static launch helpers put a login type in
 * the intent, and optionally a push message or a WeChat response code. onCreate reads the type and
 * push message, and onNewIntent reads the response code and starts the WeChat login request. The
 * fields respCode and wechatLoginData decide whether the login button sends a plain login or a
 * bind request. bindSuccess and loginType decide, in finish, which screen opens next or which
 * result code the caller receives.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.bean.WechatLoginInfoBean;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.helper.SmsCodeWatcher;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.view.CountdownButton;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent, and -1 when the extra is absent. Only finish uses it, to choose where
     * the user goes after this screen.
     */
    private int loginType;
    private SmsCodeWatcher loginHelper;
    /**
     * Set true in initViews and cleared just before a voice-code request is sent, so further taps
     * on the voice-code view are ignored until it is true again.
     */
    private boolean voiceCodeEnabled = false; //控制是否执行语音验证码流程

    EditText phoneEditText;
    EditText codeEditText;
    private CountdownButton countdownButton;
    TextView dialTipView;
    TextView voiceCodeView;
    Button phoneLoginButton;
    RelativeLayout wechatLoginView;
    TextView hintView;

    /**
     * Shared by the countdown button and the voice-code branch of onClick as the source of the
     * entered phone number.
     */
    private CountdownButton.CountdownButtonCallback phoneNumProvider = new LoginCountdownCallback(this);
    private PushMessage pushMessage;
    /**
     * Either this or respCode being non-null sends the login button down the phone-binding path
     * instead of plain login.
     */
    WechatLoginInfoBean.DataEntity wechatLoginData;
    String respCode; //微信授权返回的code
    boolean bindSuccess; //是否绑定成功

    /**
     * NEW_TASK allows starting from a non-activity context. SINGLE_TOP can reuse an instance
     * already on top, and then only onNewIntent runs, which reads the response code but not the
     * login type or push message.
     */
    public static void launchWithPush(Context context, int loginType, PushMessage pushMessage) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_LOGIN_TYPE", loginType);
        intent.putExtra("BUNDLE_KEY_PUSH_MSG", pushMessage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void launch(Context context, int loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_LOGIN_TYPE", loginType);
        context.startActivity(intent);
    }

    /**
     * Request code 6 is what MainActivity.onActivityResult requires before it acts on result codes
     * 12 and 13.
     */
    public static void launchForResult(Activity context, int loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_LOGIN_TYPE", loginType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(intent, 6);
    }

    /**
     * Only onNewIntent reads this extra; onCreate ignores it.
     */
    public static void launchWithRespCode(Context context, String code) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_RESP_CODE", code);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A missing type gives -1, which finish turns into result code 10.
        loginType = getIntent().getIntExtra("BUNDLE_KEY_LOGIN_TYPE", -1);
        pushMessage = (PushMessage) getIntent().getSerializableExtra("BUNDLE_KEY_PUSH_MSG");
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String respCode = intent.getStringExtra("BUNDLE_KEY_RESP_CODE");
        this.respCode = respCode;
        // A null or empty code leaves respCode unset and sends no request.
        if (!TextUtils.isEmpty(respCode)) { //如果有回调码就要执行登录流程
            requestWechatLogin();
        }
    }

    private void initViews() {
        wechatLoginView = (RelativeLayout) findViewById(R.id.rl_wechat_login);
        // INVISIBLE keeps the WeChat entry's layout space while hiding it; nothing in this class
        // shows it again.
        wechatLoginView.setVisibility(View.INVISIBLE);
        wechatLoginView.setOnClickListener(this);
        phoneLoginButton = (Button) findViewById(R.id.btn_phone_login);
        phoneLoginButton.setOnClickListener(this);
        phoneEditText = (EditText) findViewById(R.id.et_phone);
        countdownButton = (CountdownButton) findViewById(R.id.cb_get_code);
        countdownButton.setPhoneNumVerify(phoneNumProvider);
        countdownButton.setCountdown(30, 2);
        codeEditText = (EditText) findViewById(R.id.et_code);
        dialTipView = (TextView) findViewById(R.id.tv_dial_tip);
        voiceCodeView = (TextView) findViewById(R.id.tv_voice_code);
        voiceCodeView.setOnClickListener(this);
        ((TextView) (findViewById(R.id.tv_activity_title))).setText(getString(R.string.text_login));
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.tv_hint);
        hintView.setVisibility(View.GONE);

        // Paired with unregister in onDestroy; the listener receives the activity so it can act on
        // its views.
        loginHelper = new SmsCodeWatcher(this);
        loginHelper.setListener(new LoginPhoneTextCallback(this));
        voiceCodeEnabled = true;
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils rejects the click for this view.
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_phone_login:
                final String verryCode = codeEditText.getText().toString();
                final String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(verryCode) || TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号和验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(verryCode) && !TextUtils.isEmpty(phone) && respCode == null && wechatLoginData == null) { //使用手机登录
                    showLoadingDialog();
                    Map<String, String> param = new HashMap<>(3);
                    param.put("mobile", phone);
                    param.put("code", verryCode);
                    // The channel identifier is sent along with the login credentials.
                    param.put("qd_sub_no", ChannelManager.getChannel());
                    HttpClient.post("https://app.backend.example/api/v2/login.php", new LoginCallback(this, phone), param);
                } else { //用微信登录后要绑定手机
                    showLoadingDialog();
                    Map<String, String> param = new HashMap<>(3);
                    param.put("mobile", phone);
                    param.put("code", verryCode);
                    // The bind request authenticates with the access token from the earlier WeChat
                    // login response rather than the raw authorization code.
                    param.put("user_access_token", wechatLoginData.getUser_access_token());
                    HttpClient.post("https://app.backend.example/api/v2/bing_mobile.php", new LoginBindCallback(this, phone), param);
                }
                break;
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.rl_wechat_login:
                // Checks run in order: installed, then API supported. Only then is the app
                // registered and the auth request sent, and each failed check shows its own toast.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                final boolean isWxInstalled = api.isWXAppInstalled();
                if (isWxInstalled) {
                    final boolean isWxAppSupportAPI = api.isWXAppSupportAPI();
                    if (isWxAppSupportAPI) {
                        api.registerApp("YOUR_WECHAT_APP_ID");

                        // send oauth request
                        final SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo is WeChat's scope that asks for the user's profile
                        // information.
                        req.scope = "snsapi_userinfo";
                        req.state = "543426246246234";
                        api.sendReq(req);
                    } else {
                        Toast.makeText(this, "当前手机上的微信版本不支持微信登录，请升级微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先在手机上安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_voice_code:
                final String phoneNum = phoneNumProvider.getPhoneNumber();
                if (TextUtils.isEmpty(phoneNum) || !voiceCodeEnabled) {
                    return;
                }
                // Cleared before the request so a second tap cannot send another voice-code
                // request.
                voiceCodeEnabled = false;
                final String hintText = getString(R.string.text_voice_code);
                SpannableStringBuilder builder = new SpannableStringBuilder(hintText);
                // Colors the last five characters of the hint. For a 12-character string the span
                // covers indices 7 to 12.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_9)), hintText
                        .length() - 5, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                voiceCodeView.setText(builder);
                Map<String, String> param = new HashMap<>(1);
                param.put("mobile", phoneNum);
                HttpClient.post("https://app.backend.example/api/v2/get_voice_code.php", new LoginVoiceCodeCallback(this), param);
                break;
        }

    }

    /**
     * Sends the stored respCode and shows the loading dialog before the request starts;
     * LoginWechatCallback receives the response.
     */
    private void requestWechatLogin() {
        Map<String, String> param = new HashMap<>(2);
        param.put("code", respCode);
        showLoadingDialog();
        HttpClient.post("https://app.backend.example/api/v2/weixin_login.php", new LoginWechatCallback(this), param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginHelper.unregister();
    }

    /**
     * Before the activity closes, maps loginType to a follow-up: 1 opens the main screen, 2 opens
     * repair for the saved city, and 3, 4 and -1 set results 5, 9 and 10. Types 5, 6 and 7 set 11,
     * 12 or 13 on successful binding and 14 otherwise, and 8 follows the push message after
     * binding. setResult must run before super.finish for the caller to receive it.
     */
    @Override
    public void finish() {
        if (loginType == 1) {
            MainActivity.launch(this, 0);
        } else if (2 == loginType) {
            // The city code is turned into a string by concatenation with an empty string.
            String cityCode = "" + AppPreferences.getInstance().getCityCode();
            RepairActivity.startWithCity(this, cityCode);
        } else if (3 == loginType) {
            setResult(5);
        } else if (4 == loginType) {
            setResult(9);
        } else if (-1 == loginType) {
            setResult(10);
        } else if (loginType == 5) { //订单-绑定手机
            if (bindSuccess) { //绑定成功
                setResult(11);
            } else {
                setResult(14); //绑定失败
            }
        } else if (loginType == 6) { //会员-绑定手机
            if (bindSuccess) {
                setResult(12);
            } else {
                setResult(14); //绑定失败
            }
        } else if (loginType == 7) { //我的-绑定手机
            if (bindSuccess) {
                setResult(13);
            } else {
                setResult(14); //绑定失败
            }
        } else if (loginType == 8) {

            if (bindSuccess) {
                if (pushMessage != null) { //按推送消息跳转
                    PushRouter.getInstance().route(this, pushMessage, false);
                } else {
                    MainActivity.launch(this, 0);
                }
            } else {
                MainActivity.launch(this, 0);
            }
        }
        super.finish();
        // The slide transition is applied right after finishing so it replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

}
