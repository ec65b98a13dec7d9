/*
 * Lets the user pick one of three options as their sex and sends the choice to the server. A
 * caller launches it with start, passing a user-info object and expecting a result; onCreate reads
 * that object back and initSlider links the back button, the three option rows and the submit
 * button to onClick, then preselects any stored value. Tapping a row calls selectOption, which
 * stores a value from 1 to 3 in mSelectedSex, and the submit button posts that value through
 * HttpClient with a SexSaveCallback.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;

/**
 * Description：选择性别
 */

public class SelectSexActivity extends BaseSliderActivity implements View.OnClickListener {

    /**
     * Comes from the launching intent and may be null, which only skips the preselection.
     */
    private UserInfoBean mUserInfo;

    private View[] mPayOptionViews = new View[3];
    private ImageView[] mPayOptionIcons = new ImageView[3];
    private TextView mBtnPay;
    /**
     * Value from 1 to 3 that gets submitted; stays 0 until a stored value or a tap sets it.
     */
    int mSelectedSex;


    public static void start(Activity activity, UserInfoBean userInfoBean, int requestCode) {
        Intent intent = new Intent(activity, SelectSexActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate, or mUserInfo arrives null.
        bundle.putSerializable("BUNDLE_KEY_USER_INFO", userInfoBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        mUserInfo = (UserInfoBean) getIntent().getSerializableExtra("BUNDLE_KEY_USER_INFO");
        initSlider();
    }

    private void initSlider() {
        TextView tvActivityTitle = ((TextView) findViewById(R.id.tv_activity_title));
        View ivTitleBack = findViewById(R.id.iv_left_title_button);

        tvActivityTitle.setText(R.string.text_select_sex);
        ivTitleBack.setOnClickListener(this);

        mPayOptionViews[0] = findViewById(R.id.ll_wx_pay);
        mPayOptionViews[1] = findViewById(R.id.ll_alipay);
        mPayOptionViews[2] = findViewById(R.id.ll_pay_later);

        mBtnPay = (TextView) findViewById(R.id.tv_pay);

        mPayOptionIcons[0] = (ImageView) findViewById(R.id.iv_wx_pay_selected);
        mPayOptionIcons[1] = (ImageView) findViewById(R.id.iv_alipay_selected);
        mPayOptionIcons[2] = (ImageView) findViewById(R.id.iv_pay_later_selected);

        mPayOptionViews[0].setOnClickListener(this);
        mPayOptionViews[1].setOnClickListener(this);
        mPayOptionViews[2].setOnClickListener(this);
        mBtnPay.setOnClickListener(this);

        // The range check keeps the index inside the three-element icon array; for example, a
        // stored sex of 2 shows mPayOptionIcons[1], while 0 or 4 shows nothing.
        if (mUserInfo != null && mUserInfo.getData().getSex() > 0 && mUserInfo.getData().getSex() <= mPayOptionIcons.length) {
            mSelectedSex = mUserInfo.getData().getSex();
            mPayOptionIcons[mUserInfo.getData().getSex() - 1].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.ll_wx_pay:
                selectOption(0);
                break;
            case R.id.ll_alipay:
                selectOption(1);
                break;
            case R.id.ll_pay_later:
                selectOption(2);
                break;
            case R.id.tv_pay:
                if (isValidClick(v)) {
                    submitSex();
                }
                break;
        }
    }

    private void selectOption(int position) {
        // The offset turns row index 0 into value 1, the reverse of the minus one used when
        // preselecting.
        mSelectedSex = position + 1;
        // Hides every other icon, so only the tapped row stays marked.
        for (int i = 0; i < mPayOptionIcons.length; ++i) {
            if (i == position) {
                mPayOptionIcons[i].setVisibility(View.VISIBLE);
            } else {
                mPayOptionIcons[i].setVisibility(View.GONE);
            }
        }
    }

    private void submitSex() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>(1);
        // If the user never picked a row and no stored value existed, this sends "0".
        params.put("sex", String.valueOf(mSelectedSex));
        HttpClient.send("https://app.service.example/api/v2/user/update_my_accounts.php", new SexSaveCallback(this), params);
    }


}
