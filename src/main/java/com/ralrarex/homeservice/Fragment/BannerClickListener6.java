/*
 * On click, takes the fourth item of the module's data. If checkLoginFor allows the item's type,
 * the item's fields are passed to PushRouter to open the matching screen.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

/**
 * 首页 grid_five 模块第4项的点击
 */
class BannerClickListener6 implements View.OnClickListener {

    final HomeFragment fragment;
    final HomeInfoBean.DataEntity entity;

    BannerClickListener6(HomeFragment fragment, HomeInfoBean.DataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed at 3, so the list must hold at least four items or get throws
        // IndexOutOfBoundsException.
        HomeInfoBean.DataEntity.DataInnerEntity item = entity.getData().get(3);
        // When checkLoginFor returns false, no routing happens on this click.
        if (fragment.checkLoginFor(item.getType())) {
            // 跳转统一处理类
            PushRouter.getInstance().routeByType(fragment.getActivity(), item.getName(), item.getShow_type() + "", item.getType(),
                    item.getUrl(), item.getSub_url(), item.getId(), item.getIs_package(), false);
        }
    }
}
