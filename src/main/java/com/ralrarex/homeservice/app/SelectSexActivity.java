/*
 * Lets the user pick one of three sex values and sends the choice to the server. payOptionViews
 * holds the three clickable rows and payOptionIcons their check marks, both indexed in parallel.
 * Tapping row i sets sex to i + 1 and shows only icon i. The starting choice comes from the
 * UserInfo passed through start. Tapping tv_pay submits sex through an update request handled by
 * SexUpdateListener.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.UserInfo;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择性别Activity
 *
 */
public class SelectSexActivity extends BaseActivity implements OnClickListener {

    private TextView payTextView;
    private UserInfo userInfo;
    /**
     * Index i in both arrays stands for sex value i + 1, so both arrays must keep the same length
     * and order.
     */
    private View[] payOptionViews = new View[3];
    private ImageView[] payOptionIcons = new ImageView[3];
    /**
     * Stays 0 until a valid stored value or a tap sets it, and 0 is what gets submitted if neither
     * happens.
     */
    int sex;

    public static void start(Activity activity, UserInfo userInfo, int requestCode) {
        Intent intent = new Intent(activity, SelectSexActivity.class);
        intent.putExtra("BUNDLE_KEY_USER_INFO", userInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        userInfo = (UserInfo) getIntent().getSerializableExtra("BUNDLE_KEY_USER_INFO");
        initView();
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backView = findViewById(R.id.iv_left_title_button);
        titleView.setText(R.string.text_select_sex);
        backView.setOnClickListener(this);

        payOptionViews[0] = findViewById(R.id.ll_wx_pay);
        payOptionViews[1] = findViewById(R.id.ll_alipay);
        payOptionViews[2] = findViewById(R.id.ll_pay_later);
        payTextView = (TextView) findViewById(R.id.tv_pay);
        payOptionIcons[0] = (ImageView) findViewById(R.id.iv_wx_pay_selected);
        payOptionIcons[1] = (ImageView) findViewById(R.id.iv_alipay_selected);
        payOptionIcons[2] = (ImageView) findViewById(R.id.iv_pay_later_selected);

        payOptionViews[0].setOnClickListener(this);
        payOptionViews[1].setOnClickListener(this);
        payOptionViews[2].setOnClickListener(this);
        payTextView.setOnClickListener(this);

        // The range check keeps sex - 1 a valid array index: a stored 2 shows payOptionIcons[1]
        // and sets sex to 2, while 0 or 4 leaves the icons as laid out and sex at 0.
        if (userInfo != null && userInfo.getSex() > 0 && userInfo.getSex() <= payOptionIcons.length) {
            payOptionIcons[userInfo.getSex() - 1].setVisibility(View.VISIBLE);
            sex = userInfo.getSex();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_left_title_button:
            finish();
            break;
        case R.id.ll_wx_pay:
            selectPayOption(0);
            break;
        case R.id.ll_alipay:
            selectPayOption(1);
            break;
        case R.id.ll_pay_later:
            selectPayOption(2);
            break;
        case R.id.tv_pay:
            // Submits only when BaseActivity's isValidClick accepts the click.
            if (isValidClick(v)) {
                submitSex();
            }
            break;
        }
    }

    private void selectPayOption(int index) {
        // Maps the row index to the stored value, so tapping row 2 gives sex 3.
        sex = index + 1;
        // Hides every icon except the chosen one, so at most one check mark shows after a tap.
        for (int i = 0; i < payOptionIcons.length; i++) {
            if (i == index) {
                payOptionIcons[i].setVisibility(View.VISIBLE);
                continue;
            }
            payOptionIcons[i].setVisibility(View.GONE);
        }
    }

    private void submitSex() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>(1);
        // Sends sex as its decimal string in a single-entry map.
        params.put("sex", String.valueOf(sex));
        // Void.class means no payload is parsed from "data"; SexUpdateListener handles the
        // outcome.
        RequestManager.add(new DataRequest("http://api.appserver.example/android/v1/user/update_my_accounts.php", params, new SexUpdateListener(this),
                "data", Void.class));
    }

}
