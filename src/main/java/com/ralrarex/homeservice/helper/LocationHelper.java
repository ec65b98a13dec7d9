/*
 * Wraps the Baidu location, geocoding and POI search SDKs behind static methods that share static
 * fields. Each operation stores its caller's callback and creates its SDK object on demand. The
 * matching listener then reports one result and tears that operation down. Location flows through
 * startLocation, LocationReceiver and LocationUpdateCallback. Geocoding flows through
 * reverseGeocode and GeoResultListener, and POI search through searchPoi and PoiResultListener.
 * Because the state is static, a new request of the same kind replaces the callback of one still
 * in flight. Map helpers add markers, recenter the map and hide map view children.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.framework.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
    /**
     * Created by the first startLocation after a stop and set back to null by stopLocation, so
     * each session after a stop uses a new client.
     */
    public static LocationClient locationClient = null;
    public static LocationClientOption locationOption = null;
    public static LocationUpdateCallback callback = null;
    public static LocationReceiver locationReceiver = null;
    /**
     * Copied from scanInterval on each start and reset to 500 on stop; LocationReceiver reads it
     * after every failed fix.
     */
    public static int scanSpan = 500; // 小于1000时定位失败即停止定位
    public static SuggestionSearch suggestionSearch = null;
    public static SuggestionListener suggestionListener = null;
    public static GeoCoder geoCoder = null;
    /**
     * GeoResultListener notifies it alongside geoCallback, and destroyGeoCoder clears it.
     */
    public static ReverseGeoCallback reverseCallback = null;
    public static GeoCallback geoCallback = null;
    public static PoiSearch poiSearch = null;
    public static PoiSearchCallback poiCallback = null;
    /**
     * PoiResultListener notifies it when a POI detail result arrives; it is cleared with the rest
     * of the POI state.
     */
    public static PoiPickCallback pickCallback = null;

    /**
     * Builds a draggable marker from a drawable resource at the given zIndex. When centerMap is
     * set, the map animates to the point before the marker is added. The overlay returned by
     * addOverlay is cast to Marker so the caller can move or remove it.
     */
    public static Marker addMarker(double lat, double lng, int drawable, BaiduMap map, int zindex, boolean centerMap) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(drawable);
        MarkerOptions makerOption = new MarkerOptions()
                .position(new LatLng(lat, lng))
                .icon(bitmapDescriptor)
                .zIndex(zindex)
                .draggable(true);

        if (centerMap)
            LocationHelper.moveTo(lat, lng, map);

        return (Marker) map.addOverlay(makerOption);
    }

    /**
     * Only the map centre changes; the animation keeps the current zoom level.
     */
    public static void moveTo(double lat, double lng, BaiduMap map) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        map.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Checks only the direct children of the map view. Every ImageView child is hidden when
     * hideLogo is set, and every ZoomControls child when hideZoom is set.
     */
    public static void hideOverlays(MapView mapView, boolean hideLogo, boolean hideZoom) {
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView && hideLogo) {
                child.setVisibility(View.GONE);
            }

            if (child instanceof ZoomControls && hideZoom) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开始定位
     *
     * @param context      上下文
     * @param scanInterval 扫描间隔
     * @param updateCallback 定位回调
     */
    public static void startLocation(Context context, int scanInterval, LocationUpdateCallback updateCallback) {
        // Replaces any earlier callback, so a previous caller gets no further updates.
        callback = updateCallback;
        scanSpan = scanInterval;
        // 实例化定位client
        if (locationClient == null)
            locationClient = new LocationClient(context);

        // A running client is stopped first, so the new settings and callback apply when it starts
        // again.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }

        if (locationReceiver == null)
            locationReceiver = new LocationReceiver();

        locationClient.registerLocationListener(locationReceiver);

        // The option, and with it the scan span, is built only when none exists, that is, on the
        // first start after stopLocation; later starts reuse it.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);
            // bd09ll is Baidu's latitude/longitude coordinate type. setIsNeedAddress makes the SDK
            // fill in the province, city and street, which LocationReceiver requires.
            locationOption.setCoorType("bd09ll");
            locationOption.setScanSpan(scanInterval);
            locationOption.setIsNeedAddress(true);
        }

        locationClient.setLocOption(locationOption);
        // 开始定位
        locationClient.start();
        LogUtils.debug("location","start");
    }

    /**
     * Resets every location field so the next startLocation builds a new client, receiver and
     * option; the listener is unregistered before the client stops.
     */
    public static void stopLocation() {
        scanSpan = 500;
        if (locationClient != null) {
            if (locationReceiver != null){
                locationClient.unRegisterLocationListener(locationReceiver);
            }
            locationClient.stop();
        }

        locationReceiver = null;
        callback = null;
        locationClient = null;
        locationOption = null;
    }

    public static void destroySuggestion() {
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }

        suggestionListener = null;
    }

    /**
     * The coder is reused while it exists, but the listener is replaced on every call. The answer
     * arrives asynchronously in GeoResultListener, which destroys the coder after one result.
     */
    public static void reverseGeocode(double lat, double lng, GeoCallback geoCallback) {
        LocationHelper.geoCallback = geoCallback;
        if (geoCoder == null)
            geoCoder = GeoCoder.newInstance();

        geoCoder.setOnGetGeoCodeResultListener(new GeoResultListener());
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }

    /**
     * Clears both geocoding callbacks as well, so late results have nobody to notify.
     */
    public static void destroyGeoCoder() {
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }

        reverseCallback = null;
        LocationHelper.geoCallback = null;
    }

    /**
     * A null city or keyword fails at once through the callback just stored, and all POI state is
     * torn down without running a search.
     */
    public static void searchPoi(String city, String key, int page, PoiSearchCallback poiCallback) {
        LocationHelper.poiCallback = poiCallback;
        if (city == null || key == null) {
            if (LocationHelper.poiCallback != null)
                LocationHelper.poiCallback.onFailed();
            destroyPoiSearch();
            return;
        }

        if (poiSearch == null)
            poiSearch = PoiSearch.newInstance();

        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());
        // page is passed to the SDK as the result page number, so callers page through results by
        // calling again with the next value.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key).pageNum(page));
    }

    public static void destroyPoiSearch() {
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }

        poiCallback = null;
        pickCallback = null;
    }

    /**
     * Receives each fix from the client, and onReceived fires first for every delivery, even a
     * failed one. A fix counts only if it has a province and a city and a callback is set. Such a
     * fix is copied into a LocationBean and passed to onLocated, and location then stops.
     * Otherwise onFailed fires, and location stops only when scanSpan is under 1000. With 500, the
     * first failure ends the session; with 3000, the client keeps retrying every three seconds.
     */
    public static class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtils.debug("location","onReceiveLocation");
            if(LocationHelper.callback!=null)
                LocationHelper.callback.onReceived();
            if (bdLocation != null && bdLocation.getProvince() != null && bdLocation.getCity() != null && LocationHelper.callback != null) {
                LocationBean bean = new LocationBean();
                bean.setProvince(bdLocation.getProvince());
                bean.setCity(bdLocation.getCity());
                bean.setDistrict(bdLocation.getDistrict());
                bean.setStreet(bdLocation.getStreet());
                bean.setLatitude(bdLocation.getLatitude());
                bean.setLongitude(bdLocation.getLongitude());
                bean.setTime(bdLocation.getTime());
                bean.setLocType(bdLocation.getLocType());
                bean.setRadius(bdLocation.getRadius());

                // Speed, satellite count and direction are copied only for GPS fixes. Network
                // fixes get the operator instead, and use the street as their name.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    bean.setSpeed(bdLocation.getSpeed());
                    bean.setSatellite(bdLocation.getSatelliteNumber());
                    bean.setDirection(bdLocation.getDirection());
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    bean.setLocName(bdLocation.getStreet());
                    bean.setOperationers(bdLocation.getOperators());
                }
                if(LocationHelper.callback!=null){
                    LocationHelper.callback.onLocated(bean);
                }
                // stopLocation clears the callback, so at most one onLocated is delivered per
                // session.
                stopLocation();
            } else {
                if(LocationHelper.callback!=null)
                    LocationHelper.callback.onFailed();
                if(scanSpan < 1000){
                    stopLocation();
                }
            }
        }
    }

    /**
     * Both kinds of lookup end in the reverse branch. A forward geocode result triggers a reverse
     * geocode of its location, and only that reverse result is reported. Any error calls onFailed
     * on both callbacks and destroys the coder.
     */
    public static class GeoResultListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (LocationHelper.reverseCallback != null)
                    LocationHelper.reverseCallback.onFailed();

                if (LocationHelper.geoCallback != null) {
                    LocationHelper.geoCallback.onFailed();
                }

                destroyGeoCoder();
                return;
            }
            // Uses the shared coder, which is still alive because it is destroyed only after a
            // final result.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A result without address detail or a location counts as failed, so the beans built
            // below always have coordinates.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                    || reverseGeoCodeResult.getAddressDetail() == null || reverseGeoCodeResult.getLocation() == null) {
                if (LocationHelper.reverseCallback != null)
                    LocationHelper.reverseCallback.onFailed();

                if (LocationHelper.geoCallback != null) {
                    LocationHelper.geoCallback.onFailed();
                }

                destroyGeoCoder();
                return;
            }
            LocationBean bean = new LocationBean();
            bean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
            bean.setCity(reverseGeoCodeResult.getAddressDetail().city);
            bean.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
            // The street also serves as the place name.
            bean.setLocName(reverseGeoCodeResult.getAddressDetail().street);
            bean.setStreet(reverseGeoCodeResult.getAddressDetail().street);
            bean.setStreetNum(reverseGeoCodeResult.getAddressDetail().streetNumber);
            bean.setLatitude(reverseGeoCodeResult.getLocation().latitude);
            bean.setLongitude(reverseGeoCodeResult.getLocation().longitude);
            bean.setAddStr(reverseGeoCodeResult.getAddress());
            if (LocationHelper.reverseCallback != null) {
                LocationHelper.reverseCallback.onGeoFound(bean);
            }

            if (LocationHelper.geoCallback != null) {
                // geoCallback also receives the list of nearby POIs from the reverse result.
                LocationHelper.geoCallback.onGeoFound(bean, reverseGeoCodeResult.getPoiList());
            }
            // Tearing down after each result means the next reverseGeocode creates a fresh coder.
            destroyGeoCoder();
        }
    }

    /**
     * Reports POI search results to the stored callbacks and destroys the search object after each
     * result, so every searchPoi call answers once.
     */
    public static class PoiResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // Detail failures go to pickCallback only; poiCallback is not told.
            if (poiDetailResult == null || poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (LocationHelper.pickCallback != null)
                    LocationHelper.pickCallback.onFailed();
                destroyPoiSearch();
                return;
            }
            LocationBean locationBean = new LocationBean();
            locationBean.setLocName(poiDetailResult.getName());
            locationBean.setAddStr(poiDetailResult.getAddress());
            locationBean.setLatitude(poiDetailResult.getLocation().latitude);
            locationBean.setLongitude(poiDetailResult.getLocation().longitude);
            locationBean.setUid(poiDetailResult.getUid());
            if (LocationHelper.pickCallback != null) {
                LocationHelper.pickCallback.onPicked(locationBean);
            }
            destroyPoiSearch();
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Only a null result, RESULT_NOT_FOUND or a null POI list counts as failure; other
            // error codes still go through the mapping below.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || poiResult.getAllPoi() == null) {
                if (LocationHelper.poiCallback != null) {
                    LocationHelper.poiCallback.onFailed();
                }
                destroyPoiSearch();

                return;
            }

            List<LocationBean> locationBeanList = new ArrayList<>();
            if (poiResult.getAllPoi() != null)
                for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                    LocationBean bean = new LocationBean();
                    bean.setAddStr(poiInfo.address);
                    bean.setCity(poiInfo.city);
                    // A POI without a location leaves latitude and longitude at the bean's default
                    // values.
                    if (poiInfo.location != null) {
                        bean.setLatitude(poiInfo.location.latitude);
                        bean.setLongitude(poiInfo.location.longitude);
                    }
                    bean.setUid(poiInfo.uid);
                    bean.setLocName(poiInfo.name);
                    locationBeanList.add(bean);
                }

            if (LocationHelper.poiCallback != null) {
                // The raw result is passed along with the beans, so callers can read fields the
                // beans do not carry.
                LocationHelper.poiCallback.onPoiFound(locationBeanList, poiResult);
            }

            destroyPoiSearch();
        }
    }

    /**
     * When a callback is set, each delivery calls onReceived first, then exactly one of onLocated
     * or onFailed.
     */
    public interface LocationUpdateCallback {
        void onReceived();
        void onFailed();
        void onLocated(LocationBean bean);
    }

    /**
     * An empty marker type; suggestionListener holds it and destroySuggestion clears it.
     */
    public interface SuggestionListener {
    }

    public interface ReverseGeoCallback {
        void onGeoFound(LocationBean locationBean);
        void onFailed();
    }

    public interface GeoCallback {
        void onGeoFound(LocationBean locationBean, List<PoiInfo> infoList);
        void onFailed();
    }

    public interface PoiSearchCallback {
        void onPoiFound(List<LocationBean> locationBeanList, PoiResult poiResult);
        void onFailed();
    }

    public interface PoiPickCallback {
        void onPicked(LocationBean locationBean);
        void onFailed();
    }
}
