package com.ralrarex.homeservice.app;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.view.CountdownButton;

/**
 * 编辑地址时获取验证码：校验手机号，倒计时结束后提示语音验证码
 */
class PhoneVerifyListener implements CountdownButton.CountdownButtonCallback {
    final EditAddressActivity activity;

    PhoneVerifyListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getPhoneNumber() {
        String phone = activity.phoneEdit.getText().toString().trim();
        if (!AppUtil.isPhoneNumber(phone)) {
            Toast.makeText(activity, R.string.tip_please_enter_a_valid_phone_number, Toast.LENGTH_SHORT).show();
            return null;
        }
        return phone;
    }

    @Override
    public void showVoiceCodeTip() {
        String text = activity.getString(R.string.text_voice_code);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(0xff00a1e9), text.length() - 5, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.voiceCodeView.setText(builder);
        activity.voiceCodeView.setVisibility(View.VISIBLE);
    }
}
