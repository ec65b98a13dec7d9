/*
 * Lists the user's coupons and lets them activate a new coupon by code. Three static starters
 * launch it and each resets the shared static returnToMain flag, which finish and logTest later
 * read. onCreate reads the extras first, because initSlider and loadCoupons both branch on sid.
 * With sid of -1 the screen browses all coupons and offers activation; otherwise it selects
 * coupons for that sid, city and type. The right title button's label holds the panel state: the
 * first tap opens the code-entry panel, and a second tap submits through activateCoupon.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.adapter.CouponAdapter;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class CouponActivity extends BaseSliderActivity implements View.OnClickListener {
    private EditText couponCodeInput;
    int sid;
    private String couponType;
    private boolean fromComment;
    TextView rightTitleButton;
    LinearLayout couponLayout;
    LinearLayout emptyLayout;
    LinearLayout errorLayout;
    Button retryButton;
    CouponAdapter couponAdapter;
    ListView couponList;
    /**
     * Static, so it is shared by every instance rather than carried in the intent; the last
     * starter called decides its value.
     */
    static boolean returnToMain = false;

    public static void startCoupon(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        returnToMain = false;
        context.startActivity(intent);
    }

    /**
     * A true needModifyTask adds FLAG_ACTIVITY_NEW_TASK and also marks returnToMain, so finishing
     * this screen relaunches MainActivity with 0.
     */
    public static void startCouponNewTask(Context context, boolean needModifyTask) {
        Intent intent = new Intent(context, CouponActivity.class);
        CouponActivity.returnToMain = needModifyTask;
        if (needModifyTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Passing sid and type puts the screen in selection mode; with the default sid of -1 it would
     * behave like the browse starters.
     */
    public static void startCouponForResult(Activity activity, int requestCode, int sid, String type) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("BUNDLE_KEY_SID", sid);
        intent.putExtra("type", type);
        returnToMain = false;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // A missing extra yields -1, which the rest of the class treats as browse mode.
        sid = getIntent().getIntExtra("BUNDLE_KEY_SID", -1);
        couponType = getIntent().getStringExtra("type");
        fromComment = getIntent().getBooleanExtra("BUNDLE_KEY_FROM_COMMENT", false);

        initSlider();
        loadCoupons();
    }

    private void initSlider() {
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_coupon_none);
        errorLayout = (LinearLayout) findViewById(R.id.ll_load_error);
        retryButton = (Button) findViewById(R.id.error_btn_retry);
        couponList = (ListView) findViewById(R.id.lv_coupon);
        rightTitleButton = (TextView) findViewById(R.id.tv_right_title_button);
        TextView tvTitle = (TextView) findViewById(R.id.tv_activity_title);

        View backIconDrag = findViewById(R.id.iv_left_title_button);
        backIconDrag.setOnClickListener(this);
        couponCodeInput = (EditText) findViewById(R.id.et_coupon);

        // 标题栏右侧按钮显示“激活”
        rightTitleButton.setText(R.string.text_activation);
        rightTitleButton.setVisibility(View.VISIBLE);

        couponLayout.setOnClickListener(this);
        rightTitleButton.setOnClickListener(this);

        TextView tvCheckLayout = (TextView) findViewById(R.id.tv_check_failure_coypon);
        // In selection mode the activation button is hidden, and the link to failed coupons keeps
        // its layout visibility.
        if (sid != -1) {
            rightTitleButton.setVisibility(View.INVISIBLE);
            tvTitle.setText(R.string.text_select_coupon);
        } else {
            tvCheckLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.text_my_coupon);
            tvCheckLayout.setOnClickListener(this);
        }
        // Each setOnEditorActionListener call replaces the previous listener, so only the
        // CouponSubmitListener set at the end stays active.
        couponCodeInput.setOnEditorActionListener(new CouponEnterKeyListener(this));

        couponLayout.setOnClickListener(this);
        rightTitleButton.setOnClickListener(this);

        couponCodeInput.setOnEditorActionListener(new CouponImeListener(this));

        couponAdapter = new CouponAdapter(this);
        couponList.setAdapter(couponAdapter);
        couponList.setOnItemClickListener(new CouponItemClickListener(this));

        couponCodeInput = (EditText) findViewById(R.id.et_coupon);
        couponCodeInput.setOnEditorActionListener(new CouponSubmitListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.tv_right_title_button:
                // The literal "激活" is compared here, so the resource string set in initSlider must
                // render as that exact text for the first tap to open the panel.
                String title = rightTitleButton.getText().toString();
                if (title.equals("激活")) {
                    rightTitleButton.setText("确定");
                    couponLayout.setVisibility(View.VISIBLE);
                    couponCodeInput.setText("");
                } else {
                    activateCoupon();
                }
                break;
            // Tapping the entry panel collapses it, restores the 激活 label and hides the soft
            // keyboard using the input's window token.
            case R.id.ll_coupon:
                couponLayout.setVisibility(View.GONE);
                rightTitleButton.setText("激活");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(couponCodeInput.getWindowToken(), 0);
                break;
            case R.id.tv_check_failure_coypon:
                FailureCouponActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open entry panel, and only a second back leaves the screen.
        if (couponLayout.getVisibility() == View.VISIBLE) {
            couponLayout.setVisibility(View.GONE);
            rightTitleButton.setText("激活");
        } else {
            super.onBackPressed();
        }
    }

    final void loadCoupons() {
        Map<String, String> params = new HashMap<>();
        String url;
        // Example: with sid 7 the request carries sid "7", the saved city code as text and
        // couponType; with sid -1 it carries only status "1" to the all-coupons endpoint.
        if (sid != -1) {
            url = "https://app.service.example/api/v2/user/get_user_coupons.php";
            params.put("sid", String.valueOf(sid));
            params.put("city", AppPreferences.getInstance().getCityCode() + "");
            params.put("type", couponType);
        } else {
            url = "https://app.service.example/api/v2/user/get_all_user_coupons.php";
            params.put("status", "1");
        }
        showLoadingDialog();
        HttpClient.request(url, new CouponListCallback(this), params);
    }

    final void activateCoupon() {
        String couponCode = couponCodeInput.getText().toString();
        // An empty code only shows a toast, and no request or loading dialog is started.
        if (couponCode.isEmpty()) {
            Toast.makeText(CouponActivity.this, "请输入优惠劵码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>(1);
            params.put("coupon_code", couponCode);
            showLoadingDialog();
            HttpClient.request("https://app.service.example/api/v2/user/active_coupon.php", new BindCouponCallback(CouponActivity.this), params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set only when the launching intent carried BUNDLE_KEY_FROM_COMMENT; destroying the
        // screen then opens MainActivity with 1.
        if (fromComment) {
            MainActivity.launch(this, 1);
        }
    }

    @Override
    public void finish() {
        // The flag is cleared after launching MainActivity, so a later finish on another instance
        // does not relaunch it again.
        if (returnToMain) {
            MainActivity.launch(this, 0);
            returnToMain = false;
        }
        super.finish();
    }

    @Override
    public void logTest(int i) {
        // enableSlide is called only when the screen was started through the new-task path with
        // needModifyTask true.
        if (returnToMain) {
            enableSlide();
        }
    }
}
