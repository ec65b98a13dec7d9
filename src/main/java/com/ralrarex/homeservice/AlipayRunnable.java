/*
 * Runs an Alipay payment for a recharge order on the calling thread. It checks for an Alipay
 * account, calls pay with the order string, and posts the raw result and the account flag back to
 * the activity's UI thread through RechargeAlipayResultRunnable.
 */
package com.ralrarex.homeservice;

import com.alipay.sdk.app.PayTask;

// 支付宝充值: 在工作线程调起支付, 结果交回主线程
class AlipayRunnable implements Runnable {
    final RechargeAccountActivity activity;
    final String orderDetail;

    AlipayRunnable(RechargeAccountActivity activity, String orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        boolean isAlipayExist = alipay.checkAccountIfExist();
        String result = alipay.pay(orderDetail);
        activity.runOnUiThread(new RechargeAlipayResultRunnable(this, result, isAlipayExist));
    }
}
