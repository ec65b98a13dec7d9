/*
 * Handles a tap on a home banner page. It reads the banner entity at the captured position from
 * the pager adapter's data list, hands its name, type, show type, URL, sub URL, id and package
 * flag to PushRouter for navigation, then records a home_banner click event under the banner name.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.PushRouter;

class HomeBannerClickListener implements View.OnClickListener {

    final TopPagerAdapter pagerAdapter;
    final int position;

    HomeBannerClickListener(TopPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each field is read from the entity at the position fixed when the page's listener was
        // created. The integer show type becomes a string through concatenation.
        String name = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getName();
        String show_type = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getShow_type() + "";
        String type = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getType();
        String content = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getUrl();
        String contentId = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getId();
        int isPackage = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getIs_package();
        String sub_url = ((HomeInfoBean.DataEntity.DataInnerEntity) pagerAdapter.dataList.get(position)).getSub_url();
        PushRouter.getInstance().routeByType(ContextHelper.getContext(),name,show_type,type,content,sub_url,contentId,isPackage,true);
        // The event is tracked after routing, with the banner name as its label.
        PushRouter.getInstance().trackEvent(ContextHelper.getContext(),"click_home","home_banner",name);
    }
}
