/*
 * Shows a rating screen for one order. The caller passes an order id; the screen requests options
 * for that order, lets the user pick one to five stars, option tags and a text, and posts them.
 * onCreate sets the layout, binds views, reads the id and wires clicks in initView, then starts
 * the options request. score is shared state that setScore changes and submitComment sends, and
 * commentAdapter ties the star score to which option group is selected.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.CommentOptionAdapter;
import com.ralrarex.homeservice.bean.CommentInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseSliderActivity implements View.OnClickListener {


    /**
     * Starts the screen for a result with request code 1, so the caller's onActivityResult sees
     * that code. The id travels under the "order_id" extra, which initView reads back with the
     * same key. SINGLE_TOP reuses an instance already on top instead of stacking another.
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("order_id", orderId);

        context.startActivityForResult(intent, 1);
    }

    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;

    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;

    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;

    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;

    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;

    @Bind(R.id.iv_service_pic)
    ImageView mIvServicePic;

    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;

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

    @Bind(R.id.gridview_comment)
    NoScrollGridView mGridviewComment;

    @Bind(R.id.tv_comment_content)
    TextView mTvCommentContent;

    @Bind(R.id.et_comment)
    EditText mEtComment;

    @Bind(R.id.tv_commit_comment)
    TextView mTvCommitComment;

    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;

    /**
     * Holds the option-tag adapter. setScore checks it for null, but submitComment calls it
     * directly, so it has to be set before the user can submit.
     */
    CommentOptionAdapter commentAdapter;

    @Bind(R.id.tv_service_item)
    TextView mTvServiceItem;

    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;

    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    /**
     * Current star count: initView sets 5, star taps set 1 to 5, and submitComment sends it as a
     * decimal string.
     */
    private int score;
    /**
     * Read from the launching intent in initView; it is sent as "oid" when loading and as
     * "order_id" when submitting.
     */
    String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife.bind finds views in it,
        // binding must finish before initView touches the fields, and initView must store orderId
        // before initSlider sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        initView();
        initSlider();


    }


    final void initSlider() {
        loadCommentOptions();
    }

    private void loadCommentOptions() {
        // The loading dialog opens before the request; the callback is given this activity so it
        // can act on the screen when the reply arrives.
        showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put("oid", orderId);
        HttpClient.request("https://app.service.example/api/v2/order/get_comment_options.php", new OrderCommentInfoCallback(this), param);
    }


    /**
     * Fills the header from the loaded data. The service icon goes through ImageLoader with
     * icon_checked as its placeholder, the type name goes to its text view, and the goods names
     * are joined for the item line.
     */
    void showServiceInfo(CommentInfoBean data) {


        data.getData().getSid();
        ImageLoader.loadImageWithPlaceholder(data.getData().getSid_ico(), mIvServicePic, R.drawable.icon_checked);
        mTvServiceType.setText(data.getData().getSid_name());
        // Joins the names with "、" and no separator before the first, e.g. ["A", "B", "C"] gives
        // "A、B、C"; an empty list leaves the line blank.
        String services = "";
        for (int i = 0; i < data.getData().getGoods_name().size(); i++) {
            if (i == 0)
                services = services + data.getData().getGoods_name().get(i);
            else
                services = services + "、" + data.getData().getGoods_name().get(i);
        }
        mTvServiceItem.setText(services);

    }


    private void initView() {
        orderId = getIntent().getStringExtra("order_id");

        mTvActivityTitle.setText("评价");
        // The activity is the single listener for the back icon, all five stars and the submit
        // text; onClick tells them apart by view id.
        mIvLeftTitleButton.setOnClickListener(this);
        mIvComment1.setOnClickListener(this);
        mIvComment2.setOnClickListener(this);
        mIvComment3.setOnClickListener(this);
        mIvComment4.setOnClickListener(this);
        mIvComment5.setOnClickListener(this);
        mTvCommitComment.setOnClickListener(this);
        // Runs while commentAdapter is still null, so only the star images and the score field
        // change here.
        setScore(5);//默认5星好评
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;


            case R.id.iv_comment_1:
                setScore(1);
                break;

            case R.id.iv_comment_2:
                setScore(2);
                break;

            case R.id.iv_comment_3:
                setScore(3);
                break;

            case R.id.iv_comment_4:
                setScore(4);
                break;

            case R.id.iv_comment_5:
                setScore(5);
                break;

            case R.id.tv_commit_comment:
                // A score of 0 blocks the request and shows a short toast instead.
                if (score == 0)
                    Toast.makeText(this, "请先评价", Toast.LENGTH_SHORT).show();
                else
                    submitComment();
                break;
        }

    }



    private void submitComment() {
        showLoadingDialog();
        // Keeps only options whose isSelect() is true, each wrapped as an object with one "id"
        // key. For example, two picked options give a two-element array of {"id": …} objects, and
        // none picked serializes as "[]".
        JSONArray options_id = new JSONArray();
        List<CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity> selectedOptions = commentAdapter.getSelectedOptions();

        for (int i = 0; i < selectedOptions.size(); i++) {

            CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity option = selectedOptions.get(i);
            if (option.isSelect()) {
                JSONObject obj_id = new JSONObject();
                try {
                    obj_id.put("id", option.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                options_id.put(obj_id);
            }
        }

        // All parameters are strings: the options array goes as its JSON text, the comment as
        // typed (possibly empty), and the score through concatenation, e.g. 4 becomes "4".
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("desc", mEtComment.getText().toString());
        params.put("options", options_id.toString());
        params.put("score", "" + score);

        HttpClient.request("https://app.service.example/api/v2/order/add_comment.php", new OrderCommentSubmitCallback(this), params);

    }


    /**
     * Lights the first score stars with icon_pingjia_xing2 and leaves the rest as
     * icon_pingjia_xing1, e.g. 3 gives xing2 on stars 1–3 and xing1 on stars 4–5. A value outside
     * 0–5 changes no image but is still stored.
     */
    private void setScore(int score) {


        switch (score) {
            case 0:
                mIvComment1.setImageResource(R.drawable.icon_pingjia_xing1);
                mIvComment2.setImageResource(R.drawable.icon_pingjia_xing1);
                mIvComment3.setImageResource(R.drawable.icon_pingjia_xing1);
                mIvComment4.setImageResource(R.drawable.icon_pingjia_xing1);
                mIvComment5.setImageResource(R.drawable.icon_pingjia_xing1);
                break;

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
        // The field is updated before the adapter step below, which reads this.score, so the
        // adapter sees the new value.
        this.score = score;
        // When an adapter is present, earlier picks are cleared, the group matching the new score
        // is selected and the list is redrawn, so changing the stars discards tags picked before.
        if (commentAdapter != null) {
            commentAdapter.clearSelection();
            commentAdapter.selectGroup(this.score);
            commentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Adds nothing of its own; the screen closes through the superclass.
     */
    @Override
    public void finish() {

        super.finish();
    }


}
