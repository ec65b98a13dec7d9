/*
 * Confirmation screen shown after a comment is submitted, showing the coupon amount passed in by
 * start and a link to the coupon list. The price travels as a string extra and is read in onCreate
 * before initViews formats it into the text. The back button is hidden, and whenever the activity
 * is destroyed it reopens the order list with a clear-top start, so leaving this screen in any way
 * lands there.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;

public class CommentCompleteActivity extends BaseActivity implements View.OnClickListener {
    private TextView qsjdCouponView;
    private TextView myCouponView;

    private String couponPrice;

    public static void start(Activity activity, String couponPrice) {
        Intent intent = new Intent(activity, CommentCompleteActivity.class);
        intent.putExtra("BUNDLE_KEY_COUPON_PRICE", couponPrice);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_complete);

        couponPrice = getIntent().getStringExtra("BUNDLE_KEY_COUPON_PRICE");
        initViews();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backBtn = findViewById(R.id.iv_left_title_button);

        titleView.setText(R.string.text_comment_complete);
        backBtn.setVisibility(View.INVISIBLE);

        qsjdCouponView = (TextView) findViewById(R.id.tv_qsjd_coupon);
        myCouponView = (TextView) findViewById(R.id.tv_my_coupon);

        myCouponView.setOnClickListener(this);
        // getString puts couponPrice into the format resource; a missing extra leaves couponPrice
        // null, which the formatter prints as null.
        qsjdCouponView.setText(getString(R.string.text_qsjd_counpon, couponPrice));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_coupon:
                // Opens the coupon list in its from-comment mode, which also returns to the order
                // list when that screen is destroyed.
                CouponActivity.startFromComment(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderListActivity.startClearTop(this);
    }
}
