// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult: the details of one place. The files
// never ask for one, so the stand-in PoiSearch never makes one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String uid;
    String name;
    String address;
    LatLng location;

    PoiDetailResult() {
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
