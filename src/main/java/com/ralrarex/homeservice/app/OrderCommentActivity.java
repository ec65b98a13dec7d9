/*
 * Lets the user rate one order with one to five stars, pick comment options from a list the server
 * supplies, add a free-text description and submit them. onCreate takes the order id from the
 * intent extra, builds the star row, the option list and its footer, then queues the options
 * request, whose response goes to CommentOptionsListener. Star taps go through setScore, which
 * keeps score and the star images in step, and the footer's submit view calls submitComment.
 * submitComment refuses to send while score is still 0; otherwise it posts the order id, the
 * score, the adapter's selected option ids as a JSON array and the description.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.CommentAdapter;
import com.ralrarex.homeservice.app.model.CommentItem;
import com.ralrarex.homeservice.app.utils.ClickUtils;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.Logger;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class OrderCommentActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Logging tag for failures while building the options JSON in submitComment.
     */
    private static final String TAG = OrderCommentActivity.class
            .getSimpleName();

    /**
     * Read once in onCreate from the extra key that both start methods write. getStringExtra
     * yields null when the extra is absent, and that value goes into the submit map unchanged.
     */
    private String orderId;
    /**
     * 0 means no star has been chosen yet, and submitComment rejects it; setScore only ever stores
     * 1 to 5.
     */
    private int score;

    /**
     * Index i holds star number i + 1; setScore relies on this order to fill the first num stars.
     */
    private ImageView[] starViews = new ImageView[5];

    CommentAdapter adapter;

    private ListView listView;
    private TextView submitView;
    private EditText descEdit;

    public static void start(Activity activity, String orderId) {
        Intent i = new Intent(activity, OrderCommentActivity.class);
        i.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        activity.startActivity(i);
    }

    /**
     * Sets the same extra as start, but the caller receives requestCode back in its
     * onActivityResult.
     */
    public static void startForResult(Activity activity, String orderId,
            int requestCode) {
        Intent i = new Intent(activity, OrderCommentActivity.class);
        i.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        orderId = getIntent().getStringExtra(
                "BUNDLE_KEY_ORDER_ID");

        initViews();
        loadOptions();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backView = findViewById(R.id.iv_left_title_button);

        titleView.setText(R.string.text_order_comment);
        backView.setOnClickListener(this);

        starViews[0] = (ImageView) findViewById(R.id.iv_comment_1);
        starViews[1] = (ImageView) findViewById(R.id.iv_comment_2);
        starViews[2] = (ImageView) findViewById(R.id.iv_comment_3);
        starViews[3] = (ImageView) findViewById(R.id.iv_comment_4);
        starViews[4] = (ImageView) findViewById(R.id.iv_comment_5);

        starViews[0].setOnClickListener(this);
        starViews[1].setOnClickListener(this);
        starViews[2].setOnClickListener(this);
        starViews[3].setOnClickListener(this);
        starViews[4].setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_comment_list);
        // The footer is inflated without a parent and added below the options, so the description
        // box and submit button scroll with the list.
        View footer = getLayoutInflater().inflate(
                R.layout.footer_comment_list, null);
        submitView = (TextView) footer.findViewById(R.id.tv_comment);
        descEdit = (EditText) footer.findViewById(R.id.et_comment_des);
        submitView.setOnClickListener(this);
        listView.addFooterView(footer);

        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        // The adapter also handles item clicks and keeps the selection that submitComment later
        // reads through getSelectedItems.
        listView.setOnItemClickListener(adapter);
    }

    private void loadOptions() {
        showLoadingDialog();
        // No parameters are sent; the response, typed by CommentItem[].class, goes to
        // CommentOptionsListener.
        DataRequest<CommentItem[]> request = new DataRequest<CommentItem[]>(
                "https://api.orders.example/android/v1/get_order_comment_options.php", null,
                new CommentOptionsListener(this), "data",
                CommentItem[].class);
        RequestManager.add(request);
    }

    @Override
    public void onClick(View v) {
        // Every click, back included, is dropped unless ClickUtils.isValidClick accepts the view.
        if (ClickUtils.isValidClick(v)) {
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
                case R.id.tv_comment:

                    submitComment();

                    break;
            }
        }
    }

    private void setScore(int num) {
        // Out-of-range values such as 0 or 6 leave score and the images unchanged. For num = 3,
        // stars 0 to 2 get the filled icon, and the second loop runs from 4 down to 3 to reset the
        // rest.
        if (num > 0 && num <= starViews.length) {
            score = num;
            for (int i = 0; i < num; i++) {
                starViews[i].setImageResource(R.drawable.icon_pingjia_xing2);
            }
            for (int i = starViews.length - 1; i >= num; i--) {
                starViews[i].setImageResource(R.drawable.icon_pingjia_xing1);
            }
        }
    }

    private void submitComment() {
        // A star rating is the only required input; the description and options may be empty.
        if (score == 0) {
            Toast.makeText(this, R.string.tip_please_select_order_star,
                    Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog();
            HashMap<String, String> requestData = new HashMap<String, String>();
            requestData.put("order_id", orderId);
            requestData.put("score", String.valueOf(score));
            if (adapter != null) {
                List<CommentItem> selected = adapter.getSelectedItems();

                // The options key is sent only when at least one item is selected. Any exception
                // while building the array is logged, and the comment is still submitted without
                // options.
                if (selected != null && selected.size() > 0) {
                    try {
                        JSONArray array = new JSONArray();
                        for (CommentItem item : selected) {
                            array.put(item.getId());
                        }
                        requestData.put("options", array.toString());
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage(), e);
                    }
                }
            }
            // The description is always sent, as an empty string when nothing was typed.
            requestData.put("desc", descEdit.getText().toString());
            // The reply is typed as String and handled by CommentSubmitListener.
            DataRequest<String> request = new DataRequest<String>(
                    "https://api.orders.example/android/v1/add_order_comment.php", requestData,
                    new CommentSubmitListener(this), "data",
                    String.class);
                    RequestManager.add(request);
        }
    }
}
