/*
 * Runnable that scrolls the service guarantee pictures into view and then opens the guarantee
 * guide screen. GuaranteeGuideCallback handles that screen's finish.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

class GuaranteeScrollTask implements Runnable {

  final OrderRepairActivity activity;

  GuaranteeScrollTask(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    int scrollY = activity.mScrollView.getScrollY();
    int height = activity.serviceGuaranteePics.getHeight();
    int distance = activity.measureOffsetFromTitle(activity.serviceGuaranteePics);
    // Target = current scroll + offset of the pictures from the title − 250dp − half their height.
    // For example, scrollY 100, offset 900, 250dp = 750px and height 200 give 100 + 900 − 750 −
    // 100 = 150.
    activity.mScrollView.scrollTo(0,
        scrollY + distance - DisplayUtils.dipToPx(250) - height / 2);
    OrderRepairGuideActivity.start(activity, R.layout.view_guide_urgent_gurantee, R.id.fl_background,
        new GuaranteeGuideCallback(this));
    // Zero enter and exit animations make the guide appear with no transition.
    activity.overridePendingTransition(0, 0);
  }
}
