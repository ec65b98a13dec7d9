/*
 * Shows an about screen with the app version and two tappable rows: one opens a web page in a
 * browser and the other places a phone call. onCreate must bind the views through initViews before
 * it sets the version text, because versionView is only assigned there. The activity is the click
 * listener for the back button and both rows, and onClick picks the action by view id.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.framework.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
    private TextView versionView;
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();

        // When no package info is available, version stays null, and string concatenation then
        // shows the literal text null after the V prefix.
        PackageInfo info = MyApplication.getInstance().getCurrentPackageInfo();
        String version = info == null? null : info.versionName;

        versionView.setText("快修宝 V" + version);
    }

    private void initViews() {
        LinearLayout ll_uyes_phone = (LinearLayout) findViewById(R.id.ll_uyes_phone);
        LinearLayout ll_uyes_web = (LinearLayout) findViewById(R.id.ll_uyes_web);
        TextView tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);

        versionView = (TextView) findViewById(R.id.tv_version);

        tv_activity_title.setText(R.string.text_about);
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        ll_uyes_web.setOnClickListener(this);
        ll_uyes_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.ll_uyes_web:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.homeapp.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.ll_uyes_phone:
                String phone = "4000-000-000";
                // ACTION_CALL starts the call directly instead of opening the dialer, and Android
                // permits it only when the app holds the call-phone permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                break;
            default:
                break;
        }
    }
}
