// Stand-in for AMap's location SDK (com.amap.api.location): a fix (the device's own) with its address,
// or a failure's error code (AMap's codes).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    String locationDetail = "";
    int locationType;
    String city = "";
    String district = "";
    String address = "";
    String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCity() {
        return city;
    }

    /** Android's geocoder gives no city code. */
    public String getCityCode() {
        // Always empty in this stub, unlike AMap's SDK, which gives the city's code with a located
        // fix.
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
