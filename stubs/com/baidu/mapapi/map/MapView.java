// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapView: a plain view (nothing is drawn) holding the BaiduMap
// the screen works with. Inflated from XML or made in code.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // nothing is rendered, so there is no drawing to pause or resume
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.release();
    }
}
