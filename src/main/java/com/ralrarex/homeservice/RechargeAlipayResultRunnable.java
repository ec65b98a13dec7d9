/*
 * Maps an Alipay pay result string onto the recharge screen. It parses the text with PayResult and
 * branches on its result status, reaching the activity through the AlipayRunnable that created it.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarex.homeservice.bean.PayResult;

// 支付宝充值结果
class RechargeAlipayResultRunnable implements Runnable {
    final AlipayRunnable parent;
    final String payResultText;
    final boolean accountExists;

    RechargeAlipayResultRunnable(AlipayRunnable parent, String payResultText, boolean accountExists) {
        this.parent = parent;
        this.payResultText = payResultText;
        this.accountExists = accountExists;
    }

    @Override
    public void run() {
        PayResult payResult = new PayResult(payResultText);
        String resultStatus = payResult.getResultStatus();

        // TextUtils.equals tolerates a null status, which then falls through to a failure branch.
        // Only this branch shows the pay result with aliPayData's total_fee and closes the screen;
        // "8000" leaves the screen open.
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(parent.activity, "支付成功", Toast.LENGTH_SHORT).show();
            parent.activity.showPayResult(parent.activity.aliPayData.getTotal_fee());
            parent.activity.finish();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(parent.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else if (!accountExists) {
            Toast.makeText(parent.activity, "支付失败，请安装并登陆支付宝", Toast.LENGTH_SHORT).show();
        } else {
            // 其他结果状态视为支付失败
            Toast.makeText(parent.activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
