/*
 * Lets the user rate the master who served an order with one to five stars plus optional comment
 * options, then sends the rating. start passes the order in the intent, and onCreate fills the
 * service, coupon and option grid from it and dims the parent background after 700 ms. Star taps
 * go through updateStars, which records score, resets the option grid and, via animateTransition,
 * reveals the detail panel on the first rating and animates the background height. A commit tap
 * calls submitComment only when score is nonzero, and the back key only shows a toast.
 */
package com.ralrarex.homeservice;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.CommentOptionAdapter;
import com.ralrarex.homeservice.bean.CommentInfoBean;
import com.ralrarex.homeservice.bean.OrderIndexCommentBean;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评分页面
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_service_pic)
    ImageView mIvServicePic;
    @Bind(R.id.tv_service_detail)
    TextView mTvServiceDetail;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.tv_comment_title)
    TextView mTvCommentTitle;
    @Bind(R.id.iv_comment_1)
    ImageView mIvComment1;
    @Bind(R.id.iv_comment_2)
    ImageView mIvComment2;
    @Bind(R.id.iv_comment_3)
    ImageView mIvComment3;
    @Bind(R.id.iv_comment_4)
    ImageView mIvComment4;
    @Bind(R.id.iv_comment_5)
    ImageView mIvComment5;
    @Bind(R.id.ll_star)
    LinearLayout mLlStar;
    @Bind(R.id.gridview_comment)
    NoScrollGridView mGridviewComment;
    @Bind(R.id.ll_detail)
    LinearLayout mLlDetail;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.tv_commit_comment)
    TextView mTvCommitComment;
    @Bind(R.id.ll_bg)
    FrameLayout mLlBg;
    @Bind(R.id.ll_parent_bg)
    LinearLayout mLlParentBg;
    @Bind(R.id.iv_coupon)
    ImageView mIvCoupon;

    /**
     * Order passed in by start. It is null when the extra is missing; then the service, coupon and
     * option views stay unfilled and a commit just finishes the page.
     */
    OrderIndexCommentBean.DataEntity orderData;
    /**
     * Stays null when the order has no comment options; updateStars and submitComment both check
     * for that.
     */
    private CommentOptionAdapter commentAdapter;

    /**
     * Current star count. It is 0 until the first star tap, and 0 means not rated, which blocks
     * submitting.
     */
    int score;

    /**
     * 延时设置窗口背景颜色的handler
     */
    BackgroundHandler backgroundHandler = new BackgroundHandler();

    /**
     * 启动该页面的方法
     */
    public static void start(Activity act, OrderIndexCommentBean.DataEntity orderData) {
        // The order goes in as a Serializable extra under the same key initViews reads back, so
        // both places must use the same key.
        Intent intent = new Intent(act, EvaluateActivity.class);
        intent.putExtra("order_index_comment_data", orderData);
        // Launched for a result with request code 12222, which the calling activity sees in
        // onActivityResult.
        act.startActivityForResult(intent, 12222);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
        }

        // Binding must follow setContentView and precede initViews, which uses the bound fields at
        // once.
        ButterKnife.bind(this);
        initViews();

        // After 700 ms BackgroundHandler gets what 1 and sets the parent background to translucent
        // gray.
        backgroundHandler.sendEmptyMessageDelayed(1, 700);
    }

    /**
     * Each star maps to updateStars with its position, e.g. tapping the third star calls
     * updateStars(3); initViews gives this listener only to the five stars and the commit text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_comment_1:
                updateStars(1);
                break;
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.iv_comment_2:
                updateStars(2);
                break;
            case R.id.iv_comment_3:
                updateStars(3);
                break;
            case R.id.iv_comment_4:
                updateStars(4);
                break;
            case R.id.iv_comment_5:
                updateStars(5);
                break;
            // With score still 0, a toast asks for a rating first and nothing is sent.
            case R.id.tv_commit_comment:
                if (score == 0)
                    Toast.makeText(this, "请先评价", Toast.LENGTH_SHORT).show();
                else
                    submitComment();
                break;
        }
    }

    /**
     * Clears the dim background before finishing, then plays no enter animation and exit_fade_acc
     * as the exit animation.
     */
    @Override
    public void finish() {
        mLlParentBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        super.finish();
        overridePendingTransition(0, R.anim.exit_fade_acc);
    }

    /**
     * Each block below checks orderData and its parts for null on its own, so a missing coupon or
     * icon just leaves that view as the layout has it.
     */
    private void initViews() {
        mIvComment1.setOnClickListener(this);
        mIvComment2.setOnClickListener(this);
        mIvComment3.setOnClickListener(this);
        mIvComment4.setOnClickListener(this);
        mIvComment5.setOnClickListener(this);
        mTvCommitComment.setOnClickListener(this);


        // Shows five empty stars; index 0 returns early, so score stays 0 and no animation runs.
        updateStars(0);

        orderData = (OrderIndexCommentBean.DataEntity) getIntent().getSerializableExtra("order_index_comment_data");

        if (orderData != null && orderData.getCoupon() != null)
        {
            if (!StringUtils.isEmpty(orderData.getCoupon().getImages())){
                ImageLoader.loadImageWithPlaceholder(orderData.getCoupon().getImages(), mIvCoupon, R.drawable.img_coupon_5);

            }
            // The price gets a 元 suffix, e.g. money "10" shows as 10元; an empty money value leaves
            // the text unchanged.
            if (!StringUtils.isEmpty(orderData.getCoupon().getMoney())) {
                mTvCouponPrice.setText(orderData.getCoupon().getMoney() + "元");
            }
        }
        // showServiceInfo, called below, may set a bundled icon on this same view for some sid
        // values.
        if (orderData != null && orderData.getSid_ico() != null && !StringUtils.isEmpty(orderData.getSid_ico())) {
            ImageLoader.loadImageWithPlaceholder(orderData.getSid_ico(),
                    mIvServicePic, R.drawable.icon_checked);
        }
        // The service texts and the option grid both depend on comment_option being present, so
        // without options the service detail, goods and title texts are not filled either.
        if (orderData != null && orderData.getComment_option() != null) {
            showServiceInfo(orderData);

            commentAdapter = new CommentOptionAdapter(this, orderData.getComment_option(), 4, mGridviewComment, R.layout.item_textview_evaluate);
            mGridviewComment.setAdapter(commentAdapter);
        }
    }

    /**
     * Builds the rating request from score, order id and the ticked options and hands it to
     * HttpClient.request with an EvaluateOrderCallback; without order data it closes the page
     * instead.
     */
    private void submitComment() {
        if (score == 0) {
            Toast.makeText(this, "请先评价", Toast.LENGTH_SHORT).show();
        } else if (orderData != null)
        {
            Map<String, String> params = new HashMap<String, String>();
            JSONArray optionArray = new JSONArray();
            // The options parameter is added only when an adapter and its selected list exist;
            // otherwise the request carries just order_id and score.
            if (commentAdapter != null && commentAdapter.getSelectedOptions() != null)
            {
                List<CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity> selectedOptions = commentAdapter.getSelectedOptions();
                for (int index = 0; index < selectedOptions.size(); index++) {
                    CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity option = selectedOptions.get(index);
                    // Only entries whose isSelect is true are included, each as an object with a
                    // single id key.
                    if (option.isSelect()) {
                        JSONObject o = new JSONObject();
                        try {
                            o.put("id", option.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        optionArray.put(o);
                    }
                }
                // Sent as the JSON array's text, which is an empty array when nothing is ticked.
                params.put("options", optionArray.toString());
            }
            params.put("order_id", orderData.getOrder_id());
            // score goes as its decimal text, e.g. 4 becomes "4".
            params.put("score", "" + score);

            HttpClient.request("http://app.host.example/api/v2/order/add_comment.php", new EvaluateOrderCallback(this), params);
        } else
        {
            finish();
        }
    }

    private void showServiceInfo(OrderIndexCommentBean.DataEntity order) {
        // Only sid 1, 2, 9 and 10 set a bundled icon, with 2 and 9 sharing one; any other sid
        // leaves the current image.
        switch (order.getSid()){
            case 1:
                mIvServicePic.setImageResource(R.drawable.icon_shouye_baoyang);
                break;
            case 2:
                mIvServicePic.setImageResource(R.drawable.icon_shouye_weixiu);
                break;
            case 9:
                mIvServicePic.setImageResource(R.drawable.icon_shouye_weixiu);
                break;
            case 10:
                mIvServicePic.setImageResource(R.drawable.icon_jiajuweixiu);
                break;
        }
        mTvServiceDetail.setText(order.getSid_name()+"服务");
        // Goods names are joined with 、 and no separator before the first one. For example, [A, B,
        // C] gives A、B、C, and an empty list gives an empty string.
        String goodsTitle = "";
        for (int j = 0; j < order.getGoods_name().size(); j++)
        {
            if (j == 0){
                goodsTitle+=order.getGoods_name().get(j);
            }else{
                goodsTitle +="、" + order.getGoods_name().get(j);
            }
        }
        mTvServiceType.setText(goodsTitle);
        mTvCommentTitle.setText("给"+order.getMaster_realname()+"师傅评分");
    }


    /**
     * Paints the first index stars filled and the rest empty, then runs the animation for the
     * change from the old score to index. It then stores index as score and resets the option grid
     * for it.
     */
    private void updateStars(int index) {
        // Tapping the star that is already selected does nothing; 0 always passes, so the reset
        // can run while score is already 0.
        if (index != score || index == 0)
        {
            switch (index) {
                case 0:
                    // resetting only clears the stars; score and panels stay untouched
                    mIvComment1.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment2.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment3.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment4.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment5.setImageResource(R.drawable.icon_pingjia_xing1);
                    return;
                case 1:
                    mIvComment1.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment2.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment3.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment4.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment5.setImageResource(R.drawable.icon_pingjia_xing1);
                    break;
                case 2:
                    mIvComment1.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment2.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment3.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment4.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment5.setImageResource(R.drawable.icon_pingjia_xing1);
                    break;
                case 3:
                    mIvComment1.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment2.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment3.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment4.setImageResource(R.drawable.icon_pingjia_xing1);
                    mIvComment5.setImageResource(R.drawable.icon_pingjia_xing1);
                    break;
                case 4:
                    mIvComment1.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment2.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment3.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment4.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment5.setImageResource(R.drawable.icon_pingjia_xing1);
                    break;
                case 5:
                    mIvComment1.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment2.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment3.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment4.setImageResource(R.drawable.icon_pingjia_xing2);
                    mIvComment5.setImageResource(R.drawable.icon_pingjia_xing2);
                    break;
            }

            // Must run before score is overwritten, since it compares the old value with the new
            // one.
            animateTransition(score, index);

            score = index;

            // Clears earlier option picks, hands the new score to selectGroup and redraws the
            // grid; this is skipped when there are no options.
            if (commentAdapter != null) {
                commentAdapter.clearSelection();
                commentAdapter.selectGroup(score);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Acts only when the rating starts from 0 or crosses the 4-star line: 0 to any star, 1–3 to
     * 4–5, or 4–5 to 1–3. A move within one side, e.g. 2 to 3 or 5 to 4, does nothing.
     */
    private void animateTransition(int previous, int current) {
        if (current >= 4 && previous < 4 && previous >= 0 ||
                ((previous == 0 || previous >= 4) && current < 4)) {
            // The first rating shows the detail panel and grows the background over 500 ms, and
            // every later crossing animates it over 300 ms; both target 395 dp.
            if (previous == 0 && current != 0) {
                showDetailPanel();
                animateBgHeight(395, 500);
            } else {
                animateBgHeight(395, 300);
            }

        }
    }

    private void animateBgHeight(int height, @SuppressWarnings("SameParameterValue") int duration) {
        // Starts from mLlBg's current measured height, which is 0 if it has not been measured. The
        // end is the height in dp converted to pixels. Each animated value goes to
        // BgHeightUpdateListener, and the animation events go to EvaluateAnimatorListener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mLlBg.getMeasuredHeight(), DisplayUtils.dipToPx(height));
        valueAnimator.addUpdateListener(new BgHeightUpdateListener(this));

        valueAnimator.setDuration(duration);
        valueAnimator.addListener(new EvaluateAnimatorListener(this));
        valueAnimator.start();
    }

    /**
     * Makes the commit text and the detail panel visible.
     */
    private void showDetailPanel() {
        mTvCommitComment.setVisibility(View.VISIBLE);
        mLlDetail.setVisibility(View.VISIBLE);

        // Animates from 70 dp down to -102 dp in pixels over 500 ms, passing each value to
        // ContentMarginUpdateListener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(DisplayUtils.dipToPx(70.0F), DisplayUtils.dipToPx(-102.0F));
        valueAnimator.addUpdateListener(new ContentMarginUpdateListener(this));
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }



    /**
     * The back key only shows a toast asking for the rating and skips super.onKeyDown, so the
     * default back handling is not started here; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
            Toast.makeText(this, "请先提交评价!", Toast.LENGTH_SHORT).show();
        else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    class BackgroundHandler extends Handler
    {
        public BackgroundHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            // Only message 1, the one sent from onCreate, changes the background.
            if (msg.what == 1)
            {
                mLlParentBg.setBackgroundColor(getResources().getColor(R.color.background_gray_translucent_60));
            }
        }
    }
}
