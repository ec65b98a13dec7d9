/*
 * Debounces keyword search on the position screen through the activity's handler.
 */
package com.ralrarex.homeservice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 选择位置: 搜索框输入, 停顿 500ms 后搜索
 */
class SearchTextWatcher implements TextWatcher {
    final SelectPositionActivity activity;

    /*package*/ SearchTextWatcher(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit cancels the pending search first. Typing "a" and then "ab" 200 ms apart
        // leaves one MSG_SEARCH, due 500 ms after "ab". Clearing the box, or leaving only spaces,
        // cancels the search without reposting it.
        activity.handler.removeMessages(LocationHandler.MSG_SEARCH);
        if (s.toString().trim().length() > 0) {
            activity.handler.sendEmptyMessageDelayed(LocationHandler.MSG_SEARCH, 500);
        }
    }
}
