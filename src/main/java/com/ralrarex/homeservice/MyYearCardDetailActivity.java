/*
 * Shows the details of one year card. start passes the card id as an "id" extra, and onCreate
 * binds views, reads that id, then sends it to a detail endpoint with a MyYearCardDetailCallback
 * built from this activity. showDetail fills the screen from a DataEntity: either one summary row
 * when the card has a usage limit, or one row per goods item. It then writes the remaining count,
 * card number, last-use date and a status line.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.MyYeardCardDetailInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class MyYearCardDetailActivity extends BaseSliderActivity implements View.OnClickListener {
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
    @Bind(R.id.tv_residue_count)
    TextView mTvResidueCount;
    @Bind(R.id.tv_year_card_num)
    TextView mTvYearCardNum;
    @Bind(R.id.tv_residue_year_card_data)
    TextView mTvResidueYearCardData;
    @Bind(R.id.tv_service_content)
    TextView mTvServiceContent;
    @Bind(R.id.ll_add_item)
    LinearLayout mLlAddItem;
    @Bind(R.id.tv_use_data)
    TextView mTvUseData;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;

    private String cardId;

    /**
     * The extra key must stay "id" because initViews reads the card id back under that key.
     */
    public static void start(Activity activity, String cardId) {
        Intent intent = new Intent(activity, MyYearCardDetailActivity.class);
        intent.putExtra("id", cardId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_year_card_details);
        // Binding must happen before initViews, which uses the bound fields. initViews must in
        // turn run before initSlider, because it sets cardId, which requestDetail sends.
        ButterKnife.bind(this);
        initViews();
        initSlider();
    }

    final void initSlider() {
        requestDetail();
    }

    private void requestDetail() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // If the intent carried no "id" extra, cardId is null when it is put here.
        params.put("id", cardId);
        HttpClient.sendRequest("http://app.example/api/v2/yearcard/get_user_yearcard_detail.php", new MyYearCardDetailCallback(this), params);
    }

    void showDetail(MyYeardCardDetailInfoBean.DataEntity data) {
        // Clears rows left by an earlier call, so loading the detail again does not stack
        // duplicate rows.
        mLlAddItem.removeAllViews();
        // A non-zero limit_num adds one item_year_card_detail_b row, with the limit and all_times
        // formatted through string resources; for example, limit 12 gives a single summary row. A
        // zero value falls through to the per-item branch.
        if (data.getLimit_num() != 0) {//有次数上限的年卡
            int maxTimes = data.getLimit_num();
            int allTimes = data.getAll_times();

            View view = LayoutInflater.from(this).inflate(R.layout.item_year_card_detail_b, null);
            TextView tvServiceContent = (TextView) view.findViewById(R.id.tv_service_content);
            TextView tvServiceMaxCount = (TextView) view.findViewById(R.id.tv_service_max_count);
            TextView tvYearServiceCount = (TextView) view.findViewById(R.id.tv_year_service_count);

            tvServiceContent.setText(data.getDesc());
            tvServiceMaxCount.setText(getString(R.string.text_service_max_count, maxTimes));
            tvYearServiceCount.setText(getString(R.string.text_year_service_count, allTimes));

            mLlAddItem.addView(view);
        } else {//按项目列出剩余次数
            // A null goods list adds no rows. Otherwise each entry adds one
            // item_year_card_detail_a row showing its name and remaining count, so two entries
            // give two rows.
            if (data.getGoods() != null) {
                for (int i = 0; i < data.getGoods().size(); i++) {
                    MyYeardCardDetailInfoBean.DataEntity.GoodsEntity entity = data.getGoods().get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.item_year_card_detail_a, null);
                    TextView tvServiceContent = (TextView) view.findViewById(R.id.tv_service_content);
                    TextView tvServiceCount = (TextView) view.findViewById(R.id.tv_service_count);
                    tvServiceContent.setText(entity.getName() + "保养剩余次数");
                    tvServiceCount.setText(entity.getLast_times() + "次");
                    mLlAddItem.addView(view);
                }
            }
        }
        // Concatenating with an empty string hands setText a String, whatever type the getter
        // returns.
        mTvResidueCount.setText("" + data.getLast_times());
        mTvResidueYearCardData.setText("有效期剩余:" + data.getLast_use_time());
        mTvYearCardNum.setText("卡号:" + data.getCart_sn());
        // isEmpty is true for both null and empty, so a missing date shows the not-yet-used text.
        if (TextUtils.isEmpty(data.getLast_use_time())) {
            mTvUseData.setText("最近使用日期:暂未使用");
        } else {
            mTvUseData.setText("最近使用日期:" + data.getLast_use_time());
        }

        // Replaces the validity text set above for statuses 0 to 4, with status 1 showing
        // expired_day as the days left. Any other status keeps the earlier text.
        switch (data.getStatus()) {
            case 0:
                mTvResidueYearCardData.setText("此卡未激活");
                break;
            case 1:
                mTvResidueYearCardData.setText("有效期剩余:" + data.getExpired_day() + "天");
                break;
            case 2:
                mTvResidueYearCardData.setText("此卡已冻结");
                break;
            case 3:
                mTvResidueYearCardData.setText("此卡已过期");
                break;
            case 4:
                mTvResidueYearCardData.setText("此卡已用完");
                break;
        }
    }


    private void initViews() {
        // Reads the extra written by start; requestDetail relies on this having run first.
        cardId = getIntent().getStringExtra("id");

        mTvActivityTitle.setText("轻松年卡使用详情");

        mIvLeftTitleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is registered with this listener, and clicking it closes the
        // screen.
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
        }
    }

}
