/*
 * Handles a tap on the second business card by taking element 1 of the entity's inner data list.
 * If the fragment's login check accepts that item's type, it routes the item's name, show type,
 * type, URLs, id and package flag through PushRouter. It then logs a "click_home"/"home_business"
 * event with the item's name.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

class HomeBusinessSecondClickListener implements View.OnClickListener {

    /**
     * Fragment that performs the login check and supplies the activity for routing and tracking.
     */
    final HomeFragment fragment;
    /**
     * Home module whose inner list must have a DataInnerEntity at index 1.
     */
    final HomeInfoBean.DataEntity entity;

    HomeBusinessSecondClickListener(HomeFragment fragment, HomeInfoBean.DataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Requires at least two elements in the data list; with fewer, get(1) throws
        // IndexOutOfBoundsException before any check or routing happens.
        if (fragment.checkLoginFor(((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getType())) {
            String title = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getName();
            // The + "" concatenation converts the show type to a String for the router.
            String showType = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getShow_type() + "";
            String type = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getType();
            String content = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getUrl();
            String id = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getId();
            int isPackage = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getIs_package();
            String subContent = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(1)).getSub_url();
            // 跳转统一处理类
            PushRouter.getInstance().routeByType(fragment.getActivity(), title, showType, type, content, subContent, id, isPackage, false);
            // Logged only after a successful login check, once routing has been started.
            PushRouter.getInstance().trackEvent(fragment.getActivity(),"click_home","home_business",title);
        }
    }
}
