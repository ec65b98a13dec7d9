// Stand-in for Alipay SDK's com.alipay.sdk.app.PayTask: a billing stand-in that never pays. pay() answers the
// result string of an unpaid payment the user cancelled (resultStatus 6001), in Alipay's form
// resultStatus={..};memo={..};result={..}. Only a test's own call to answerNextPaid() makes the next pay()
// answer paid (9000); lastPayInfo tells a test what it was handed. The Alipay account check answers that an account exists.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean nextPaid;
    /** For tests only: the order string the last pay() was handed. */
    public static volatile String lastPayInfo;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() answers a completed payment (9000). */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    public boolean checkAccountIfExist() {
        return true;
    }

    public String pay(String payInfo) {
        lastPayInfo = payInfo;
        synchronized (PayTask.class) {
            if (nextPaid) {
                nextPaid = false;
                return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
            }
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
