// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult: an address turned into a point.
// The files never ask for one, so the stand-in GeoCoder never makes one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    LatLng location;

    GeoCodeResult() {
    }

    public LatLng getLocation() {
        return location;
    }
}
