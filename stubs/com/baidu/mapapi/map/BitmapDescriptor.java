// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: the image a marker is drawn with.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
