/*
 * Finishes the position-selection activity on click, returning to whichever screen opened it.
 */
package com.ralrarex.homeservice;

import android.view.View;

/**
 * 选择位置: 标题栏返回
 */
class BackClickListener implements View.OnClickListener {
    final SelectPositionActivity activity;

    /*package*/ BackClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
