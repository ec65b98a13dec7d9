/*
 * Wraps a LocationClient from the location SDK. The constructor creates the client, registers an
 * inner listener and applies high-accuracy options that request a 1000 ms scan span, GPS, the
 * address, a location description and a POI list. setCallback stores the receiver of results and
 * starts the client. Each fix is forwarded to that callback when one is set. stopLocation stops
 * the client; release also stops it and unregisters the listener.
 */
package com.ralrarex.homeservice.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient client;
    private LocationReceiver receiver;
    private LocationCallback callback;

    /**
     * 构造方法
     *
     * @param context
     */
    public LocationHelper(Context context) {
        client = new LocationClient(context);
        receiver = new LocationReceiver();
        client.registerLocationListener(receiver);
        configureOptions();
    }

    private void configureOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);// 轮询间隔
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
    }

    /**
     * 启动定位
     */
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
        // Setting the callback is what starts location; a null callback still starts the client,
        // but its fixes are dropped.
        startLocation();
    }

    public void startLocation() {
        // The isStarted check means repeated calls do not start the client twice.
        if (client != null && !client.isStarted())
            client.start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (client != null && client.isStarted())
            client.stop();
    }

    public void release() {
        if (client != null && receiver != null) {
            // Stops the client before unregistering the listener.
            stopLocation();
            client.unRegisterLocationListener(receiver);
        }
    }

    private final class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (callback != null)
                callback.onLocation(location);
        }
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);
    }
}
