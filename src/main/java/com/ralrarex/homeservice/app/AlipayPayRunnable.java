/*
 * Runs an Alipay payment as two passes of the same runnable. The first pass runs on a worker
 * thread, blocks in PayTask.pay and then reposts itself to the UI thread. The second pass reads
 * the result status, closes the loading dialog and shows a toast.
 */
package com.ralrarex.homeservice.app;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ralrarex.homeservice.bean.PayResult;

/**
 * 在工作线程调起支付宝，结果回到主线程处理
 */
class AlipayPayRunnable implements Runnable {
    final PayTypeActivity activity;
    final String payInfo;
    /**
     * Stays null until the first pass finishes, so run can tell which pass it is in; one instance
     * serves one payment.
     */
    private String payResult;

    AlipayPayRunnable(PayTypeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        if (payResult == null) {
            payResult = new PayTask(activity).pay(payInfo);
            activity.runOnUiThread(this);
            return;
        }

        activity.closeLoadingDialog();
        String resultStatus = new PayResult(payResult).getResultStatus();
        // Status 9000 means paid, so it closes this page and opens my orders. Status 8000, status
        // 6001 and any other status only show their matching toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            activity.finish();
            OrderListActivity.startMyOrders(activity);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            Toast.makeText(activity, "用户取消支付", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
