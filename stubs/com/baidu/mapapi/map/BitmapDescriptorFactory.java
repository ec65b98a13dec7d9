// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory: makes BitmapDescriptors.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
