/*
 * Handles a tap on the first business card of the home screen by reading the first inner item of
 * the entity's data list. When the fragment's login check for that item's type passes, it hands
 * the item's fields to PushRouter for navigation. It then records a "click_home"/"home_business"
 * event titled with the item's name.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

class HomeBusinessFirstClickListener implements View.OnClickListener {

    /**
     * Host fragment, used for the login check and as the source of the activity passed to the
     * router.
     */
    final HomeFragment fragment;
    /**
     * Home module whose inner data list supplies the card's fields; only element 0 is read here.
     */
    final HomeInfoBean.DataEntity entity;

    HomeBusinessFirstClickListener(HomeFragment fragment, HomeInfoBean.DataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Requires the data list to hold at least one element of type DataInnerEntity; an empty
        // list throws IndexOutOfBoundsException and another element type a ClassCastException.
        // Nothing is routed or tracked when checkLoginFor returns false.
        if (fragment.checkLoginFor(((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getType())) {
            String title = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getName();
            // Appending "" turns the show type into a String for routeByType, whatever
            // getShow_type returns.
            String showType = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getShow_type() + "";
            String type = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getType();
            String content = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getUrl();
            String id = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getId();
            int isPackage = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getIs_package();
            String subContent = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(0)).getSub_url();
            // 跳转统一处理类
            PushRouter.getInstance().routeByType(fragment.getActivity(), title, showType, type, content, subContent, id, isPackage, false);
            // Tracking runs after routing and only when the login check passed, so refused taps
            // are not counted.
            PushRouter.getInstance().trackEvent(fragment.getActivity(),"click_home","home_business",title);
        }
    }
}
