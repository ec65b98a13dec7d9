/*
 * Reacts to the add-to-cart request. Each constructor fixes one mode. With a MaintainActivity, it
 * opens MaintainOrderActivity with the given service items. With a RepairActivity, it collects
 * each item view's service item and repair cause. Both success and error first close the loading
 * dialog held in activity.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.RepairCause;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.view.RepairServiceItemView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

import java.util.List;

/**
 * 加入购物车回调：保养进入保养下单，维修带上各项目的故障情况进入维修下单
 */
class AddCartListener implements CallBack<Void> {
    /**
     * Always set. Exactly one of maintainActivity and repairActivity is non-null, and that choice
     * selects the branch in onRequestSuccess.
     */
    final BaseActivity activity;
    final MaintainActivity maintainActivity;
    final RepairActivity repairActivity;
    final List serviceItems;

    AddCartListener(MaintainActivity activity, List serviceItems) {
        this.activity = activity;
        this.maintainActivity = activity;
        this.repairActivity = null;
        this.serviceItems = serviceItems;
    }

    AddCartListener(RepairActivity activity) {
        this.activity = activity;
        this.maintainActivity = null;
        this.repairActivity = activity;
        this.serviceItems = null;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        if (maintainActivity != null) {
            MaintainOrderActivity.start(maintainActivity, serviceItems);
        } else {
            // items[i] and causes[i] come from the same view, so the two arrays stay parallel.
            // Every entry of itemViews must be a RepairServiceItemView.
            int size = repairActivity.itemViews.size();
            ServiceItem[] items = new ServiceItem[size];
            RepairCause[] causes = new RepairCause[size];
            for (int i = 0; i != size; i++) {
                RepairServiceItemView view = (RepairServiceItemView) repairActivity.itemViews.get(i);
                items[i] = view.getServiceItem();
                causes[i] = view.getRepairCause();
            }
            RepairOrderActivity.launch(repairActivity, 7000, items, causes);
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
