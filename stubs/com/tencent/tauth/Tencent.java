// Stand-in for QQ SDK's com.tencent.tauth.Tencent: shares to QQ and Qzone answer the listener's onCancel on the
// main thread, as if the user backed out of QQ; nothing is shared. Only a test's own call to answerNextComplete()
// makes the next share answer onComplete. No QQ screen is ever opened, so no activity result belongs to QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static volatile boolean nextComplete;

    private Tencent() {
    }

    /** For tests only: the next share to QQ or Qzone answers onComplete, as if the user shared. */
    public static void answerNextComplete() {
        nextComplete = true;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answer(final IUiListener listener) {
        final boolean complete = nextComplete;
        nextComplete = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && complete)
                    listener.onComplete(new org.json.JSONObject());
                else if (listener != null)
                    listener.onCancel();
            }
        });
    }
}
