// Stand-in for XG push SDK's com.tencent.android.tpush.XGPushManager: registration binds the device (and an
// account, "*" unbinding it) and answers the callback's onSuccess on the main thread with a device token made
// from the package and the account; tags are kept. Each app install (each Application) is a new device, with no
// account and no tags; account() and tags() tell a test what the device holds. No server is reached and no push
// ever arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class XGPushManager {
    private static final Set<String> tags = new TreeSet<>();
    private static String account;
    private static Context device;

    /** The account the device is bound to, or null (for tests). */
    public static synchronized String account() {
        return account;
    }

    /** The tags the device is tagged with (for tests). */
    public static synchronized Set<String> tags() {
        return new TreeSet<>(tags);
    }

    private static synchronized void on(Context context) {
        if (device != context.getApplicationContext()) {
            device = context.getApplicationContext();
            account = null;
            tags.clear();
        }
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        on(context);
        answer(context, callback);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        on(context);
        synchronized (XGPushManager.class) {
            XGPushManager.account = "*".equals(account) ? null : account;
        }
        answer(context, callback);
    }

    public static void setTag(Context context, String tag) {
        on(context);
        synchronized (XGPushManager.class) {
            tags.add(tag);
        }
    }

    public static void deleteTag(Context context, String tag) {
        on(context);
        synchronized (XGPushManager.class) {
            tags.remove(tag);
        }
    }

    private static void answer(Context context, final XGIOperateCallback callback) {
        String seed;
        synchronized (XGPushManager.class) {
            seed = context.getPackageName() + ":" + (account == null ? "" : account);
        }
        final String token = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onSuccess(token, 0);
            }
        });
    }
}
