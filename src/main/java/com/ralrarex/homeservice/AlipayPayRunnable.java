/*
 * Runs an Alipay payment off the UI thread: it checks for an Alipay account, makes the pay call,
 * closes the loading dialog and hands the result string and account flag to a PayCheckTask on the
 * UI thread.
 */
package com.ralrarex.homeservice;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final BuyMemberCardActivity activity;
    final String payInfo;

    AlipayPayRunnable(BuyMemberCardActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        final boolean alipayAvailable = alipay.checkAccountIfExist();
        // PayTask.pay blocks until the Alipay flow returns, so this must run on a worker thread.
        final String payResult = alipay.pay(payInfo);
        activity.closeLoadingDialog();
        activity.runOnUiThread(new PayCheckTask(this, payResult, alipayAvailable));
    }
}
