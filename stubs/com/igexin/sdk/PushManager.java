// Stand-in for Getui push SDK's com.igexin.sdk.PushManager: the client id is made from the package. The first
// time it is asked for, it is also handed to the app's receiver as Getui does: a broadcast, within the package,
// with action "com.igexin.sdk.action.PUSH" and extras action=10002 (int) and clientid (String). No server is
// reached and no push ever arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public String getClientid(Context context) {
        synchronized (this) {
            if (clientId != null)
                return clientId;
            String seed = "getui:" + context.getPackageName();
            clientId = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        }
        Intent intent = new Intent("com.igexin.sdk.action.PUSH");
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
        return clientId;
    }
}
