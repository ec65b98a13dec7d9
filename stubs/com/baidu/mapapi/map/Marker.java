// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Marker: a marker a BaiduMap keeps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final boolean draggable;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        draggable = options.draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
