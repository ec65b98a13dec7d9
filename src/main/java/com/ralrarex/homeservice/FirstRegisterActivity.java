/*
 * Runs a screen where the user enters a phone number, then a verification code, and submits both
 * to a login endpoint. The int step drives the flow: clicks on the commit view call advance, which
 * validates input and changes step, and updateViews then shows the views for that step. Entering
 * step 1 triggers the countdown button's click handler. submit posts the number, code and channel
 * with a callback that receives this activity and the number. A delayed handler message tints the
 * background soon after creation, and finish clears that tint before closing.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.helper.SmsCodeWatcher;
import com.ralrarex.homeservice.view.CountdownButton;

import java.util.HashMap;
import java.util.Map;

public class FirstRegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.tv_tel_tip)
    TextView mTvTelTip;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_modify_tel)
    TextView mTvModifyTel;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;
    @Bind(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @Bind(R.id.cb_get_code)
    CountdownButton mCbGetCode;
    @Bind(R.id.rl_verify_code)
    RelativeLayout mRlVerifyCode;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.fl_bg)
    FrameLayout mFlBg;
    @Bind(R.id.iv_send)
    ImageView mIvSend;

    /**
     * Static because start has no instance to write to; start assigns it and initViews reads it,
     * and each call to start overwrites it for every instance.
     */
    private static String imageUrl;
    private SmsCodeWatcher smsSender;
    // 0: phone entry, 1: verification code entry, 2: result
    int step = 0;
    boolean pendingFlag;

    /**
     * The URL is not put in the intent, so it reaches the new screen only through the static
     * field.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, FirstRegisterActivity.class);
        context.startActivity(intent);
        imageUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_register);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
        }
        ButterKnife.bind(this);
        initViews();
        // Message 1 makes BackgroundHandler apply the translucent gray background 800 ms after
        // creation.
        handler.sendEmptyMessageDelayed(1, 800);
    }

    @Override
    public void onClick(View view) {
        // tv_modify_tel goes back to step 0 without clearing mEtTel, so the number typed earlier
        // is still there to edit.
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.iv_delete:
                finish();
                break;
            case R.id.tv_commit:
                advance();
                break;
            case R.id.tv_modify_tel:
                step = 0;
                updateViews();
                break;
        }
    }

    /**
     * An invalid phone number returns before updateViews, leaving the step and views unchanged.
     * Example: at step 0 with a valid number, step becomes 1 and updateViews swaps the number
     * field for the number label and code entry. Case 1 submits without changing step here, and
     * case 2 finishes.
     */
    private void advance() {
        switch (step) {
            case 0:
                String phoneNum = mEtTel.getText().toString();
                if (!AppUtil.isPhoneNumber(phoneNum)) {
                    Toast.makeText(this, R.string.tip_please_enter_a_valid_phone_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                step = 1;
                // Invokes the button's own click handler directly, so reaching step 1 has the same
                // effect as the user pressing it.
                mCbGetCode.onClick(mCbGetCode);
                break;
            case 1:
                submit();
                break;
            case 2:
                finish();
                break;
        }
        updateViews();
    }

    /**
     * Step 1 copies the typed number into mTvTel before showing it, so the label reflects the
     * latest input each time step 1 is shown.
     */
    final void updateViews() {
        switch (step) {
            case 0:
                mTvTelTip.setVisibility(View.VISIBLE);
                mEtTel.setVisibility(View.VISIBLE);
                mLlPhone.setVisibility(View.GONE);
                mRlVerifyCode.setVisibility(View.GONE);
                mTvResult.setVisibility(View.GONE);
                mTvTel.setVisibility(View.GONE);
                mTvCommit.setText("领取红包");
                break;
            case 1:
                mTvTel.setText(mEtTel.getText());
                mTvTel.setVisibility(View.VISIBLE);
                mLlPhone.setVisibility(View.VISIBLE);
                mRlVerifyCode.setVisibility(View.VISIBLE);
                mTvTelTip.setVisibility(View.GONE);
                mEtTel.setVisibility(View.GONE);
                mTvResult.setVisibility(View.GONE);
                mTvCommit.setText("完成");
                break;
            case 2:
                mTvTelTip.setVisibility(View.GONE);
                mEtTel.setVisibility(View.GONE);
                mLlPhone.setVisibility(View.GONE);
                mRlVerifyCode.setVisibility(View.GONE);
                mTvResult.setVisibility(View.VISIBLE);
                mTvCommit.setText("知道了");
                break;
        }
    }


//              监听系统返回键，请先评论
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is answered with a toast and never passed to the superclass; every other
        // key goes to super.onKeyDown.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "请先提交评价!", Toast.LENGTH_SHORT).show();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void finish() {
        // Clears the gray tint before finishing; overridePendingTransition after super.finish
        // selects the exit animation. It runs for every finish call here, including the close icon
        // and step 2.
        mFlBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        super.finish();
        overridePendingTransition(0, R.anim.exit_up_to_down);
    }

    private void initViews() {
        mTvCommit.setOnClickListener(this);
        mTvModifyTel.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mCbGetCode.setPhoneNumVerify(verifyCallback);
        mCbGetCode.setCountdown(30, 1);
        smsSender = new SmsCodeWatcher(this);
        smsSender.setListener(new FirstRegisterVerifyCodeCallback(this));
        step = 0;
        updateViews();
        // Relies on start having set the static imageUrl before this screen was created.
        ImageLoader.loadImageAsync(this, imageUrl, mIvSend, 0, 0, -1);
    }

    /**
     * Field initializers run before onCreate, so this callback exists when initViews hands it to
     * the countdown button.
     */
    private CountdownButton.CountdownButtonCallback verifyCallback = new FirstRegisterCountdownCallback(this);

    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * constructing the activity, the one whose views it changes.
     */
    FirstRegisterActivity.BackgroundHandler handler = new FirstRegisterActivity.BackgroundHandler();

    /**
     * An inner class so it can reach mFlBg and getResources; any message other than what 1 is
     * ignored.
     */
    class BackgroundHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mFlBg.setBackgroundColor(getResources().getColor(R.color.background_gray_translucent_60));
            }
        }

    }


    /**
     * Reads the code and number, and shows a toast and returns if either is empty. Otherwise it
     * posts them and does not change step itself; the response goes to FirstRegisterLoginCallback.
     */
    private void submit() {
        final String verifi_code = mEtVerifyCode.getText().toString();
        final String phoneNum = mEtTel.getText().toString();
        if (TextUtils.isEmpty(verifi_code) || TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "手机号和验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(verifi_code) && !TextUtils.isEmpty(phoneNum)) {
            // Three form fields: mobile, code and the channel from ChannelManager.
            Map<String, String> params = new HashMap<>(3);

            params.put("mobile", phoneNum);
            params.put("code", verifi_code);
            params.put("qd_sub_no", ChannelManager.getChannel());

            HttpClient.post("https://app.homeservice.example/api/v2/login.php", new FirstRegisterLoginCallback(this, phoneNum), params);
        }
    }

}
