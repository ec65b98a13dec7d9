/*
 * Shows one tab of the user's orders, chosen by tabType, in a list with pull-to-refresh and
 * pull-up loading. Every load goes through loadOrders, which posts the tab's status code and page
 * with an OrderListCallback. onOrdersLoaded advances that tab's page and configures the swipe
 * layout. A refresh, a result code of 13 and a new-order flag seen on resume each reset the page
 * to 1 before reloading, while onLoad requests the next page.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.OrderListAdapter;
import com.ralrarex.homeservice.bean.SimpleOrderBean;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.view.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener {

    OrderListAdapter orderAdapter;
    /**
     * The tab index from 0 to 3 as passed to newInstance; any other value sends no status or page.
     */
    private int tabType;
    public void setTabType(int tabType){
        this.tabType=tabType;
    }

    public static OrderListFragment newInstance(int type){
        OrderListFragment fragment=new OrderListFragment();
        fragment.setTabType(type);
       return fragment;
    }

    @Bind(R.id.lv_order_list)
    ListView mLvOrderList;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.tv_take_order)
    TextView mTvTakeOrder;
    @Bind(R.id.ll_my_order_none)
    LinearLayout mLlMyOrderNone;
    /**
     * The next page to request for each tab, starting at 1; an instance reads the counter that
     * matches its current tabType.
     */
    private   int waitPage=1;
    private  int completePage=1;
    private   int noCommentPage=1;
    private  int totalPage=1;


    @Override
    public View createView() {
        View view=getActivity().getLayoutInflater().inflate(R.layout.order_list,null);
        ButterKnife.bind(this , view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    public LoadingPager.LoadedResult loadData() {
        showLoadingDialog(null);
        loadOrders();
        return LoadingPager.LoadedResult.SUCCESS;
    }

    private void loadOrders() {
        Map<String,String> params=new HashMap<>();
        // Tabs 0, 1, 2 and 3 send status 1, 2, 3 and 0 respectively.
        if(tabType==0){
            params.put("status","1");
            params.put("page",waitPage+"");
        }else if(tabType==1){
            params.put("status","2");
            params.put("page",completePage+"");
        }else if(tabType==2){
            params.put("status","3");
            params.put("page",noCommentPage+"");
        }else if(tabType==3){
            params.put("status","0");
            params.put("page",totalPage+"");
        }
        // Ten orders per page.
        params.put("page_num","10");
        HttpClient.post("http://app.example/api/v2/order/get_lists.php" ,
                new OrderListCallback(this), params);
        params.clear();
    }

    SimpleOrderBean.DataEntity orderData;
    void onOrdersLoaded(SimpleOrderBean simpleOrder) {
        // Advancing the page here makes the next loadOrders, for example from onLoad, fetch the
        // following page: after page 1 loads, the counter is 2.
        if(tabType==0){
            waitPage++;
        }else if(tabType==1){
            completePage++;
        }else if(tabType==2){
            noCommentPage++;
        }else if(tabType==3){
            totalPage++;
        }
        mSwipeLayout.setRefreshing(false);
        // The refresh listener and the spinner colors are set on each load rather than in
        // createView.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-up loading is switched on only while orderData reports more pages (has_next equal
        // to 1).
        if (orderData != null && orderData.getHas_next() == 1) {
            mSwipeLayout.setOnLoadListener(this);
            mSwipeLayout.setLoadNoFull(true);
        }
        // The "refresh succeeded" toast appears once per pull-to-refresh, because the flag is
        // cleared here.
        if(refreshing){
            Toast.makeText(getContext(), "刷新成功", Toast.LENGTH_SHORT).show();
            refreshing=false;
        }

    }

    boolean loadingMore = false;
    /**
     * Loads the next page when the list is pulled up.
     */
    @Override
    public void onLoad() {
        // A has_next of 0 shows a "no more orders" toast and ends the loading indicator instead of
        // sending a request.
        if (orderData.getHas_next() == 0) {
            Toast.makeText(getContext(), "没有更多订单了", Toast.LENGTH_SHORT).show();
            mSwipeLayout.setLoading(false);
        } else {
            loadingMore = true;
            loadOrders();
        }
    }


    private boolean refreshing;

    /**
     * Reloads the first page of the current tab.
     */
    @Override
    public void onRefresh() {
        // Sets refreshing so that onOrdersLoaded shows its success toast, then restarts this tab
        // at page 1.
        refreshing=true;
       if(tabType==0){
           waitPage=1;
       }else if(tabType==1){
           completePage=1;
       }else if(tabType==2){
           noCommentPage=1;
       }else if(tabType==3){
           totalPage=1;
       }
        loadOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 13 from a started activity reloads this tab from page 1.
        if(resultCode==13){
            if(tabType==0){
                waitPage=1;
            }else if(tabType==1){
                completePage=1;
            }else if(tabType==2){
                noCommentPage=1;
            }else if(tabType==3){
                totalPage=1;
            }
            loadOrders();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isFirstLoad = true;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    @Override
    public void onResume() {
        // Reloads from page 1 only when orders were loaded before and the new-order preference is
        // set. Clearing the preference first means one reload per new-order flag.
        if (orderData != null && AppPreferences.getInstance().isNewOrder()) {
            // 当订单数据不为空时并且有新订单,则刷新订单
            AppPreferences.getInstance().setNewOrder(false);
            if(tabType==0){
                waitPage=1;
            }else if(tabType==1){
                completePage=1;
            }else if(tabType==2){
                noCommentPage=1;
            }else if(tabType==3){
                totalPage=1;
            }
            loadOrders();

        }
        super.onResume();
    }
}
