/*
 * Shows the discounted package list, using BaseFragment's createView and loadData hooks.
 * createView inflates the layout and binds the list view and the two text views through
 * ButterKnife. loadData posts the current city code and leaves the reply to a
 * MaintainPackageCallback that holds this fragment. Page start and end are reported to analytics
 * on resume and pause, under pageName.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.MaintainPackageAdapter;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class MaintainPackageFragment extends BaseFragment {
    MaintainPackageAdapter packageAdapter;
    private String pageName = "优惠套餐";
    @Bind(R.id.maintain_classify_listview)
    ListView mMaintainClassifyListview;
    @Bind(R.id.item_maintain_package_recommend)
    TextView mItemMaintainPackageRecommend;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    @Override
    public View createView() {
        View view = LayoutInflater.from(ContextHelper.getContext()).inflate(
                R.layout.fragment_maintain_package_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.pageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.pageStart(pageName);
    }

    @Override
    public LoadingPager.LoadedResult loadData() {
        requestPackages();
        // SUCCESS is returned at once, before the asynchronous request finishes, so it says
        // nothing about the request's outcome; the callback handles the reply.
        return LoadingPager.LoadedResult.SUCCESS;
    }

    private void requestPackages() {
        sendShowLoading();
        Map<String, String> params = new HashMap<>();
        // The city code is joined to an empty string so that it is sent as a text parameter.
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        HttpClient.postAsync("https://app.service.example/api/v2/maintenance/get_package_goods_lists.php", new MaintainPackageCallback(this), params);
    }
}
