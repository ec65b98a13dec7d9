/*
 * Renders a window of home-screen tabs, count entries starting at offset in a shared list, as
 * icon-and-name cells, and routes a tap on a cell through PushRouter. A tap first passes
 * checkLogin, which for some tab types opens LoginActivity and stops. Otherwise the tab's fields
 * go to routeByType, the tap is tracked as an event and a slide transition is applied.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.Fragment.HomeFragment;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.List;

public class HomeTabAdapter extends BaseAdapter {

    Activity activity;

    List<HomeInfoBean.DataEntity.DataInnerEntity> tabs;
    /**
     * Position p maps to tabs index offset + p; for example, offset 8 with count 4 shows tabs 8 to
     * 11.
     */
    private int offset = 0;
    /**
     * The number of cells is taken as given rather than from tabs.size(), so offset + count must
     * not exceed the list size.
     */
    private int count = 0;

    public HomeTabAdapter(Activity activity, List<HomeInfoBean.DataEntity.DataInnerEntity> tabs, int offset, int count) {
        this.tabs = tabs;
        this.activity = activity;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public int getCount() {
        // Zero when there is no list.
        return tabs == null ? 0 : count;
    }

    @Override
    public Object getItem(int position) {
        return tabs == null ? null : tabs.get(offset + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // No holder is kept here, so the two child views are looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_home_tab, null);
        }

        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_tab_classify);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_tab_classify);

        // Scale type, bounds and background are set on each bind, so recycled cells end up the
        // same as new ones.
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setAdjustViewBounds(true);

        ImageLoader.loadImageWithFallback(tabs.get(offset + position).getImage(), iconView, R.drawable.icon_loading, 1);

        nameView.setText(tabs.get(offset + position).getName());

        // Captured for the click listener, so each cell routes with the tab it was last bound to.
        final HomeInfoBean.DataEntity.DataInnerEntity tab = tabs.get(offset + position);

        convertView.setBackgroundResource(R.drawable.selector_btn_tab_bg);

        convertView.setOnClickListener(new HomeTabClickListener(tab));


        return convertView;
    }



    class HomeTabClickListener implements View.OnClickListener {

        private HomeInfoBean.DataEntity.DataInnerEntity tab;

        public HomeTabClickListener(HomeInfoBean.DataEntity.DataInnerEntity tab) {
            this.tab = tab;
        }
        @Override
        public void onClick(View v) {
            // A tap that needs login stops here, because checkLogin has already launched the login
            // screen.
            if(!checkLogin(tab.getType())){
                return;
            }

            String name = tab.getName();
            // Concatenation turns show_type into a string before it is passed to the router.
            String showType = "" + tab.getShow_type();
            String type = tab.getType();
            String url = tab.getUrl();
            String obj_id = tab.getId();
            int is_package = tab.getIs_package();
            String sub_url = tab.getSub_url();

            PushRouter.getInstance().routeByType(activity, name, showType, type, url, sub_url, obj_id, is_package, false);

            // 统计首页tab点击事件
            PushRouter.getInstance().trackEvent(activity, "click_home", "home_main_business", name);
            // overridePendingTransition only applies to a transition requested just before it, so
            // it stays after the routing call.
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }


    /**
     * Returns false and launches LoginActivity with argument 1 when type is "qszx", "service" or
     * "sqmd" and no access token is stored, also setting HomeFragment.shouldRefresh to true. Any
     * other type, or a stored token, returns true. type must be non-null, since equals is called
     * on it.
     */
    public boolean checkLogin(String type) {
        String token = AppPreferences.getInstance().getToHomeAccessToken();
        if (((type.equals("qszx") && token == null) || (type.equals("service") && token == null)|| (type.equals("sqmd") && token == null))) {
            LoginActivity.launch(activity, 1);
            HomeFragment.shouldRefresh = true;
            return false;
        }
        return true;
    }
}
