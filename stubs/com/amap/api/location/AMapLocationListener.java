// Stand-in for AMap's location SDK (com.amap.api.location): the listener a fix or its failure goes to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
