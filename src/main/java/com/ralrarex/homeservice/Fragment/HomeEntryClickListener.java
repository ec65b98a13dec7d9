/*
 * Handles a tap on a home activity entry whose fields sit on the DataEntity itself rather than in
 * its inner list. After the login check for the entity's type passes, it routes through PushRouter
 * and logs a "click_home"/"home_activity" event.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

class HomeEntryClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final HomeInfoBean.DataEntity entity;

    HomeEntryClickListener(HomeFragment fragment, HomeInfoBean.DataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkLoginFor(entity.getType())) {
            String title = entity.getName();
            // Passed as returned, without the + "" conversion used by the business card listeners.
            String showType = entity.getShow_type();
            String type = entity.getType();
            String content = entity.getUrl();
            String subContent = entity.getSub_url();
            // 跳转统一处理类
            PushRouter.getInstance().routeByType(fragment.getActivity(), title, showType, type, content, subContent, "", -1, false);
            PushRouter.getInstance().trackEvent(fragment.getActivity(),"click_home","home_activity",title);
        }
    }
}
