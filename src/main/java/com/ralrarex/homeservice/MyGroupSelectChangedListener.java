/*
 * Keeps the select-all control in step with the adapter. Each time the adapter reports a change,
 * the icon switches between the checked and unchecked drawables and the activity's allSelected
 * flag is set to match.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.adapter.GroupGoodsAdapter;

class MyGroupSelectChangedListener implements GroupGoodsAdapter.OnSelectAllListener {
    final MyGroupActivity activity;
    /*package*/ MyGroupSelectChangedListener(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectAllChanged(boolean selectedAll) {
        if(!selectedAll){//未选择
            activity.mIvSelect.setImageResource(R.drawable.icon_xuanze);
            activity.allSelected = false;
        }else {
            activity.mIvSelect.setImageResource(R.drawable.icon_checked);
            activity.allSelected = true;
        }
    }
}
