/*
 * Name-change listener that finds the repair entry whose name matches the new name and passes it
 * to the camera view as its sample.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.adapter.RepairItemAdapter;
import com.ralrarex.homeservice.bean.RepairInfoBean;

class ExamplePicCallback implements RepairItemAdapter.OnNameChangeListener {

  final OrderRepairActivity activity;

  ExamplePicCallback(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onNameChange(String name) {
    // Does nothing while the camera view is not yet set up.
    if (activity.cameraView != null) {
      for (RepairInfoBean.DataEntity entity : activity.repairAdapter.getList()) {
        // The first match wins. The name must be non-null, because equals is called on it.
        if (name.equals(entity.getName())) {
          activity.cameraView.setSampleId(entity);
          break;
        }
      }
    }
  }
}
