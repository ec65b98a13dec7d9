/*
 * Moves each view that comes after the service item grid in the root layout vertically by the
 * grid's current expand or collapse translation.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.view.SelectServiceItemView;

/**
 * 服务项目格子展开收起时，排在它下面的视图跟着移动
 */
class RepairAnimatingListener implements SelectServiceItemView.OnAnimatingListener {
    final RepairActivity activity;

    RepairAnimatingListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTranslationChanged(float translation) {
        int index = activity.rootLayout.indexOfChild(activity.serviceItemView);
        // If the grid is not a child, indexOfChild returns -1, so i starts at 0 and the i > 0 test
        // ends the loop at once.
        for (int i = index + 1; i > 0 && i < activity.rootLayout.getChildCount(); i++) {
            activity.rootLayout.getChildAt(i).setTranslationY(translation);
        }
    }
}
