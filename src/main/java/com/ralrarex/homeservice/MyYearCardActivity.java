/*
 * Shows the user's year cards and lets them activate or buy one. onCreate binds views, sets the
 * title and click listeners, then requests the card data, whose response goes to a callback given
 * this activity. showYearCard switches between the card list and the no-card panel, and shows or
 * hides the activation panel depending on has_buy. Activation sends the typed card number to the
 * server. Tapping a list row opens the detail screen for that card, using the yearCardInfo field,
 * which must already hold the loaded data.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.adapter.YearCardAdapter;
import com.ralrarex.homeservice.bean.MyYeardCardInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class MyYearCardActivity extends BaseSliderActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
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
    @Bind(R.id.iv_year_card_pic)
    ImageView mIvYearCardPic;
    @Bind(R.id.listview_yaer_card)
    ListView mListviewYaerCard;
    @Bind(R.id.ll_has_yead_card)
    LinearLayout mLlHasYeadCard;
    @Bind(R.id.et_year_card_num)
    EditText mEtYearCardNum;
    @Bind(R.id.tv_activate)
    TextView mTvActivate;
    @Bind(R.id.tv_buy_year_card)
    TextView mTvBuyYearCard;
    @Bind(R.id.ll_activate_year_card)
    LinearLayout mLlActivateYearCard;
    @Bind(R.id.ll_no_year_card)
    LinearLayout mLlNoYearCard;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyYearCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Read by onItemClick to map a row position to a card id. It must be non-null, with a list
     * matching the adapter's rows, before any row is tapped.
     */
    MyYeardCardInfoBean.DataEntity yearCardInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_year_card);
        ButterKnife.bind(this);

        // initViews runs first so the title and listeners are in place before the request made in
        // initSlider can return.
        initViews();
        initSlider();
    }

    final void initSlider() {
        loadYearCard();
    }

    final void loadYearCard() {
        // Opens the loading dialog and sends the request with no parameters.
        showLoadingDialog();
        HttpClient.request("http://app.example/api/v2/yearcard/get_user_yearcard.php", new MyYearCardInfoCallback(this));
    }

    /**
     * has_buy 0 hides the activation panel, and 1 shows it and registers the activate and buy
     * listeners again; any other value leaves the panel as it was. A null or empty list shows the
     * no-card panel. Otherwise the list gets a new YearCardAdapter on each call, and row taps go
     * to onItemClick. dataEntity must not be null.
     */
    void showYearCard(MyYeardCardInfoBean.DataEntity dataEntity) {
        if (dataEntity.getHas_buy() == 0) {
            mLlActivateYearCard.setVisibility(View.GONE);
        } else if (dataEntity.getHas_buy() == 1) {
            mLlActivateYearCard.setVisibility(View.VISIBLE);
            mTvActivate.setOnClickListener(this);
            mTvBuyYearCard.setOnClickListener(this);
        }

        if (dataEntity.getList() == null || dataEntity.getList().size() == 0) {
           mLlHasYeadCard.setVisibility(View.GONE);
           mLlNoYearCard.setVisibility(View.VISIBLE);
        } else {
            mLlHasYeadCard.setVisibility(View.VISIBLE);
            mLlNoYearCard.setVisibility(View.GONE);
            mListviewYaerCard.setAdapter(new YearCardAdapter(mListviewYaerCard, dataEntity.getList(), this));
            mListviewYaerCard.setOnItemClickListener(this);
        }
    }

    private void initViews() {
        mTvActivityTitle.setText("轻松年卡");
        mIvLeftTitleButton.setOnClickListener(this);
        mIvYearCardPic.setOnClickListener(this);
        mTvActivate.setOnClickListener(this);
        mTvBuyYearCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by id among the four views registered in initViews; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.iv_year_card_pic:
                // 跳转到年卡介绍
                AndroidH5Activity.launch(this, "http://app.example/api/v2/get_html.php?name=yearcard", "年卡详情");
                break;
            case R.id.tv_activate:
                activateCard();
                break;
            case R.id.tv_buy_year_card:
                // 跳转到年卡购买
                MaintainClassifyActivity.startWithType(this, 2);
                break;
            default:
                break;
        }
    }

    private void activateCard() {
        // TextUtils.isEmpty treats only null or zero length as empty, so input made only of spaces
        // is sent unchanged. The value goes out under the key cart_sn.
        String cardNum = mEtYearCardNum.getText().toString();

        if (TextUtils.isEmpty(cardNum)) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("cart_sn", cardNum);
            showLoadingDialog();
            HttpClient.requestWithParams("http://app.example/api/v2/yearcard/acrive_yearcard.php", new MyYearCardActivateCallback(this), params);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes yearCardInfo's list directly, so that list must be the one the adapter
        // shows. A shorter list throws IndexOutOfBoundsException.
        MyYearCardDetailActivity.start(this, yearCardInfo.getList().get(position).getId());
    }

    @Override
    public void finish() {
        super.finish();
    }
}
