/*
 * Hosts the order screen: a title bar, four radio-button tabs and a pager of four
 * OrderListFragment pages, one per tab type from 0 to 3. createView inflates and binds the layout,
 * sets up the title and tab indicator, and builds the pager. Only then does it install the
 * page-change and checked-change listeners, which route through syncTab so that the selected
 * button and the visible page follow each other. The fragment list is shared with the inner pager
 * adapter and rebuilt by initView. loadData fetches nothing and reports success at once.
 */
package com.ralrarex.homeservice.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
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

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.view.MyLazyViewPager;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment implements View.OnClickListener {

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
    @Bind(R.id.rb_wait_orders)
    RadioButton mRbWaitOrders;
    @Bind(R.id.rb_complete_orders)
    RadioButton mRbCompleteOrders;
    @Bind(R.id.rb_no_comment)
    RadioButton mRbNoComment;
    @Bind(R.id.rb_total_orders)
    RadioButton mRbTotalOrders;
    @Bind(R.id.ac_radio_group)
    RadioGroup mAcRadioGroup;
    @Bind(R.id.view_split)
    View mViewSplit;
    @Bind(R.id.view_bottom_line)
    View mViewBottomLine;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.appcenter_viewpager)
    MyLazyViewPager mAppcenterViewpager;
    @Bind(R.id.ll_my_order_none)
    LinearLayout mLlMyOrderNone;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    /**
     * Pages handed out by OrderPagerAdapter; this is null until setupPager runs and briefly during
     * initView's rebuild.
     */
    private ArrayList<BaseFragment> fragments;

    int screenWidth = 0;
    int tabCount = 0;


    @Override
    public View createView() {
        View view = LayoutInflater.from(ContextHelper.getContext()).
                inflate(R.layout.fragment_order_list, null);
        // Binding must happen before initTitleBar and the other calls, which all touch the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        setupPager();
        // Listeners are installed last, so the initial check done in initTitleBar fires no
        // checked-change listener.
        bindListeners();

        return view;
    }

    private void initTitleBar() {
        mTvActivityTitle.setText("我的订单");

        screenWidth = DisplayUtils.getScreenSize(ContextHelper.getContext())[0];
        tabCount = 4;
        ViewGroup.LayoutParams layoutParams = mViewBottomLine.getLayoutParams();
        // The indicator line width is one tab's share of the screen, e.g. 1080 px / 4 tabs = 270
        // px.
        layoutParams.width = screenWidth / tabCount;
        mViewBottomLine.setLayoutParams(layoutParams);

        mIvLeftTitleButton.setVisibility(View.GONE);

        // A checkId of 0 selects the index branch, so this checks the first tab's button.
        syncTab(0,0);
    }

    @Override
    protected void initView() {
        // Rebuilds the pages only if they were built before; while fragments is still null this
        // does nothing.
        if (null != fragments) {
            fragments.clear();
            fragments = null;
            setupPager();
        }
    }

    private void bindListeners() {
        mAppcenterViewpager
                .setOnPageChangeListener(new OrderPageChangeListener(this));

        mAcRadioGroup
                .setOnCheckedChangeListener(new OrderCheckedListener(this));
    }

    // With a checked button id, moves the pager to its page; otherwise checks the button for the page index.
    final void syncTab(int checkId, int index) {
        if (checkId != 0) {
            int position = 0;
            // Ids other than the four tab buttons keep position 0, so the pager goes to the first
            // page.
            switch (checkId) {
                case R.id.rb_wait_orders:
                    position = 0;
                    break;
                case R.id.rb_complete_orders:
                    position = 1;
                    break;
                case R.id.rb_no_comment:
                    position = 2;
                    break;
                case R.id.rb_total_orders:
                    position = 3;
                    break;
            }
            mAppcenterViewpager.setCurrentItem(position);
        } else {
            // Indexes 0 to 3 map to the buttons in the same order as the pages built in
            // setupPager.
            int id = 0;
            switch (index) {
                case 0:
                    id = R.id.rb_wait_orders;
                    break;
                case 1:
                    id = R.id.rb_complete_orders;
                    break;
                case 2:
                    id = R.id.rb_no_comment;
                    break;
                case 3:
                    id = R.id.rb_total_orders;
                    break;
            }
            mAcRadioGroup.check(id);
        }
    }

    private void setupPager() {
        fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));


        // The adapter is created and attached once; later rebuilds only notify it, and getItem
        // then reads the new list.
        if (null == pagerAdapter) {
            pagerAdapter = new OrderPagerAdapter(getActivity().getSupportFragmentManager());
            mAppcenterViewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

    }

    private OrderPagerAdapter pagerAdapter;

    /**
     * Reads the enclosing fragment's list directly, so it reflects whatever setupPager last
     * stored; getCount is 0 while the list is null.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return null == fragments ? 0 : fragments.size();
        }
    }


    private void setPagerItem(int position) {
        // Passing true animates the page change.
        mAppcenterViewpager.setCurrentItem(position, true);
    }

    /**
     * Each tab button moves the pager to its page and marks itself checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_wait_orders:
                setPagerItem(0);
                mRbWaitOrders.setChecked(true);
                break;
            case R.id.rb_complete_orders:
                setPagerItem(1);
                mRbCompleteOrders.setChecked(true);
                break;
            case R.id.rb_no_comment:
                setPagerItem(2);
                mRbNoComment.setChecked(true);
                break;
            case R.id.rb_total_orders:
                setPagerItem(3);
                mRbTotalOrders.setChecked(true);
                break;
        }
    }

    @Override
    public LoadingPager.LoadedResult loadData() {
        // Only dismisses the loading dialog; each OrderListFragment page loads its own orders.
        closeLoadingDialog();
        return LoadingPager.LoadedResult.SUCCESS;
    }
}
