// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapPoi: a place label tapped on the map. The stand-in map
// draws no labels, so none is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
