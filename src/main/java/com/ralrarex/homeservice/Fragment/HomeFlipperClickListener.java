/*
 * Handles a tap on a ViewFlipper whose children mirror the entity's inner data list. The flipper's
 * displayed child index picks which item is checked for login and routed through PushRouter. No
 * tracking event is sent.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;
import android.widget.ViewFlipper;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

class HomeFlipperClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final HomeInfoBean.DataEntity entity;
    /**
     * The flipper's current child index selects the data item, so child i corresponds to data item
     * i.
     */
    final ViewFlipper flipper;

    HomeFlipperClickListener(HomeFragment fragment, HomeInfoBean.DataEntity entity, ViewFlipper flipper) {
        this.fragment = fragment;
        this.entity = entity;
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        // Example: with three items and the flipper showing its third child, getDisplayedChild
        // returns 2 and data item 2 is checked and routed. If the flipper holds more children than
        // the list has items, get throws IndexOutOfBoundsException.
        if (fragment.checkLoginFor(((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getType())) {
            String title = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getName();
            // The + "" concatenation gives the String show type the router takes.
            String showType = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getShow_type() + "";
            String type = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getType();
            String content = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getUrl();
            String id = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getId();
            int isPackage = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getIs_package();
            String subContent = ((HomeInfoBean.DataEntity.DataInnerEntity) entity.getData().get(flipper.getDisplayedChild())).getSub_url();
            // 跳转统一处理类
            PushRouter.getInstance().routeByType(fragment.getActivity(), title, showType, type, content, subContent, id, isPackage, false);
        }
    }
}
