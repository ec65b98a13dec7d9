/*
 * Lists the user's coupons and lets the user activate a new one by code. Extras read in onCreate
 * set the launch mode: a service id narrows the list to coupons usable for that service, and a
 * from-comment flag makes destruction return to the order list. initViews wires the views and the
 * adapter before loadCoupons queues the network request, and the results are handed to listener
 * objects that receive this activity. The right button in the title bar either reveals the code
 * entry panel or submits the entered code.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.CouponAdapter;
import com.ralrarex.homeservice.app.model.Coupon;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class CouponActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-private, so listener classes in this package can reach it; the same holds for the
     * other package-level fields and the two final request methods.
     */
    LinearLayout couponLayout;
    TextView rightTitleButton;
    LinearLayout couponNoneLayout;
    private ListView couponListView;
    CouponAdapter adapter;
    private boolean fromComment;

    public static void start(Context context) {
        context.startActivity(new Intent(context,CouponActivity.class));
    }

    public static void startFromComment(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);

        intent.putExtra("BUNDLE_KEY_FROM_COMMENT", true);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, int sid) {
        Intent intent = new Intent(activity,CouponActivity.class);
        intent.putExtra("BUNDLE_KEY_SID", sid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 指定下单时的服务ID，默认为-1；指定时为该服务的可用优惠券
     */
    int sid;
    private EditText codeEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        // -1 marks a launch without a service id, such as from start or startFromComment, and
        // makes loadCoupons fetch every coupon.
        sid = getIntent().getIntExtra("BUNDLE_KEY_SID", -1);
        fromComment = getIntent().getBooleanExtra("BUNDLE_KEY_FROM_COMMENT", false);

        initViews();
        loadCoupons();
    }

    private void initViews() {
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        couponNoneLayout = (LinearLayout) findViewById(R.id.ll_coupon_none);
        couponListView = (ListView) findViewById(R.id.lv_coupon);
        rightTitleButton = (TextView) findViewById(R.id.tv_right_title_button);

        TextView title = (TextView) findViewById(R.id.tv_activity_title);
        View backBtn = findViewById(R.id.iv_left_title_button);
        codeEdit = (EditText) findViewById(R.id.et_coupon);

        backBtn.setOnClickListener(this);
        rightTitleButton.setText(R.string.text_activation);
        rightTitleButton.setVisibility(View.VISIBLE);
        title.setText(R.string.text_coupon);
        couponLayout.setOnClickListener(this);
        rightTitleButton.setOnClickListener(this);
        codeEdit.setOnEditorActionListener(new CouponCodeEditorListener(this));

        couponLayout.setOnClickListener(this);
        rightTitleButton.setOnClickListener(this);
        codeEdit.setOnEditorActionListener(new CouponCodeEditorListener2(this));

        adapter = new CouponAdapter(this);
        couponListView.setAdapter(adapter);
        couponListView.setOnItemClickListener(new CouponItemClickListener(this));

        codeEdit = (EditText) findViewById(R.id.et_coupon);
        // Each setOnEditorActionListener call replaces the previous one, so only the listener set
        // last on codeEdit handles editor actions.
        codeEdit.setOnEditorActionListener(new CouponCodeEditorListener3(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.tv_right_title_button:
                // The first tap, while the button shows the activation label, opens the code panel
                // with an empty field and relabels the button; the next tap submits through
                // activateCoupon.
                if (rightTitleButton.getText().toString().equals("激活")) {
                    rightTitleButton.setText("确定");
                    couponLayout.setVisibility(View.VISIBLE);
                    codeEdit.setText("");
                } else {
                    activateCoupon();
                }
                break;
            case R.id.ll_coupon:
                // Tapping the panel's layout closes it, restores the activation label and hides
                // the soft keyboard for the code field.
                couponLayout.setVisibility(View.GONE);
                rightTitleButton.setText("激活");
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open code panel and resets the button label; only a second press
        // leaves the activity.
        if (couponLayout.getVisibility() == View.VISIBLE) {
            couponLayout.setVisibility(View.GONE);
            rightTitleButton.setText("激活");
        } else  {
            super.onBackPressed();
        }
    }

    final void loadCoupons() {
        Map<String, String> params = null;

        String url = null;
        // Example: sid 12 posts {sid: "12"} to the per-service endpoint, while sid -1 uses the
        // all-coupons endpoint with null params.
        if (sid != -1) {
            url = "http://app.homeapp.example/android/v1/user/get_user_coupons.php";

            params = new HashMap<>();
            params.put("sid", String.valueOf(sid));
        } else {
            url = "http://app.homeapp.example/android/v1/user/get_all_user_coupons.php";
        }

        showLoadingDialog();
        DataRequest<Coupon[]> request = new DataRequest<>(
                url, params, new CouponLoadListener(this), "data", Coupon[].class);
        RequestManager.add(request);

    }

    final void activateCoupon() {
        String code = codeEdit.getText().toString();

        // The code is not trimmed, so only a truly empty field is rejected; a field holding only
        // spaces is sent as is.
        if (code.isEmpty()) {
            Toast.makeText(this, "请输入优惠劵码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> param = new HashMap<>(1);
            param.put("coupon_code", code);

            showLoadingDialog();
            DataRequest<Void> request = new DataRequest<>(
                    "http://app.homeapp.example/android/v1/user/active_coupon.php", param,
                    new CouponActivateListener(this), "data", Void.class);
            RequestManager.add(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the comment flow returns to the order list here; other launch paths just close.
        if (fromComment) {
            OrderListActivity.startClearTop(this);
        }
    }
}
