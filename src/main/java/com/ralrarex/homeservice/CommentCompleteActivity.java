/*
 * Shows the coupon text earned by finishing a review and, when share data was passed, starts
 * downloading its share image in the background. start passes the coupon text through the Intent,
 * but the share bean, title and content through static fields. Those fields outlive the screen and
 * are shared by every instance. onCreate marks a new order in AppPreferences before building the
 * views. Leaving goes to MainActivity: the coupon link opens it with 3, and back opens it with 1
 * unless a popup is showing; every finish sets result code 13.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;
import com.ralrarex.homeservice.helper.AppPreferences;

public class CommentCompleteActivity extends BaseSliderActivity implements View.OnClickListener {


    private TextView couponText;


    private String couponPrice;

    /**
     * Set only by start and read by showShareDialog; it keeps its value after this activity
     * closes.
     */
    private static ShareDataBean shareData = null;/** 分享数据 */


    /** 分享时标题 */
    static String shareTitle = null;
    /** 分享时内容详情 */
    static String shareContent = null;


    PopupWindow popupWindow;
    TextView myCouponView;
    Bitmap shareBitmap=null;
    /**
     * @param couponInfo 评价后得到的优惠信息(文字形式)
     */
    public static void start(Activity activity, String couponInfo, ShareDataBean shareDataBean, String tempShareTitle, String shareContent) {
        Intent intent = new Intent(activity, CommentCompleteActivity.class);
        intent.putExtra(CommentCompleteActivity.BUNDLE_KEY_COUPON_PRICE, couponInfo);
        // Written before startActivity so the new instance can read them in onCreate.
        CommentCompleteActivity.shareData = shareDataBean;
        CommentCompleteActivity.shareTitle = tempShareTitle;
        CommentCompleteActivity.shareContent = shareContent;

        activity.startActivity(intent);
    }

    private static final String BUNDLE_KEY_COUPON_PRICE = "BUNDLE_KEY_COUPON_PRICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_complete);
        // Runs on every creation of this activity, including recreation.
        AppPreferences.getInstance().setNewOrder(true);
        initViews();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        couponPrice = getIntent().getStringExtra(BUNDLE_KEY_COUPON_PRICE);
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backBtn = findViewById(R.id.iv_left_title_button);
        titleView.setText(R.string.text_comment_complete);

        // The back arrow is hidden, so back is handled only by onBackPressed.
        backBtn.setVisibility(View.INVISIBLE);

        couponText = (TextView) findViewById(R.id.tv_qsjd_coupon);
        myCouponView = (TextView) findViewById(R.id.tv_my_coupon);

        myCouponView.setOnClickListener(this);

        couponText.setText(couponPrice);
        showShareDialog();
    }

    private void showShareDialog() {
        // With no share data nothing starts; the image URL is checked in downloadShareImage.
        if(shareData!=null){
            downloadShareImage(shareData,shareData.getImage_url());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_coupon:
                // Closing here also goes through finish, so result 13 is set.
                MainActivity.launch(CommentCompleteActivity.this, 3);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed runs first and finishes this activity, so the popup check and the
        // launch happen while it is closing.
        super.onBackPressed();


        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            MainActivity.launch(CommentCompleteActivity.this, 1);
        }

    }

    @Override
    public void finish() {
        // Every way out, back included, sets result code 13 with no data.
        setResult(13);
        super.finish();
    }



    public void downloadShareImage(ShareDataBean bean, final String imageUrl) {

        // TextUtils.isEmpty is also true for null, so a null or empty URL, or a null bean, starts
        // no task.
        if (!TextUtils.isEmpty(imageUrl) && null != bean) {

            // The task runs on the shared pool and is given this activity, the URL and the bean.
            ThreadPoolHolder.getInstance().execute(new ShareImageTask(this, imageUrl, bean));
        }
    }


}
