/*
 * Shows a panel whose outer background turns translucent gray 700 ms after creation and turns
 * transparent again on closing, before an exit animation plays. onCreate makes the system bars
 * transparent on Lollipop and later, binds views through ButterKnife and attaches the click
 * listener. It then posts message 1 to RedPacketsHandler, which applies the gray. finish restores
 * transparency and sets the closing animation.
 */
package com.ralrarex.homeservice;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.framework.base.BaseActivity;

public class ShareRedPacketsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_bg)
    FrameLayout mLlBg;
    @Bind(R.id.ll_parent_bg)
    LinearLayout mLlParentBg;
    @Bind(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @Bind(R.id.iv_coupon)
    ImageView mIvCoupon;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.ll_detail)
    LinearLayout mLlDetail;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.iv_service_pic)
    ImageView mIvServicePic;
    @Bind(R.id.tv_service_detail)
    TextView mTvServiceDetail;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_commit_comment)
    TextView mTvCommitComment;

    RedPacketsHandler mHandler = new RedPacketsHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_red_packets);
        // setStatusBarColor and setNavigationBarColor exist only from API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(R.color.transparent));
        }
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which uses mTvCommitComment.
        ButterKnife.bind(this);
        initViews();
        // The what value 1 is the only case handleMessage acts on, so the gray appears 700 ms
        // after the layout is set.
        mHandler.sendEmptyMessageDelayed(1, 700);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.tv_commit_comment:
                onCommitComment();
                break;
        }
    }

    private void initViews() {
        mTvCommitComment.setOnClickListener(this);
    }

    private void onCommitComment() {

    }

    @Override
    public void finish() {
        // Clearing the gray first means the exit animation runs without the translucent backdrop.
        mLlParentBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        super.finish();
        // Called after super.finish, with no enter animation and exit_up_to_down_slow for the
        // closing screen.
        overridePendingTransition(0, R.anim.exit_up_to_down_slow);
    }

    /**
     * As an inner class it reaches the outer activity's views. It is created in a field
     * initializer, so it is tied to the looper of the thread that built the activity.
     */
    class RedPacketsHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLlParentBg.setBackgroundColor(getResources().getColor(R.color.background_gray_translucent_60));
                    break;
            }
        }
    }
}
