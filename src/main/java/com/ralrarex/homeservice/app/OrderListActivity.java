/*
 * Shows the user's orders on three ViewPager pages, chosen by radio-button tabs, with an underline
 * sized to one tab. onCreate reads the starting page, builds the fragments, tabs and pager in
 * initViews, then queues the order list request, whose result goes to OrderListListener;
 * onNewIntent queues it again. showOrders empties three lists, sorts each non-null order into one
 * of them by order_status, and hands each list to one fragment. selectTab moves the pager and
 * recolours the tabs, and both initViews and the tab clicks go through it.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.GuideViewPagerAdapter;
import com.ralrarex.homeservice.app.fragment.OrderListFragment;
import com.ralrarex.homeservice.bean.SimpleOrder;
import com.ralrarex.homeservice.framework.base.BaseFragmentActivity;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.ArrayList;

public class OrderListActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private ViewPager viewPager;
    private GuideViewPagerAdapter pagerAdapter;
    private RadioButton waitRadio, completeRadio, cancelRadio;
    private OrderListFragment waitFragment, cancelFragment, completeFragment;
    private LinearLayout emptyView;

    /**
     * Its width is set in initViews to one tab's share of the screen width.
     */
    View bottomLine;
    int screenWidth = 0;
    int tabCount = 0;

    /**
     * The same three list objects are cleared and refilled on every load rather than replaced.
     */
    private ArrayList otherOrders = new ArrayList();
    private ArrayList ongoingOrders = new ArrayList();
    private ArrayList finishedOrders = new ArrayList();

    private int initialPage = 0;

    /**
     * Opens the list on the given page. start does the same with page 0, and startClearTop sends
     * no page, which onCreate also reads as 0.
     */
    public static void startAtPage(Context context, int page) {
        Intent i = new Intent(context, OrderListActivity.class);
        i.putExtra("BUNDLE_KEY_PAGE_INDEX", page);
        context.startActivity(i);
    }

    public static void start(Context context) {
        Intent i = new Intent(context, OrderListActivity.class);
        i.putExtra("BUNDLE_KEY_PAGE_INDEX", 0);
        context.startActivity(i);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing instance may receive the intent in onNewIntent,
     * which reloads the orders but does not change the page.
     */
    public static void startClearTop(Context context) {
        Intent i = new Intent(context, OrderListActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Does not start this activity; it launches MainActivity with 0 and then MyActivity with 2.
     */
    public static void startMyOrders(Context context) {
        MainActivity.launch(context, 0);
        MyActivity.startFrom(context, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initialPage = getIntent().getIntExtra("BUNDLE_KEY_PAGE_INDEX",
                0);
        initViews();
        loadOrders();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadOrders();
    }

    private void loadOrders() {
        showLoadingDialog();
        DataRequest<SimpleOrder[]> request = new DataRequest<SimpleOrder[]>(
                "https://api.orders.example/android/v1/user/get_my_orders.php", null, new OrderListListener(this),
                "data", SimpleOrder[].class);
        RequestManager.add(request);
    }

    /**
     * Status 2 goes to finishedOrders, 1 to ongoingOrders and any other value to otherOrders, so
     * statuses 2, 1 and 0 put one order in each list. Null entries are skipped. For a null or
     * empty array, only the empty view is shown and no fragment is updated.
     */
    final void showOrders(SimpleOrder[] simpleOrders) {
        finishedOrders.clear();
        ongoingOrders.clear();
        otherOrders.clear();

        if (simpleOrders != null && simpleOrders.length > 0) {
            emptyView.setVisibility(View.GONE);

            for (SimpleOrder order : simpleOrders) {
                if (order != null) {
                    if (order.getOrder_status() == 2) {
                        finishedOrders.add(order);
                    } else if (order.getOrder_status() == 1) {
                        ongoingOrders.add(order);
                    } else {
                        otherOrders.add(order);
                    }
                }
            }

            waitFragment.setOrders(otherOrders);
            completeFragment.setOrders(ongoingOrders);
            cancelFragment.setOrders(finishedOrders);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);

        View backView = findViewById(R.id.iv_left_title_button);

        titleView.setText(R.string.text_order_list);

        backView.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.ll_my_order_none);
        viewPager = (ViewPager) findViewById(R.id.appcenter_viewpager);
        ArrayList fragments = new ArrayList();

        waitFragment = OrderListFragment.newInstance(ongoingOrders,
                0);

        completeFragment = OrderListFragment.newInstance(finishedOrders,
                1);
        cancelFragment = OrderListFragment.newInstance(finishedOrders,
                2);

        fragments.add(waitFragment);
        fragments.add(completeFragment);
        fragments.add(cancelFragment);
        // Keeps all three pages attached when off screen, not just the neighbours of the current
        // page.
        viewPager.setOffscreenPageLimit(fragments.size());

        waitRadio = (RadioButton) findViewById(R.id.rb_wait_orders);
        completeRadio = (RadioButton) findViewById(R.id.rb_complete_orders);
        cancelRadio = (RadioButton) findViewById(R.id.rb_cancel_orders);

        waitRadio.setOnClickListener(this);
        completeRadio.setOnClickListener(this);
        cancelRadio.setOnClickListener(this);

        // Index 0 of getScreenSize is used as the width; with a width of 1080 and three tabs, the
        // underline becomes 360 wide.
        screenWidth = DisplayUtils.getScreenSize(this)[0];
        tabCount = fragments.size();

        bottomLine = findViewById(R.id.view_bottom_line);
        ViewGroup.LayoutParams lp = bottomLine.getLayoutParams();
        lp.width = screenWidth / tabCount;
        bottomLine.setLayoutParams(lp);

        pagerAdapter = new GuideViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        groupRadio = (RadioGroup) findViewById(R.id.ac_radio_group);

        // Runs last, after the adapter is attached, so the pager can move to initialPage.
        selectTab(initialPage);
    }

    RadioGroup groupRadio;

    /**
     * Any index other than 1 or 2, such as -1, colours the tabs as for index 0, though the pager
     * is still sent that index.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index, true);
        pagerAdapter.notifyDataSetChanged();
        if (index == 0) {
            waitRadio.setTextColor(getResources()
                    .getColor(R.color.light_blue));
            completeRadio.setTextColor(getResources().getColor(
                    R.color.text_color_9));
            cancelRadio.setTextColor(getResources()
                    .getColor(R.color.text_color_9));

        } else if (index == 1) {
            waitRadio.setTextColor(getResources()
                    .getColor(R.color.text_color_9));
            completeRadio.setTextColor(getResources().getColor(
                    R.color.light_blue));
            cancelRadio.setTextColor(getResources()
                    .getColor(R.color.text_color_9));

        } else if (index == 2) {
            waitRadio.setTextColor(getResources()
                    .getColor(R.color.text_color_9));
            completeRadio.setTextColor(getResources().getColor(
                    R.color.text_color_9));
            cancelRadio.setTextColor(getResources()
                    .getColor(R.color.light_blue));

        } else {
            waitRadio.setTextColor(getResources()
                    .getColor(R.color.light_blue));
            completeRadio.setTextColor(getResources().getColor(
                    R.color.text_color_9));
            cancelRadio.setTextColor(getResources()
                    .getColor(R.color.text_color_9));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The radio is checked explicitly after selectTab so that its checked state matches
            // the page.
            case R.id.rb_wait_orders:
                selectTab(0);
                waitRadio.setChecked(true);
                break;
            case R.id.rb_complete_orders:
                selectTab(1);
                completeRadio.setChecked(true);
                break;
            case R.id.rb_cancel_orders:
                selectTab(2);
                cancelRadio.setChecked(true);
                break;

            case R.id.iv_left_title_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1000 or 2000 triggers a reload, and both reload the
        // whole list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // refund
                case 1000:
                    loadOrders();
                    break;
                // comment order
                case 2000:
                    loadOrders();
                    break;
            }
        }
    }
}
