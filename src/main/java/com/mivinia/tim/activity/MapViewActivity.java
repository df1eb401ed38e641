/*
 * Shows one fixed location on a 2D AMap map, with a marker and the address text below it. onCreate
 * sets the layout, then initView reads latitude, longitude and address from the launching Intent
 * and draws them. The MapView must receive the activity's lifecycle calls, so onCreate, onResume,
 * onPause and onDestroy each pass them on to it.
 */
package com.mivinia.tim.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.ntim.R;

public class MapViewActivity extends BaseActivity {
    protected TitleView titleView;
    protected MapView mapView;
    private AMap aMap;
    protected TextView address;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private static final int STROKE_COLOR = Color.argb(30, 0, 0, 180);
    private static final int FILL_COLOR = Color.argb(30, 0, 0, 180);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_map_view);
        initView(savedInstanceState);
    }

    /**
     * mapView.onCreate gets the saved state before getMap is called and the marker and camera are
     * applied to the map it returns.
     */
    private void initView(Bundle savedInstanceState) {
        titleView = (TitleView) findViewById(R.id.title_view);
        mapView = (MapView) findViewById(R.id.map_view);
        address = (TextView) findViewById(R.id.address);
        initTitle(titleView, "位置信息");
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        // A missing extra defaults to 0, so an Intent without coordinates puts the marker at
        // latitude 0, longitude 0.
        double lat = getIntent().getDoubleExtra("latitude", 0);
        double lon = getIntent().getDoubleExtra("longitude", 0);
        Log.e("MapViewActivity", "lat = " + lat + " long = " + lon);
        // The same LatLng drives both the marker and the camera, which is placed at zoom 16 with
        // tilt 0 and bearing 0, so the marker starts centred.
        LatLng latlng = new LatLng(lat, lon);
        aMap.addMarker(new MarkerOptions()
                .position(latlng)
                .title("定位地址")
                .snippet(getIntent().getStringExtra("address"))
                .visible(true));
        // The "address" extra fills both the marker snippet and this text view; when it is absent
        // getStringExtra returns null for both.
        address.setText(getIntent().getStringExtra("address"));
        //设置中心和缩放级别
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16f, 0, 0)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // mapView is assigned only in initView, so these checks skip forwarding when it was never
        // set.
        if (mapView != null)
            mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
