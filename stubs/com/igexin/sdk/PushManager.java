// Stand-in for Getui push SDK's com.igexin.sdk.PushManager: the client id is made from the package. Each app start
// (each Application) the SDK first has to register: the first ask answers null, and the id is handed to the app's
// receiver as Getui does: a broadcast, within the package, with action "com.igexin.sdk.action.PUSH" and extras
// action=10002 (int) and clientid (String); later asks answer the id. No server is reached; a payload message
// arrives only when a test calls pushMessage, as Getui's server would push it: the same broadcast with action=10001,
// taskid, messageid and payload (the message's bytes).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private String clientId;
    private Context registeredApp;
    private int lastMessageId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public String getClientid(Context context) {
        synchronized (this) {
            if (registeredApp == context.getApplicationContext())
                return clientId;
            registeredApp = context.getApplicationContext();
            String seed = "getui:" + context.getPackageName();
            clientId = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        }
        Intent intent = new Intent("com.igexin.sdk.action.PUSH");
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
        return null;
    }

    /** Getui's server pushing a payload message to the app (called by tests only). */
    public void pushMessage(Context context, String payload) {
        int id;
        synchronized (this) {
            id = ++lastMessageId;
        }
        Intent intent = new Intent("com.igexin.sdk.action.PUSH");
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("taskid", "task" + id);
        intent.putExtra("messageid", "msg" + id);
        intent.putExtra("payload", payload.getBytes(Charset.forName("UTF-8")));
        context.sendBroadcast(intent);
    }
}
