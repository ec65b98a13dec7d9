/*
 * Asks the server to text a code to the number the callback returns, then counts down once a
 * second with the button disabled and its label showing the seconds left. onClick starts the
 * countdown, and tick re-posts itself through CountdownTask until mRemaining reaches zero. stop
 * restores the saved label, and the request's failure path also calls stop. After each finished
 * countdown the callback is told, and after the mVoiceTipTimes-th one it is also asked to show the
 * voice-code tip.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码按钮: 点击后向手机号发送短信验证码, 并倒计时, 倒计时结束前不能再点
 */
public class CountdownButton extends Button implements View.OnClickListener {

    private CountdownButtonCallback mCallback;
    /** 倒计时秒数 */
    private int mSeconds = 60;
    /** 第几次倒计时结束后提示语音验证码 */
    private int mVoiceTipTimes = 1;
    private int mFinishedTimes;
    /**
     * Above zero while a countdown runs, which makes onClick ignore clicks.
     */
    int mRemaining;
    private CharSequence mNormalText;
    private final CountdownTask mTask = new CountdownTask(this);

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setPhoneNumVerify(CountdownButtonCallback callback) {
        mCallback = callback;
    }

    /**
     * @param seconds        倒计时秒数
     * @param voiceTipTimes  第几次倒计时结束后提示语音验证码
     */
    public void setCountdown(int seconds, int voiceTipTimes) {
        mSeconds = seconds;
        mVoiceTipTimes = voiceTipTimes;
    }

    @Override
    public void onClick(View v) {
        if (mCallback == null || mRemaining > 0) {
            return;
        }
        String phone = mCallback.getPhoneNumber();
        if (phone == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("mobile", phone);
        HttpClient.post("https://app.backend.example/api/v2/get_code.php", new CountdownCodeCallback(this), params);
        // The label is saved before tick overwrites it, so that stop can put it back.
        mNormalText = getText();
        mRemaining = mSeconds;
        setEnabled(false);
        tick();
    }

    /** 每秒一次: 显示剩余秒数, 到 0 时恢复 */
    final void tick() {
        if (mRemaining > 0) {
            // With mSeconds 60 the label shows 60 first and 1 last; the tick one second after 1
            // finds zero and ends the countdown.
            setText(mRemaining + "秒后重新获取");
            mRemaining--;
            postDelayed(mTask, 1000);
        } else {
            stop();
            mFinishedTimes++;
            mCallback.onCountdownFinished();
            // The check uses equality, so the tip shows on one finished countdown only; a
            // voiceTipTimes of 0 never shows it.
            if (mFinishedTimes == mVoiceTipTimes) {
                mCallback.showVoiceCodeTip();
            }
        }
    }

    /** 停止倒计时, 可以重新获取 */
    final void stop() {
        // Removing the queued task first stops a pending tick from restarting the count after a
        // failure has reset the button.
        removeCallbacks(mTask);
        mRemaining = 0;
        setText(mNormalText);
        setEnabled(true);
    }

    public interface CountdownButtonCallback {
        /** 返回要发送验证码的手机号, 手机号无效时返回 null */
        String getPhoneNumber();

        default void onCountdownFinished() {
        }

        default void showVoiceCodeTip() {
        }
    }
}
