/*
 * Background service whose only work is to listen for connectivity changes while it runs. onCreate
 * registers a NetWorkUtil receiver for the connectivity action and onDestroy unregisters it.
 * networkReceiver records whether a registration is active.
 */
package com.ralrarex.homeservice.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.NetWorkUtil;

public class HomeService extends Service {
    /**
     * Does nothing when the application context is not yet available, and logs instead of throwing
     * if starting the service fails.
     */
    public static void start() {
        if (MyApplication.getAppContext() != null) {
            try {
                Intent intent = new Intent(MyApplication.getAppContext(), HomeService.class);
                MyApplication.getAppContext().startService(intent);
            } catch (Exception e) {
                LogUtils.error("HomeService", "" + e);
            }
        }
    }



    /**
     * 网络变化监听
     */
    private BroadcastReceiver networkReceiver;

    public HomeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        try {
            // The null check keeps a second call from registering another receiver; on failure the
            // field is reset to null so unregisterNetworkReceiver skips it.
            if (null == networkReceiver) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                networkReceiver = new NetWorkUtil();
                registerReceiver(networkReceiver, filter);
            }

        } catch (Exception ex) {
            networkReceiver = null;
            LogUtils.error("HomeService", ex.getMessage());
        }
    }

    private void unregisterNetworkReceiver() {
        // Clearing the field after unregistering prevents the same receiver from being
        // unregistered twice.
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
}
