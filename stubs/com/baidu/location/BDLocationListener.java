// Stand-in for Baidu Location SDK's com.baidu.location.BDLocationListener: the listener a LocationClient reports to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
