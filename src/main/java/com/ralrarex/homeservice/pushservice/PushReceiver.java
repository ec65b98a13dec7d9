/*
 * Receives broadcasts from the push SDK and handles two actions: a pass-through payload, which is
 * parsed as JSON into a PushMsg and may be shown as a notification, and a client id delivery,
 * which starts binding the device to the server. Binding depends on a stored bound flag and a
 * stored access token. BindClientIdCallback sets the flag on success, so requests stop once one
 * has succeeded.
 */
package com.ralrarex.homeservice.pushservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.PushMsg;
import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.JsonUtil;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // Any other action value falls through to the default case and is ignored.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                if (payload != null) {
                    try {
                        // The payload is decoded as UTF-8 JSON; a malformed payload throws and is
                        // caught below, so the message is dropped with no notification.
                        String data = new String(payload, "UTF-8");
                        Log.d("GetuiSdkDemo", "onReceive() data=" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        PushMsg msg = JsonUtil.jsonToObject(jsonObject, PushMsg.class);
                        Log.i("test","11111");
                        Log.i("test",data.toString());
                        // Only a message with show value 2 and type 1 leads to a notification;
                        // every other message is parsed and then ignored.
                        if(msg.getShow() == 2){
                            switch (msg.getType()){
                                case 1:
                                    // The id and expiry are saved before the notification is
                                    // built, so they stay saved even if building it fails.
                                    AppPreferences.getInstance().setPushMsgId(msg.getId());
                                    AppPreferences.getInstance().setPushMsgExpireTime(msg.getExp());
                                    showPushNotification(context, msg);
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // Binding is attempted on every client id delivery; bindClientId decides whether a
                // request is needed, and it reads the id from the SDK instead of using cid.
                bindClientId();
                LogUtils.debug(PushReceiver.class.getSimpleName(), "clientid:" + cid);
                break;
            default:
                break;
        }
    }

    private void showPushNotification(Context context, PushMsg msg) {
        Intent i;
        // Without a URL the notification opens the main screen; with one it opens the H5 activity,
        // passing that URL and the title.
        if (TextUtils.isEmpty(msg.getUrl())) {
            i = new Intent(context, MainActivity.class);
        } else {
            i = new Intent(context, AndroidH5Activity.class);
            i.putExtra("url", msg.getUrl());
            i.putExtra("title", msg.getTitle());
        }
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP clears
        // any activities above an existing instance instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed at 1, and FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent for the same activity, so tapping an older notification opens the
        // newest URL.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // From API 16 build() is used; older versions use the deprecated getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(context)
                    .setContentTitle(msg.getTitle())
                    .setContentText(msg.getText())
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.ic_launcher).build();
        } else {
            notification = new Notification.Builder(context)
                    .setContentTitle(msg.getTitle())
                    .setContentText(msg.getText())
                    .setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(System.currentTimeMillis()).getNotification();
        }
        // AUTO_CANCEL removes the notification when it is tapped; assigning the flag instead of
        // OR-ing it replaces any flags the builder set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The id is fixed at 1, so each new notification replaces the previous one instead of
        // adding another.
        nm.notify(1, notification);
    }

    public static void bindClientId() {
        // A request is sent only while the device is not bound and the access token and client id
        // are both non-empty; otherwise nothing happens and no retry is scheduled here.
        boolean isBound = AppPreferences.getInstance().isGetuiBound();
        String msg = AppPreferences.getInstance().getToHomeAccessToken();
        if(!isBound && !TextUtils.isEmpty(msg)){
            String clientId = PushManager.getInstance().getClientid(MyApplication.instance2);
            if(!TextUtils.isEmpty(clientId)){
                Map<String, String> map = new HashMap<String, String>(1);
                map.put("client_id", clientId);
                // The client id goes out as the client_id parameter, and BindClientIdCallback
                // marks the binding done on success.
                HttpClient.post("http://app.service.example/api/v2/bind_client_id.php", new BindClientIdCallback(), map);
            }
        }
    }
}
