package com.ralrarex.homeservice.app;

import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 语音验证码请求回调（登录和编辑地址）：显示来电提示
 */
class VoiceCodeListener implements CallBack<String> {
    final BaseActivity activity;
    final TextView dialTipView;

    VoiceCodeListener(EditAddressActivity activity) {
        this(activity, activity.dialTipView);
    }

    VoiceCodeListener(LoginActivity activity) {
        this(activity, activity.tvDialTip);
    }

    private VoiceCodeListener(BaseActivity activity, TextView dialTipView) {
        this.activity = activity;
        this.dialTipView = dialTipView;
    }

    @Override
    public void onRequestSuccess(String mobile) {
        dialTipView.setVisibility(View.VISIBLE);
        dialTipView.setText(R.string.text_dial_tip);
    }

    @Override
    public void onRequestError(String msg) {
        activity.showToast(msg);
    }
}
