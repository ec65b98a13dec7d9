/*
 * Once the collapse animation ends, or is cancelled, calls showServiceGrid to bring in the service
 * items of the newly selected type.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 收起完成后展开新选中类型的服务项目
 */
class GridCollapseListener extends AnimatorListenerAdapter {
    final SelectServiceItemView view;

    GridCollapseListener(SelectServiceItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.showServiceGrid();
    }
}
