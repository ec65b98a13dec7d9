/*
 * Shows a two-tab price table for one goods id. start puts the id in the intent and onCreate binds
 * the views. initViews then sizes the tab underline, reads the id and selects the first tab.
 * loadData posts the id to the price-list endpoint with a callback holding this activity, and
 * initListeners attaches the pager and radio-group listeners. selectTab bridges the two controls,
 * mapping either a radio button id to a page or a page position back to a button.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.TariffPagerAdapter;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.view.MyLazyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TariffActivity extends BaseActivity implements View.OnClickListener{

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
    @Bind(R.id.rb_repair_fee)
    RadioButton mRbRepairFee;
    @Bind(R.id.rb_parts)
    RadioButton mRbParts;
    @Bind(R.id.tariff_viewpager)
    MyLazyViewPager mTariffViewpager;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.view_split)
    View mViewSplit;
    @Bind(R.id.view_bottom_line)
    View mViewBottomLine;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;

    /**
     * Filled in initViews from the first element of DisplayUtils.getScreenSize; it stays 0 until
     * then.
     */
    int screenWidth = 0;
    /**
     * Fixed at 2 in initViews, matching the two radio buttons and the two cases in selectTab.
     */
    int tabCount = 0;
    private long lastClickTime = 0;
    private String goodsId;

    private TariffPagerAdapter pagerAdapter;
    /**
     * Read by TariffFragmentAdapter; while it is null the adapter reports no pages.
     */
    ArrayList<BaseFragment> fragments;

    public static void start(Context context,String goodsId){
        Intent intent = new Intent(context,TariffActivity.class);
        intent.putExtra("goods_id",goodsId);
        context.startActivity(intent);
    }

    /**
     * Order matters: initViews sets goodsId before loadData sends it, and the listeners are
     * attached last, so the initial selectTab(0, 0) check does not reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff);
        ButterKnife.bind(this);
        initViews();
        loadData();
        initListeners();
    }

    private void initListeners(){
        mTariffViewpager.setOnPageChangeListener(new TariffPageChangeListener(this));
        mRadioGroup.setOnCheckedChangeListener(new TariffCheckedChangeListener(this));
    }

    // A non-zero button id selects its page; otherwise the page position selects its button.
    void selectTab(int buttonId,int position){
        if(buttonId != 0){
            // Button to page: rb_parts gives page 1, while rb_repair_fee and any unknown id give
            // page 0.
            switch(buttonId){
                case R.id.rb_repair_fee:
                    position = 0;
                    break;
                case R.id.rb_parts:
                    position = 1;
                    break;
                default:
                    position = 0;
                    break;
            }
            mTariffViewpager.setCurrentItem(position);
        }else {
            // Page to button: 0 checks rb_repair_fee, 1 checks rb_parts, and any other position
            // passes 0 to check.
            switch(position){
                case 0:
                    buttonId = R.id.rb_repair_fee;
                    break;
                case 1:
                    buttonId = R.id.rb_parts;
                    break;
                default:
                    buttonId = 0;
                    break;
            }
            mRadioGroup.check(buttonId);
        }
    }

    private void loadData(){
        requestPrices();
    }

    final void requestPrices(){
        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        // goodsId is null if the activity was started without the goods_id extra.
        params.put("goods_id",goodsId);
        HttpClient.post("http://app.service.example/" + "api/v2/fix/get_goods_price_lists.php",new TariffInfoCallback(this),params);
    }

    private void initViews(){
        screenWidth = DisplayUtils.getScreenSize(this)[0];
        tabCount = 2;
        ViewGroup.LayoutParams params = mViewBottomLine.getLayoutParams();
        // Gives the underline one tab's share of the width, e.g. 1080 px / 2 tabs = 540 px.
        params.width = screenWidth / tabCount;
        mViewBottomLine.setLayoutParams(params);

        goodsId = getIntent().getStringExtra("goods_id");

        mTvActivityTitle.setText("价格表");
        mIvLeftTitleButton.setOnClickListener(this);

        selectTab(0, 0);
    }

    private void setCurrentPage(int position) {
        // Smooth-scrolls to the page, then asks pagerAdapter to refresh.
        mTariffViewpager.setCurrentItem(position, true);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * initViews registers this listener on the back button; the radio cases move the pager with
     * animation and then check the matching button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.rb_repair_fee:
                setCurrentPage(0);
                mRbRepairFee.setChecked(true);
                break;
            case R.id.rb_parts:
                setCurrentPage(1);
                mRbParts.setChecked(true);
                break;
        }
    }

    class TariffFragmentAdapter extends FragmentStatePagerAdapter {
        public TariffFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is not yet built; getItem relies on position staying below
            // this count.
            return fragments != null ? fragments.size() : 0;
        }
    }
}
