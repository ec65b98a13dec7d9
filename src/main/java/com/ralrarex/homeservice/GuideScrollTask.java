/*
 * Runnable that scrolls the choice-mode section into view and opens the urgent guide screen.
 * GuideUrgentCallback handles that screen's finish.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

class GuideScrollTask implements Runnable {

  final OrderRepairActivity activity;

  GuideScrollTask(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {

    int distance = activity.measureOffsetFromTitle(activity.mFlChoiceMode);
    // Leaves 150dp above the section. For example, offset 1000px at 3px per dp gives 1000 − 450 =
    // 550.
    activity.mScrollView.scrollTo(0, distance - DisplayUtils.dipToPx(150));
    OrderRepairGuideActivity.start(activity, R.layout.view_guide_urgent, R.id.fl_background,
        new GuideUrgentCallback(this));
    activity.overridePendingTransition(0, 0);
  }
}
