// Stand-in for AMap's search SDK (com.amap.api.services): a place found by PoiSearch, from one of the
// device geocoder's addresses (feature name as title, locality as city, sub-locality as district).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String cityName;
    private final String adName;

    public PoiItem(LatLonPoint point, String title, String cityName, String adName) {
        this.point = point;
        this.title = title;
        this.cityName = cityName;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
