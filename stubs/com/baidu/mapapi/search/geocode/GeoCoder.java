// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder: a reverse geocode answers, on the main
// thread, with the address of the nearest place in the stand-in's table (core.PlaceTable) and the places of
// that city, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null)
            return false;
        List<PlaceTable> places = PlaceTable.byDistance(option.location);
        // The nearest table place is used however far away it is, so a point in Shanghai gets a
        // Shenzhen or Beijing address; the SDK's service answers with the address at the point
        // itself.
        PlaceTable nearest = places.get(0);

        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
        result.addressDetail.province = nearest.province;
        result.addressDetail.city = nearest.city;
        result.addressDetail.district = nearest.district;
        result.addressDetail.street = nearest.street;
        result.addressDetail.streetNumber = nearest.streetNumber;
        result.address = nearest.province.equals(nearest.city)
                ? nearest.city + nearest.address() : nearest.province + nearest.city + nearest.address();
        List<PoiInfo> poiList = new ArrayList<>();
        for (PlaceTable place : places)
            if (place.city.equals(nearest.city))
                poiList.add(place.toPoiInfo());
        result.poiList = poiList;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
