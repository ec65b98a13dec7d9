/*
 * Shows the account screen: avatar, nickname, waiting-order badge and a menu of entries leading to
 * orders, score, coupons, sharing, feedback, about and logout. Each creation or new intent hides
 * the content, requests the account from the server and, depending on the BUNDLE_KEY_FROM extra,
 * opens the order list straight away. showUserInfo is private and is reached only through the
 * static onUserInfoLoaded; it stores the account that later clicks read. Returning from the
 * profile screen with request code 1000 reloads the account.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.MyFeedActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.UserInfoActivity;
import com.ralrarex.homeservice.app.model.UserInfo;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.AppUtil;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

/**
 * 我的
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {
    private NetworkImageView avatarView;
    private TextView waitNumView;
    private TextView nameView;

    private LinearLayout contentLayout;

    /**
     * Stays null until the first response arrives; the waiting-order entry ignores taps while it
     * is null.
     */
    private UserInfo userInfo;

    /**
     * 0 means no forwarding; 1 opens the order list at page 2 and 2 opens it with its default
     * start.
     */
    private int fromType = 0;

    // 供用户信息请求的回调调用
    static void onUserInfoLoaded(MyActivity activity, UserInfo info) {
        // The only caller of showUserInfo in this class.
        activity.showUserInfo(info);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyActivity.class);
        context.startActivity(intent);
    }

    public static void startFrom(Context context, int from) {
        Intent intent = new Intent(context, MyActivity.class);
        intent.putExtra("BUNDLE_KEY_FROM", from);
        // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of this screen in
        // the task are closed before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        // A missing extra reads as 0, so a plain start only loads the account.
        fromType = getIntent().getIntExtra("BUNDLE_KEY_FROM", 0);

        initViews();
        loadUserInfo();
        if (fromType == 1) {
            OrderListActivity.startAtPage(this, 2);
        }
        if (fromType == 2) {
            OrderListActivity.start(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the extra from the new intent directly, since getIntent still returns the original
        // one here.
        fromType = intent.getIntExtra("BUNDLE_KEY_FROM", 0);
        loadUserInfo();
        if (fromType == 1) {
            OrderListActivity.startAtPage(this, 2);
        }
        if (fromType == 2) {
            OrderListActivity.start(this);
        }
    }

    private void loadUserInfo() {
        // The content stays hidden behind the loading dialog until showUserInfo makes it visible
        // again.
        contentLayout.setVisibility(View.GONE);
        showLoadingDialog();

        // No parameters are sent; the "data" field of the response is parsed into UserInfo.
        RequestManager.add(new DataRequest(
                "http://app.service-portal.example/android/v1/user/get_my_accounts.php", null, new UserInfoListener(this), "data",
                UserInfo.class));
    }

    private void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // The badge shows only for a positive count; zero hides it entirely.
        if (userInfo.getWait_order_count() > 0) {
            waitNumView.setVisibility(View.VISIBLE);
            waitNumView.setText(String.valueOf(userInfo.getWait_order_count()));
        } else {
            waitNumView.setVisibility(View.GONE);
        }
        avatarView.setImageUrl(getActivitySimpleName(), userInfo.getAvatar(), new DefaultImageListener());
        nameView.setText(userInfo.getNickname());

        contentLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View leftBtn = findViewById(R.id.iv_left_title_button);
        ImageView rightBtn = (ImageView) findViewById(R.id.iv_right_title_button);

        avatarView = (NetworkImageView) findViewById(R.id.iv_user_pic);
        waitNumView = (TextView) findViewById(R.id.tv_wait_num);
        nameView = (TextView) findViewById(R.id.tv_user_name);

        RelativeLayout myOrderView = (RelativeLayout) findViewById(R.id.rl_my_order);
        RelativeLayout waitServeView = (RelativeLayout) findViewById(R.id.rl_wait_serve);
        RelativeLayout scoreView = (RelativeLayout) findViewById(R.id.rl_count);
        RelativeLayout couponView = (RelativeLayout) findViewById(R.id.rl_coupon);
        RelativeLayout sharedView = (RelativeLayout) findViewById(R.id.rl_shared);
        RelativeLayout opinionView = (RelativeLayout) findViewById(R.id.rl_opinion);
        RelativeLayout aboutView = (RelativeLayout) findViewById(R.id.rl_about);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        TextView loginOutView = (TextView) findViewById(R.id.btn_login_out);

        // The default icon is set before any URL arrives, so it shows while the avatar loads.
        avatarView.setDefaultImageResId(R.drawable.icon_user);

        rightBtn.setImageResource(R.drawable.btn_home);
        titleView.setText(R.string.text_my);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        waitServeView.setOnClickListener(this);
        scoreView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        sharedView.setOnClickListener(this);
        opinionView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        loginOutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click passes through ClickUtils.isClickAllowed first, and nothing happens when it
        // returns false.
        if (ClickUtils.isClickAllowed(v)) {
            switch (v.getId()) {
                case R.id.iv_left_title_button:
                    finish();
                    break;
                case R.id.iv_right_title_button:
                    MainActivity.launch(this, 0);
                    break;
                case R.id.rl_coupon:
                    CouponActivity.startCoupon(this);
                    break;
                case R.id.iv_user_pic:
                    // 用户资料页读的是 UserInfoBean
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    // Converts UserInfo to UserInfoBean by serializing it to JSON and wrapping it
                    // under a "data" key, so {...} becomes {"data":{...}} before parsing; request
                    // code 1000 is matched in onActivityResult.
                    intent.putExtra("BUNDLE_KEY_USER_INFO", new Gson().fromJson("{\"data\":" + new Gson().toJson(userInfo) + "}", UserInfoBean.class));
                    startActivityForResult(intent, 1000);
                    break;
                case R.id.rl_my_order:
                    OrderListActivity.start(this);
                    break;
                case R.id.rl_wait_serve:
                    if (userInfo != null) {
                        // Opens the order list at page 0 only when there are waiting orders;
                        // otherwise a toast says there are none.
                        if (userInfo.getWait_order_count() > 0) {
                            OrderListActivity.startAtPage(this, 0);
                        } else {
                            Toast.makeText(this, "没有等待服务的订单", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case R.id.rl_count:
                    MyScoreActivity.start(this);
                    break;
                case R.id.rl_shared:
                    AppUtil.share(this, getString(R.string.text_title_share), getString(R.string.text_share));
                    break;
                case R.id.rl_opinion:
                    MyFeedActivity.start(this);
                    break;
                case R.id.rl_about:
                    AboutActivity.start(this);
                    break;
                case R.id.btn_login_out:
                    // The actual logout is left to LogoutListener once the user confirms.
                    showConfirmDialog("提示", "您确定要退出登陆吗？", new LogoutListener(this));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户资料页（UserInfoActivity）保存后返回 12 和它的 UserInfoBean：重新加载账户
        if (resultCode == 12) {
            switch (requestCode) {
                case 1000:
                    // Reloads from the server instead of reading the returned bean, so the screen
                    // shows the stored account.
                    loadUserInfo();
                    break;
                default:
                    break;
            }
        }
    }

}
