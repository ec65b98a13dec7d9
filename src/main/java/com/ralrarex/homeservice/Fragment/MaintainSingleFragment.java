/*
 * Lists the appliance maintenance goods for the current city and opens a detail screen for the one
 * tapped. loadData posts the city code with a MaintainSingleCallback that holds this fragment. The
 * row click handler reads singleData, which is not assigned in this class, by list position. Each
 * tap starts MaintainSingleActivity with the item's id and records a click_maintain event with the
 * item's name.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.MaintainSingleActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.MaintainSingleBaen;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;

import java.util.HashMap;
import java.util.Map;

public class MaintainSingleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private String pageName = "家电保养";
    @Bind(R.id.maintain_classify_listview)
    ListView mMaintainClassifyListview;
    MaintainSingleBaen singleData;

    @Override
    public View createView() {
        View view = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.fragment_maintain_classify_list, null);
        ButterKnife.bind(this, view);
        // The listener must be set after ButterKnife.bind, because before that the list field is
        // still null.
        mMaintainClassifyListview.setOnItemClickListener(this);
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
        requestClassifyList();
        // Returns SUCCESS immediately; the asynchronous reply is handled in the callback, not
        // here.
        return LoadingPager.LoadedResult.SUCCESS;
    }

    private void requestClassifyList() {
        sendShowLoading();
        Map<String, String> params = new HashMap<>();
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        HttpClient.postAsync("https://app.service.example/api/v2/maintenance/get_goods_lists.php",
                new MaintainSingleCallback(this), params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used as an index into singleData's list, so the rows have to follow
        // that list's order; singleData must be set before any tap.
        String id2 = ((MaintainSingleBaen.DataEntity) singleData.getData().get(position)).getId();
        MaintainSingleActivity.start(getContext(), id2);
        PushRouter.getInstance().trackEvent(getContext(), "click_maintain", "maintain_single", ((MaintainSingleBaen.DataEntity) singleData.getData().get(position)).getName());
    }
}
