// Stand-in for AMap's location SDK (com.amap.api.location, artifact com.amap.api:location), whose fixes
// come from AMap's online service: the client answers the device's own last fix (LocationManager, GPS or
// network as the mode allows) with city, district and address from the device's Geocoder, on the main
// thread, once or every interval until stopped; with no fix, AMap's code 13 (no Wi-Fi, cell or GPS fix).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(locate());
            if (started && !option.onceLocation) handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix == null && option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        if (fix == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，没有可用的GPS或网络位置");
        }
        AMapLocation location = new AMapLocation(fix);
        // Every fix not from GPS is reported as the Wi-Fi type, whereas AMap's SDK also reports
        // other sources, such as cell-tower positioning, with their own type codes.
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.city = a.getLocality() == null ? "" : a.getLocality();
                    location.district = a.getSubLocality() == null ? "" : a.getSubLocality();
                    location.address = a.getMaxAddressLineIndex() < 0 ? "" : a.getAddressLine(0);
                    location.poiName = a.getFeatureName() == null ? "" : a.getFeatureName();
                }
            } catch (IOException e) {
                location.locationDetail = "逆地理编码失败: " + e.getMessage();
            }
        }
        return location;
    }

    private AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        location.locationDetail = info;
        return location;
    }
}
