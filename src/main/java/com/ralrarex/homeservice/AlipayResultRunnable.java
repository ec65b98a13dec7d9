/*
 * Runs on the UI thread after the Alipay SDK call returns. It parses the raw result text into a
 * PayResult and routes the user by its status. Status "9000" shows a success toast. Then,
 * depending on the pay activity's payType and shoppingMallVip flag, it either hands successUrl to
 * AndroidH5Activity through its static pendingLoad and pendingUrl fields, opens h5Url in
 * AndroidH5Activity, or launches PayResultActivity. Status "8000" only reports that the result is
 * being confirmed. Any other status is a failure, with its own message when the account check made
 * before paying came back false.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.bean.PayResult;

class AlipayResultRunnable implements Runnable
{
    /**
     * Gives access to the PayTypeActivity that started the payment; every branch below reads or
     * changes state through parent.activity.
     */
    final PayTypeAlipayRunnable parent;

    final String payResultText;

    /**
     * Captured by PayTypeAlipayRunnable before pay() ran, and used only to pick the failure
     * message.
     */
    final boolean accountExists;

    AlipayResultRunnable(PayTypeAlipayRunnable parent, String payResultText, boolean accountExists)
    {
        this.parent = parent;
        this.payResultText = payResultText;
        this.accountExists = accountExists;
    }

    @Override
    public void run()
    {
        // The SDK's raw result text is parsed here; only the status string decides the branch
        // below.
        PayResult payResult = new PayResult(payResultText);
        payResult.getResult(); // 结果达式,一般只做参考
        String resultStatus = payResult.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000"))
        {
            Toast.makeText(parent.activity, "支付成功", Toast.LENGTH_SHORT).show();
            // Order matters: SHANGCHENG with shoppingMallVip must be tested before plain
            // SHANGCHENG, or VIP mall payments would open h5Url instead of queueing successUrl.
            if (parent.activity.payType.equals("SHANGCHENG") && parent.activity.shoppingMallVip)
            {
                if (!TextUtils.isEmpty(parent.activity.successUrl))
                {
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = parent.activity.successUrl;

                    // Cleared once queued, so the same URL is not handed to AndroidH5Activity
                    // again from this activity.
                    parent.activity.successUrl = "";
                }
                parent.activity.finish();
            } else if (parent.activity.payType.equals("h5_back"))
            {
                if (!TextUtils.isEmpty(parent.activity.successUrl))
                {
                    AndroidH5Activity.pendingLoad = true;
                    AndroidH5Activity.pendingUrl = parent.activity.successUrl;

                    parent.activity.successUrl = "";
                }
                parent.activity.finish();
            } else if (parent.activity.payType.equals("SHANGCHENG"))
            {
                // Plain mall payments open h5Url as a new H5 page and then close the pay screen.
                AndroidH5Activity.launch(parent.activity, parent.activity.h5Url, "优·智选");
                parent.activity.finish();
            } else
            {
                // Any other payType opens the result page with the total_fee from the activity's
                // aliPayInfo, and this activity is not finished.
                PayResultActivity.launchWithPriceAndOrder(parent.activity, parent.activity.payType, parent.activity.aliPayInfo.getTotal_fee(), parent.activity.orderId);
            }
        } else if (TextUtils.equals(resultStatus, "8000"))
        {

            Toast.makeText(parent.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else if (!accountExists)
        {
            Toast.makeText(parent.activity, "支付失败，请安装并登陆支付宝", Toast.LENGTH_SHORT).show();
        } else
        {
            // 其他结果状态视为支付失败
            Toast.makeText(parent.activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
