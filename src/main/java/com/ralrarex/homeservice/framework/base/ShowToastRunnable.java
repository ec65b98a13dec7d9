/*
 * Runnable posted by BaseActivity.showToast(String) that shows the given text as a short toast in
 * that activity when run.
 */
package com.ralrarex.homeservice.framework.base;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BaseActivity activity;
    final String      text;

    ShowToastRunnable(BaseActivity baseactivity, String s) {
        super();
        activity = baseactivity;
        text = s;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
