/*
 * Runs the blocking Alipay SDK pay call off the UI thread. It then posts the result text back to
 * the UI thread as an AlipayResultRunnable, together with the account check.
 */
package com.ralrarex.homeservice;

import com.alipay.sdk.app.PayTask;

class PayTypeAlipayRunnable implements Runnable
{
    final PayTypeActivity activity;

    final String payParams;

    PayTypeAlipayRunnable(PayTypeActivity activity, String payParams)
    {
        this.activity = activity;
        this.payParams = payParams;
    }

    @Override
    public void run()
    {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // Checked before pay() so the result handler can tell "no Alipay account" apart from other
        // failures.
        boolean isAlipayExist = alipay.checkAccountIfExist();
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payParams);
        activity.closeLoadingDialog();
        // Passing this lets the result handler reach the activity through parent.activity.
        activity.runOnUiThread(new AlipayResultRunnable(this, result, isAlipayExist));
    }
}
