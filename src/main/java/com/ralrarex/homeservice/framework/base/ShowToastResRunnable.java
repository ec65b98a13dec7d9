/*
 * Runnable posted by BaseActivity.showToast(int) that shows a short toast, resolving the string
 * resource through the activity's resources only when run.
 */
package com.ralrarex.homeservice.framework.base;

import android.widget.Toast;

class ShowToastResRunnable implements Runnable {
    final BaseActivity activity;
    final int          resId;

    ShowToastResRunnable(BaseActivity baseactivity, int i) {
        super();
        activity = baseactivity;
        resId = i;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }
}
