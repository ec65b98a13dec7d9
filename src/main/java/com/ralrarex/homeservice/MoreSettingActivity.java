/*
 * Shows the settings screen with rows for back, calling customer service, the about page and
 * logging out. onCreate binds the views and registers this activity as the click listener for
 * them, and onClick dispatches on the clicked view's id. The screen is started for a result.
 * finish reports result code 14 only when resultChanged is set, and this class itself never sets
 * it.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.helper.PhoneCaller;

public class MoreSettingActivity extends BaseSliderActivity implements View.OnClickListener {
    @Bind(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @Bind(R.id.iv_left_title_button)
    ImageView ivLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView ivRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView tvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.error_btn_retry)
    Button errorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout llLoadError;
    @Bind(R.id.rl_custom_service)
    RelativeLayout rlCustomService;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.ll_loginout)
    LinearLayout mLlLoginOut;

    /**
     * Package-visible and never assigned in this class, so it stays false unless code elsewhere in
     * the package sets it before finish.
     */
    boolean resultChanged;

    /**
     * Request code 6 is what the calling activity's onActivityResult will receive for this screen.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(
                new Intent(activity, MoreSettingActivity.class), 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        ButterKnife.bind(this);
        initSlider();
    }

    /**
     * Four views share this one listener, so onClick must keep a case for each of their ids.
     */
    private void initSlider() {
        mLlLoginOut.setOnClickListener(this);
        tvActivityTitle.setText(R.string.text_more_setting);
        ivLeftTitleButton.setOnClickListener(this);
        rlCustomService.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.rl_custom_service:
                PhoneCaller.call(this, "4000000000");
                break;
            case R.id.rl_about:
                AboutUsActivity.start(this);
                break;
            case R.id.ll_loginout:
                // Logging out is not immediate: the confirm dialog's listener, given this
                // activity, decides what happens on confirmation.
                showConfirmDialog("提示", "您确定要退出登录吗？",
                        new MoreSettingLogoutListener(this));
                break;
        }
    }

    /**
     * setResult has to come before super.finish so that the result is delivered. When the flag is
     * false no result is set, and the caller receives the default canceled result.
     */
    @Override
    public void finish() {
        if (resultChanged) {
            setResult(14);
        }
        super.finish();
    }
}
