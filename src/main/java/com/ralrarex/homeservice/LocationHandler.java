/*
 * Message handler for the position screen: a message whose what equals MSG_SEARCH runs searchPoi,
 * and other codes are ignored.
 */
package com.ralrarex.homeservice;

import android.os.Handler;
import android.os.Message;

/**
 * 选择位置: 输入停顿后搜索地点
 */
class LocationHandler extends Handler {
    static final int MSG_SEARCH = 1;
    final SelectPositionActivity activity;

    /*package*/ LocationHandler(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEARCH:
                activity.searchPoi();
                break;
        }
    }
}
