/*
 * Shows the notice center. onCreate sets the layout, binds the views, sets the title, requests
 * notices for the stored city tag, and then wires the back button. The response reaches
 * showNotices through MessageNoticeCallback, which is given this activity. showNotices either
 * fills the list with a new NoticeAdapter or shows the empty-state layout, and in both cases it
 * resets the home badge count to zero.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.Fragment.HomeFragment;
import com.ralrarex.homeservice.adapter.NoticeAdapter;
import com.ralrarex.homeservice.bean.NoticeData;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 通知中心
 */
public class MessageActivity extends BaseSliderActivity implements View.OnClickListener {

    /**
     * Launches with a plain intent and no extras, so the screen depends only on the stored city
     * tag.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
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
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.lv_message_list)
    ListView mLvMessageList;
    @Bind(R.id.ll_my_message_none)
    LinearLayout mLlMyMessageNone;
    /**
     * Assigned only in showNotices, so it stays null until notices with at least one entry arrive.
     */
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must follow setContentView, because the binder looks the views up in the layout just
        // set, and everything after this uses the bound fields.
        ButterKnife.bind(this);
        initSlider();
        loadNotices();
        initListener();
    }

    private void initSlider() {
        mTvActivityTitle.setText("通知中心");

        List<String> mData = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            mData.add("test" + String.valueOf(i));
        }

        // The adapter field has not been assigned yet at this point, so the list starts out
        // without data.
        mLvMessageList.setAdapter(adapter);

    }

    private void initListener() {
        mIvLeftTitleButton.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog first and then posts city_tag to the notices endpoint. The result
     * is delivered to MessageNoticeCallback, which holds this activity.
     */
    final void loadNotices() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("city_tag", AppPreferences.getInstance().getCityTag());
        HttpClient.request("http://app.example/api/v2/get_push_notices.php", new MessageNoticeCallback(this), params);
    }

    void showNotices(NoticeData noticeData) {
        // A null response, a null list and an empty list all go to the else branch, which hides
        // the list, shows the empty layout and keeps any earlier adapter.
        if (noticeData != null && noticeData.getData() != null && noticeData.getData().size() > 0) {
            mLvMessageList.setVisibility(View.VISIBLE);
            mLlMyMessageNone.setVisibility(View.GONE);
            adapter = new NoticeAdapter(this, noticeData.getData());
            mLvMessageList.setAdapter(adapter);
        } else {
            mLvMessageList.setVisibility(View.GONE);
            mLlMyMessageNone.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so opening this screen clears the badge even when there are no
        // notices.
        HomeFragment.setBadgeCount(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered with this listener, so every other id falls
            // through and is ignored.
            case R.id.iv_left_title_button:

                finish();
                break;
        }
    }
}
