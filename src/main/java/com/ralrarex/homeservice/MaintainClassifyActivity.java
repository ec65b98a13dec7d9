/*
 * Shows the appliance maintenance screen: a title bar, a radio-group tab strip with a sliding
 * underline, and a MyLazyViewPager whose pages are a package fragment, a single-item fragment and,
 * when enabled, a year-card fragment. The static start helpers put extras and flags on the intent
 * and set the shared static sReturnToMain. Each onResume rereads the year-card extra, resizes the
 * tabs and underline, then adds or removes the third page in the list the adapter reads. Tabs and
 * pager stay in step through selectTab, and leaving by the title button or back key reopens
 * MainActivity when sReturnToMain is set.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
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

import com.ralrarex.homeservice.Fragment.MaintainPackageFragment;
import com.ralrarex.homeservice.Fragment.MaintainSingleFragment;
import com.ralrarex.homeservice.Fragment.MaintainYearCardFragment;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.BaseFragmentActivity;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.MyLazyViewPager;

import java.util.ArrayList;

public class MaintainClassifyActivity extends BaseFragmentActivity implements View.OnClickListener {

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
    @Bind(R.id.rb_maintain_package)
    RadioButton mRbMaintainPackage;
    @Bind(R.id.rb_maintain_single_item)
    RadioButton mRbMaintainSingleItem;
    @Bind(R.id.rb_maintain_year_card)
    RadioButton mRbMaintainYearCard;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.view_split)
    View mViewSplit;
    @Bind(R.id.view_bottom_line)
    View mViewBottomLine;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.maintain_viewpager)
    MyLazyViewPager mMaintainViewpager;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;
    private int mOffscreenLimit = 3;
    /**
     * 控制是否显示年卡
     */
    private boolean mHasYearCard = false;
    /**
     * Used to size and offset the tab underline; both are set in setupTitleAndTabs before
     * setupFragments reads them.
     */
    int mScreenWidth = 0;
    int mTabCount = 0;
    /**
     * ViewPager页面数据接口，设置年卡显示后将添加年卡页面
     */
    private ArrayList<BaseFragment> mFragments;
    /**
     * 非0时默认选中年卡tab
     */
    private int mType;
    private long mLastTime = 0;
    MaintainPagerAdapter mPagerAdapter;
    private static int sDefaultPosition = 0;

    private static String sCityKey = "city";
    /**
     * Static, so shared by all instances: each start helper overwrites it, and the back paths
     * clear it after opening MainActivity.
     */
    static boolean sReturnToMain = false;

    /**
     * 添加Flag启动
     *
     * @param context
     */
    public static void startWithTaskFlags(Context context,boolean mReturnTOMain) {
        // No extras are added, so onResume leaves mHasYearCard as it was (false on a new instance)
        // and only two tabs show.
        Intent intent = new Intent(context, MaintainClassifyActivity.class);
        sReturnToMain = mReturnTOMain;
        if (mReturnTOMain){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    public static void startWithYearCard(Context context, boolean hasYearCard, boolean mReturnTOMain) {
        Intent intent = new Intent(context, MaintainClassifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_yearcard", hasYearCard);
        sReturnToMain = mReturnTOMain;
        if (mReturnTOMain){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Always enables the year card and never returns to MainActivity; a nonzero type makes the
     * first setup select the year-card tab.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, MaintainClassifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("has_yearcard", true);
        sReturnToMain = false;
        context.startActivity(intent);
    }

    /**
     * Listeners are attached once here, after binding. Tab and page setup runs in onResume, so it
     * repeats on every return to the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_classify);
        ButterKnife.bind(this);

        setListeners();
    }

    @Override
    protected void onResume() {
        // 接收是否配置有年卡
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mHasYearCard = bundle.getBoolean("has_yearcard", false);
            }
        }

        // Order matters: setupTitleAndTabs sets mType, mTabCount and mScreenWidth, which
        // setupFragments uses for the underline offset.
        setupTitleAndTabs();
        setupFragments();
        super.onResume();
        AnalyticsUtils.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.pause(this);
    }

    private void setupTitleAndTabs() {
        mType = getIntent().getIntExtra("type", 0);
        mTvActivityTitle.setText("家电保养");

        // 按屏幕宽度和tab数设置底部横线宽度
        mScreenWidth = DisplayUtils.getScreenSize(this)[0];
        // For example, a 1080-pixel-wide screen with the year card gives three tabs and a
        // 360-pixel underline; without it, two tabs and 540.
        if (mHasYearCard) {
            mTabCount = 3;
            mRbMaintainYearCard.setVisibility(View.VISIBLE);
        } else {
            mTabCount = 2;
            mRbMaintainYearCard.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = mViewBottomLine.getLayoutParams();
        layoutParams.width = mScreenWidth / mTabCount;
        mViewBottomLine.setLayoutParams(layoutParams);

        mIvLeftTitleButton.setOnClickListener(this);
    }

    private void setListeners() {
        mMaintainViewpager.setOnPageChangeListener(new MaintainClassifyPageListener(this));
        mRadioGroup.setOnCheckedChangeListener(new MaintainClassifyTabListener(this));
    }

    /**
     * @param checkedId     used on click listener
     * @param viewPagerItem used passive to listener
     */
    void selectTab(int checkedId, int viewPagerItem) {
        int item = 0;
        if (checkedId != 0) {
            switch (checkedId) {
                case R.id.rb_maintain_package:
                    break;
                case R.id.rb_maintain_single_item:
                    item = 1;
                    break;
                case R.id.rb_maintain_year_card:
                    item = 2;
                    break;
            }
            mMaintainViewpager.setCurrentItem(item);
        } else {
            switch (viewPagerItem) {
                case 0:
                    item = R.id.rb_maintain_package;
                    break;
                case 1:
                    item = R.id.rb_maintain_single_item;
                    break;
                case 2:
                    item = R.id.rb_maintain_year_card;
                    break;
            }
            mRadioGroup.check(item);
        }
    }

    private void setupFragments() {
        // Captured before the adapter is created, so the initial tab selection below happens only
        // on the first resume.
        boolean isFirstSetup = mPagerAdapter == null;
        if (mPagerAdapter == null) {
            mPagerAdapter = new MaintainPagerAdapter(getSupportFragmentManager());
            // The adapter is attached before mFragments exists, which is why getCount treats a
            // null list as zero pages.
            mMaintainViewpager.setAdapter(mPagerAdapter);
        }

        // 存储ViewPager页面数据
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(new MaintainPackageFragment());
            mFragments.add(new MaintainSingleFragment());
        }

        // 配置了年卡显示
        if (mHasYearCard && mPagerAdapter.getCount() != 3) {
            mFragments.add(new MaintainYearCardFragment());
            mPagerAdapter.notifyDataSetChanged();
        }

        // 没有配置年卡显示
        if (!mHasYearCard && mPagerAdapter.getCount() == 3) {
            // Index 2 is the year-card page, present only when the count is 3.
            mFragments.remove(2);
            mPagerAdapter.notifyDataSetChanged();
        }

        // 点击指定页面
        if (isFirstSetup && mType != 0) {
            selectTab(R.id.rb_maintain_year_card, 0);
            mRbMaintainYearCard.setChecked(true);


            // 移动底部横线
            int transLatorNum = mType * mScreenWidth / mTabCount;
            View rvParent = (View) mViewBottomLine.getParent();
            rvParent.scrollTo(-transLatorNum, mViewBottomLine.getScrollY());
        } else if (isFirstSetup) {
            selectTab(0, 0);
        }
    }

    /**
     * Returns the stored fragment instances from mFragments instead of creating new ones. The list
     * is therefore the single source of pages, and any change to it must be followed by
     * notifyDataSetChanged.
     */
    class MaintainPagerAdapter extends FragmentStatePagerAdapter {

        public MaintainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return (mFragments != null) ? mFragments.size() : 0;
        }
    }

    /**
     * Unlike selectTab, this scrolls with animation.
     */
    private void selectPage(int position) {
        mMaintainViewpager.setCurrentItem(position, true);
    }

    /**
     * setupTitleAndTabs registers this listener on the left title button. That button tracks a
     * back event and finishes, first opening MainActivity at 0 and clearing the flag when
     * sReturnToMain is set. The radio cases scroll the pager and check the matching button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                if (sReturnToMain){
                    MainActivity.launch(this, 0);
                    sReturnToMain = false;
                }
                PushRouter.getInstance().trackEvent(this, "click_maintain", "maintain_back", "返回");
                finish();
                break;
            case R.id.rb_maintain_package:
                selectPage(0);
                mRbMaintainPackage.setChecked(true);
                break;
            case R.id.rb_maintain_single_item:
                selectPage(1);
                mRbMaintainSingleItem.setChecked(true);
                break;
            case R.id.rb_maintain_year_card:
                selectPage(2);
                mRbMaintainYearCard.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // The event is tracked before branching. When sReturnToMain is set, the key is
            // consumed by opening MainActivity, clearing the flag and finishing; otherwise the
            // default back handling runs.
            case KeyEvent.KEYCODE_BACK:
                PushRouter.getInstance().trackEvent(this, "click_maintain", "maintain_back", "返回");
                if (sReturnToMain){
                    MainActivity.launch(this, 0);
                    sReturnToMain = false;
                    finish();
                    ret = true;
                }else {
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
