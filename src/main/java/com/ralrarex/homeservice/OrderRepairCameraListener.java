/*
 * Camera view listener: when the photo at a position changes, that entry in photoItems gets type
 * 0.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.view.CameraView;

class OrderRepairCameraListener implements CameraView.OnChangeListener {
    final OrderRepairActivity activity;

    OrderRepairCameraListener(OrderRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(int position) {
        activity.photoItems.get(position).setType(0);
    }
}
