/*
 * Adapts NetWorkUtil's network-change callback to a BaseActivity by forwarding each reported
 * connectivity string to that activity's onNetChange.
 */
package com.ralrarex.homeservice.framework.base;

import com.ralrarex.homeservice.framework.utils.NetWorkUtil;

class ActivityNetListener implements NetWorkUtil.NetworkChangeListener {
    final BaseActivity activity;

    ActivityNetListener(BaseActivity baseactivity) {
        super();
        activity = baseactivity;
    }

    @Override
    public void onNetworkChanged(String s) {
        activity.onNetChange(s);
    }
}
