/*
 * Shows an about screen built from activity_about_us. onCreate sets the layout, binds the fields,
 * sets the title and then calls initSlider. initSlider puts the app name and version into
 * mTvAppName and registers this activity as the click listener for three views. onClick then sends
 * each click by view id to a phone call, a web page or closing the screen. The fields stay null
 * until binding, so every use of them must come after it.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.helper.PhoneCaller;

public class AboutUsActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.civ_pic)
    ImageView mCivPic;
    @Bind(R.id.tv_app_name)
    TextView mTvAppName;
    @Bind(R.id.rr_about_us)
    RelativeLayout mRrAboutUs;
    @Bind(R.id.tv_weixin)
    TextView mTvWeixin;
    @Bind(R.id.tv_microblog)
    TextView mTvMicroblog;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_website)
    TextView mTvWebsite;
    @Bind(R.id.tv_copyright)
    TextView mTvCopyright;

    /**
     * Opens this screen from the given context with an explicit intent that carries no extras.
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        mTvActivityTitle.setText(R.string.text_about_us);

        initSlider();
    }

    private void initSlider() {
        String versionName = "";
        try {
            // Flags 0 asks for basic package info only. If the lookup fails, versionName stays
            // empty and the label ends with a trailing space. For example, version "2.0" gives the
            // name, a space, then "2.0".
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = "示例应用" + " " + versionName;
        mTvAppName.setText(appName);

        // Only these three views get this listener. Other bound rows, such as mTvWeixin, react to
        // no clicks here.
        mIvLeftTitleButton.setOnClickListener(this);
        mTvTel.setOnClickListener(this);
        mTvWebsite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only views registered in initSlider reach this switch. The default case ignores any
        // other id.
        switch (v.getId()) {
            case R.id.tv_tel:
                PhoneCaller.call(this, "4000000000");
                break;
            case R.id.tv_website:
                AndroidH5Activity.launchWithFlag(this, "http://www.appliance-help.example", "示例应用", true);
                break;
            case R.id.iv_left_title_button:
                // finish closes this screen and returns to whatever started it.
                finish();
                break;
            default:
                break;
        }
    }
}
