/*
 * Runs the annual-card maintenance page. loadData chooses by login state: with no stored access
 * token it fetches the available cards, otherwise it asks whether the user holds a card.
 * showCardInfo splits the homes into required ones, shown in packageList, and optional ones, shown
 * in the grid, then wires CartAdapter and HomesGridAdapter to listeners that hold this fragment.
 * addToCart posts the required homes plus the ones chosen in CartAdapter as a JSON items array.
 * The view fields other than nullContainer are not assigned in this class.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.CartAdapter;
import com.ralrarex.homeservice.adapter.HomesGridAdapter;
import com.ralrarex.homeservice.adapter.HomesListAdapter;
import com.ralrarex.homeservice.adapter.NoYearCardAdapter;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.view.NoScrollGridView;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainYearCardFragment extends BaseFragment {
    ListView listView;
    TextView tipText;
    TextView limitNumText;
    TextView selectedCountText;
    NoScrollGridView gridView;
    NoScrollListView selectedList;
    NoScrollListView packageList;
    TextView serviceCountText;
    TextView descText;
    Button submitButton;
    FrameLayout nullContainer;
    private List<HasYearCardInfoBean.DataEntity.HomesEntity> homes;
    /**
     * Holds the required homes, those whose min_num is not 0. showCardInfo rebuilds it, and
     * addToCart always sends these homes.
     */
    private List<HasYearCardInfoBean.DataEntity.HomesEntity> selectedHomes;
    private HomesGridAdapter homesAdapter;
    CartAdapter selectedAdapter;
    NoYearCardAdapter cardAdapter;
    RelativeLayout limitLayout;
    int defaultLimit = 3;
    private String pageName = "轻松年卡";

    @Override
    public View createView() {
        View view = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.fragment_null, null);
        nullContainer = (FrameLayout) view.findViewById(R.id.fl_null);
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
        // The loading indicator is shown before either request, and SUCCESS is returned whatever
        // the requests later report.
        sendShowLoading();
        //未登录
        if (AppPreferences.getInstance().getToHomeAccessToken() == null) {
            requestAvailableLists();
        } else {
            // With a token, only the card state is requested here; the goods list is fetched
            // separately by requestGoodsList.
            requestCardInfo();
        }
        return LoadingPager.LoadedResult.SUCCESS;
    }

    private void requestCardInfo() {
        HttpClient.getAsync("https://app.service.example/api/v2/yearcard/has_use.php", new YearCardStateCallback(this));
    }

    /**
     * Posts the city code to get the goods list for a card holder, and HasYearCardCallback handles
     * the reply.
     */
    final void requestGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("city", "" + AppPreferences.getInstance().getCityCode());
        HttpClient.postAsync("https://app.service.example/api/v2/yearcard/get_goods_lists.php", new HasYearCardCallback(this), params);
    }

    /**
     * Builds one JSON object per home, holding goods_id and num as a string. When the home's gps
     * list is present, a gps array is added: it holds the first entry's gp_id and pv_id, or is
     * empty when that list is empty. For example, two chosen homes and one required home give
     * three objects. When selectedAdapter is null, an empty array is posted.
     */
    final void addToCart() {
        Map<String, String> params = new HashMap<>();
        JSONArray items = new JSONArray();
        try {
            // 选择需要保养的家电
            if (this.selectedAdapter != null) {
                List<HasYearCardInfoBean.DataEntity.HomesEntity> selectedHomes = null;
                selectedHomes = this.selectedAdapter.getSelectedHomes();
                // The method stops with a toast, sending nothing, only when both the required list
                // and the chosen list are empty.
                if (this.selectedHomes.size() == 0 && selectedHomes.size() == 0) {
                    Toast.makeText(getContext(), "请先选择需要保养家电", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The required homes are added to the list the adapter returned, so they come
                    // after the chosen ones in the items array.
                    selectedHomes.addAll(this.selectedHomes);
                }
                for (HasYearCardInfoBean.DataEntity.HomesEntity entity : selectedHomes) {
                    JSONObject item = new JSONObject();
                    item.put("goods_id", entity.getGoods_id());
                    item.put("num", entity.getNum() + "");
                    if (entity.getGps() != null) {
                        JSONArray gps = new JSONArray();
                        if (entity.getGps().size() > 0) {
                            HasYearCardInfoBean.DataEntity.HomesEntity.GpsEntity gpsEntity = (HasYearCardInfoBean.DataEntity.HomesEntity.GpsEntity) entity.getGps().get(0);
                            JSONObject gpsObject = new JSONObject();
                            gpsObject.put("gp_id", gpsEntity.getGp_id());
                            gpsObject.put("pv_id", gpsEntity.getPv_id());
                            gps.put(gpsObject);
                        }
                        item.put("gps", gps);
                    }
                    items.put(item);
                }
                // The required homes are removed from that list again once the items are built.
                selectedHomes.removeAll(this.selectedHomes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String content = items.toString();
        params.put("items", content);
        HttpClient.postAsync("https://app.service.example/api/v2/yearcard/bat_add_cart.php", new AddYearCardCallback(this, content), params);
    }

    final void requestAvailableLists() {
        HttpClient.getAsync("https://app.service.example/api/v2/yearcard/get_available_lists.php", new NoYearCardCallback(this));
    }

    /**
     * Needs response.getData() and its homes list to be non-null, because both are used without
     * checks.
     */
    void showCardInfo(HasYearCardInfoBean response) {
        homes = response.getData().getHomes();
        int limitNum = response.getData().getLimit_num();
        selectedHomes = new ArrayList<>();
        // 如果有必选家电
        for (int i = 0; i < homes.size(); i++) {
            if (homes.get(i).getMin_num() != 0) {
                selectedHomes.add(homes.get(i));
            }
        }
        if (selectedHomes.size() > 0) {
            packageList.setAdapter(new HomesListAdapter(getContext(), selectedHomes, packageList));
        }
        // A limit of 0 means a fixed package: the required names are joined with "+", so A and B
        // give "A+B" followed by the fixed-package text. Any other limit makes the tip state how
        // many appliances may be picked.
        if (limitNum == 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < selectedHomes.size(); i++) {
                if (i == 0) {
                    sb.append(selectedHomes.get(i).getName());
                } else {
                    sb.append("+" + selectedHomes.get(i).getName());
                }
            }
            tipText.setText(sb.append("为固定套餐选项").toString());
        } else {
            tipText.setText("您本次可以选择" + limitNum + "台家电:");
        }
        descText.setText(response.getData().getDesc());
        serviceCountText.setText("上门服务" + response.getData().getCount() + "次(剩余"
                + response.getData().getLast_times() + "次)");
        limitNumText.setText("" + limitNum);
        List<HasYearCardInfoBean.DataEntity.HomesEntity> homesTemp = response.getData().getHomes();
        if (this.selectedHomes != null && this.selectedHomes.size() > 0) {
            // Removing the required homes from the list handed to the grid means the grid offers
            // only optional homes.
            homesTemp.removeAll(this.selectedHomes);
        }
        homesAdapter = new HomesGridAdapter(getContext(), homesTemp, gridView);
        selectedAdapter = new CartAdapter(getContext(), selectedList, limitNum, this.selectedHomes.size(), response.getData());
        selectedList.setAdapter(selectedAdapter);
        gridView.setAdapter(homesAdapter);
        // With a limit of 0 the limit row is hidden. Otherwise the number of required homes is
        // shown as the starting selected count, beside the limit.
        if (limitNum == 0) {
            limitLayout.setVisibility(View.GONE);
        } else {
            limitLayout.setVisibility(View.VISIBLE);
            selectedCountText.setText("" + this.selectedHomes.size());
            limitNumText.setText("" + response.getData().getLimit_num());
        }
        selectedAdapter.setListener(new YearCardCountListener(this));
        homesAdapter.setOnHomeSelectedListener(new HomeSelectedListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 5, 9 and 10 each reload the whole page through loadData; the request code
        // is not checked, and any other result code is ignored.
        if (resultCode == 5) {
            loadData();
        } else if (resultCode == 9) {
            loadData();
        } else if (resultCode == 10) {
            loadData();
        }
    }
}
