/*
 * Tapping the search box runs searchPoi again, but only when the trimmed text is non-empty, so a
 * box holding only spaces does nothing.
 */
package com.ralrarex.homeservice;

import android.view.View;

/**
 * 选择位置: 点击搜索框, 已有关键字时重新搜索
 */
class SearchEditClickListener implements View.OnClickListener {
    final SelectPositionActivity activity;

    /*package*/ SearchEditClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchEdit.getText().toString().trim().length() > 0) {
            activity.searchPoi();
        }
    }
}
