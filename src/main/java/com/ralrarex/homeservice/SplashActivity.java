/*
 * Start screen that sets up analytics with the user channel, asks TokenManager for a token and
 * registers push. It sends two requests, one for the start image and one for UI text, and each is
 * answered by its own callback. The skip row stays invisible on the first app open. A
 * SplashCountdownTask is posted on mHandler right away and removed in onDestroy. logFields is a
 * static helper that copies an object's declared fields into TextPreferences as strings.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.helper.PushHelper;
import com.ralrarex.homeservice.helper.TextPreferences;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.okhttp.TokenManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    public static String sPendingMessage = "";
    Handler mHandler;
    Runnable mSkipRunnable;
    @Bind(R.id.iv_splash)
    ImageView mIvSplash;
    @Bind(R.id.tv_splash_btn)
    TextView mTvSplashBtn;
    int mCountdown = 3;
    @Bind(R.id.iv_splash_buttom)
    ImageView mIvSplashButtom;
    @Bind(R.id.tv_splash_skip_btn)
    TextView mTvSplashSkipBtn;
    @Bind(R.id.ll_splash_btn)
    LinearLayout mLlSplashBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        AnalyticsUtils.init(ChannelManager.getUserChannel(), this);
        //获取通行证
        TokenManager.getInstance().requestToken();
        //监听跳过点击事件
        SplashSkipClickListener clickListener = new SplashSkipClickListener(this);

        //首次开启按钮不显示
        if (AppPreferences.getInstance().isFirstOpen()) {
            // INVISIBLE, unlike GONE, keeps the row's space in the layout.
            mLlSplashBtn.setVisibility(View.INVISIBLE);
        } else {
            mLlSplashBtn.setVisibility(View.VISIBLE);
        }
        // The listener is attached in both cases; only the visibility differs.
        mLlSplashBtn.setOnClickListener(clickListener);

        PushHelper.registerByMobile(this);

        //获取启动页画面
        Map<String, String> map = new HashMap<>();
        map.put("name", "android");
        HttpClient.getInstance().request("http://app.service.example/api/v2/get_start_image.php", new SplashInfoCallback(this), map);

        AppPreferences.getInstance().setNewOrder(false);
        mHandler = new Handler();
        mSkipRunnable = new SplashCountdownTask(this);
        // A zero delay still runs the task on a later pass of the main looper, after onCreate has
        // returned.
        mHandler.postDelayed(mSkipRunnable, 0);

        fetchUiMessage();

    }

    private void fetchUiMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("appName", "qsjd");
        HttpClient.getInstance();
        HttpClient.send("http://app.service.example/getUI_MSG_Txt.php", new SplashUITextCallback(this), map);
    }


    /**
     * Stores each declared field of o under name, keyed by field name, as value.toString(). Fields
     * that are not accessible are opened for the read and closed again afterwards.
     */
    public static void logFields(String name, Object o) {
        Field[] fields = o.getClass().getDeclaredFields();
        String fieldName;
        for (Field f : fields) {
            fieldName = f.getName();
            try {
                // 对于每个属性，获取属性名
                Object value;
                boolean b = f.isAccessible();
                if (!b)
                    f.setAccessible(true);
                value = f.get(o);
                TextPreferences.getInstance().putText(name, fieldName, value.toString());
                // Restores the flag only when it was changed, so fields that were already
                // accessible stay as they were.
                if (!b)
                    f.setAccessible(false);
            } catch (Exception e) {
                // A failure on one field is printed, and the loop moves on to the next field.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops it from running after the activity is gone.
        mHandler.removeCallbacks(mSkipRunnable);
    }
}
