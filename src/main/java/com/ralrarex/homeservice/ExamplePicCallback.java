package com.ralrarex.homeservice;

import com.ralrarex.homeservice.adapter.RepairItemAdapter;

class ExamplePicCallback implements RepairItemAdapter.OnNameChangeListener {

  final OrderRepairActivity activity;

  ExamplePicCallback(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onNameChange(String name) {
    if (activity.examplePicView != null) {
      activity.examplePicView.setExamplePic(name);
    }
  }
}
