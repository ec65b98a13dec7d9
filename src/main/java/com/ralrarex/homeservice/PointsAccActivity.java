/*
 * Shows a screen with a title bar and a load-error area, and starts a network request for a goods
 * list when it is created. onCreate sets the layout, binds the annotated view fields, and then
 * calls loadGoodsList. That method shows a loading dialog and passes the response handling to a
 * PointsRepairInfoCallback built around this activity. A click on the left title button closes the
 * screen.
 */
package com.ralrarex.homeservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PointsAccActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding searches it for
        // each required id. All seven bound ids must therefore exist in activity_message.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initSlider();
        /**
         * 加载数据
         */
        loadGoodsList();
    }

    private void initSlider() {
    }

    /**
     * 描述：网络请求
     * */
    final void loadGoodsList() {
        // The dialog appears before the request is sent. The callback receives this activity, so
        // it keeps a reference to it.
        showLoadingDialog();
        // The request carries no parameters, because the map is left empty.
        Map<String, String> params = new HashMap<String, String>();
        HttpClient.request("http://api-host.example//api/v2/fix/get_goods_lists.php", new PointsRepairInfoCallback(this), params);
    }

    /**
     * 绑定数据
     */
    void bindRepairInfo(RepairInfoBean result) {
    }

    @Override
    public void onClick(View v) {
        // Only the left title button id is handled. Any other view id goes to default and is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            default:
                break;
        }
    }
}
