// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient: a device that reports the position a
// setting gives. The position is the system property "homeservice.location", or what a test hands to
// setPosition, in the form "纬度,经度,省,市,区,街道" (e.g. "22.5431,114.0579,广东省,深圳市,福田区,深南大道");
// with neither set the device has no fix. Each registered listener gets the fix on the main thread when the
// client starts, as the SDK calls back on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final int TypeCriteriaException = 62; // 无法定位
    private static volatile String position;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** For tests: the position the device reports, same form as "homeservice.location"; null goes back to the property. */
    public static void setPosition(String latLngProvinceCityDistrictStreet) {
        position = latLngProvinceCityDistrictStreet;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started)
            return;
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    private void deliver() {
        final BDLocation location = readFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started)
                    return;
                for (BDLocationListener listener : new ArrayList<>(listeners))
                    listener.onReceiveLocation(location);
            }
        });
    }

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        location.locType = TypeCriteriaException;
        String setting = position != null ? position : System.getProperty("homeservice.location");
        if (setting == null)
            return location;
        String[] parts = setting.split(",", -1);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress) {
            location.province = part(parts, 2);
            location.city = part(parts, 3);
            location.district = part(parts, 4);
            location.street = part(parts, 5);
        }
        return location;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length && parts[i].trim().length() > 0 ? parts[i].trim() : null;
    }
}
