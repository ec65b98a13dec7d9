// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.UiSettings: which gestures a map takes.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
