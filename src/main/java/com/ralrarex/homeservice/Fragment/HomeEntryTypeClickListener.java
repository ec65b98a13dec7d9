/*
 * Handles a tap on one home-screen entry by gating it on the fragment's login check for the
 * entry's type, then passing the entry's name, show type, type, URL and sub-URL to PushRouter to
 * open the target.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

class HomeEntryTypeClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final HomeInfoBean.DataEntity entity;

    HomeEntryTypeClickListener(HomeFragment fragment, HomeInfoBean.DataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // When the check fails, the tap does nothing.
        if (fragment.checkLoginFor(entity.getType())) {
            String name = entity.getName();
            // Concatenating with "" turns show_type into the String the router expects.
            String cardType = entity.getShow_type() + "";
            String type = entity.getType();
            String url = entity.getUrl();
            String subUrl = entity.getSub_url();
            PushRouter.getInstance().routeByType(fragment.getActivity(), name, cardType, type, url, subUrl, "", -1, false);
        }
    }
}
