/*
 * Makes the selected recycle items follow the grid: each translation the grid reports is applied
 * to goodsLayout as a vertical offset.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.view.SelectServiceItemView;

/**
 * 服务项目格子展开收起时，下面已选的回收项目跟着移动
 */
class ServiceAnimatingListener implements SelectServiceItemView.OnAnimatingListener {
    final RecoveryActivity activity;

    ServiceAnimatingListener(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTranslationChanged(float translation) {
        activity.goodsLayout.setTranslationY(translation);
    }
}
