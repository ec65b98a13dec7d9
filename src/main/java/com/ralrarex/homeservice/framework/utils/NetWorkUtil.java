/*
 * A broadcast receiver that, on each delivery, reads the active network and passes its type name,
 * or null, to every registered listener. The listeners live in a static list shared by all
 * receiver instances, so code can register without holding a receiver.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络变化广播，通知已添加的监听
 */
public class NetWorkUtil extends BroadcastReceiver {
    /**
     * Copy-on-write lets a listener add or remove itself inside onNetworkChanged without breaking
     * the loop in onReceive. That loop sees the list as it was when iteration began.
     */
    private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface NetworkChangeListener {
        /**
         * @param connectivity 网络类型名（如 WIFI、MOBILE），无网络时为 null
         */
        void onNetworkChanged(String connectivity);
    }

    public static void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as no network and yields null.
        String connectivity = info != null && info.isConnected() ? info.getTypeName() : null;
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(connectivity);
        }
    }
}
