/*
 * Lets the user pick a place near a centre point: the centre is marked on an AMap view, and a POI
 * search within 1000 m fills a list backed by the poiItems list that LocationAdapter shares.
 * Tapping a row moves the marker there, and the title's right button returns the adapter's current
 * item to the caller. The MapView is handed the activity's lifecycle calls it needs.
 */
package com.mivinia.tim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lc.peipei.BaseApplication;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.ntim.R;
import com.mivinia.tim.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置：在地图中心附近搜索地点，选中一项后点"确定"，以结果码 200 返回
 * address、latitude、longitude(均为字符串)。
 * 可选输入：poiKey(搜索关键字)、latitude、longitude(字符串，缺省为当前定位)。
 */
public class ChatPositionActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    protected TitleView titleView;
    protected MapView mapView;
    protected RecyclerView list;
    private AMap aMap;
    private LocationAdapter adapter;
    /**
     * Shared with LocationAdapter; onPoiSearched replaces its contents in place.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_position);
        titleView = (TitleView) findViewById(R.id.title_view);
        mapView = (MapView) findViewById(R.id.map_view);
        list = (RecyclerView) findViewById(R.id.list);
        initTitle(titleView, "选择位置", "确定").setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                choose();
            }
        });
        // MapView needs its own onCreate before getMap, and later the onResume, onPause and
        // onDestroy calls forwarded below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        adapter = new LocationAdapter(this, poiItems, aMap);
        adapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // Moves the marker and camera to the tapped place.
                show(poiItems.get(position).getLatLonPoint());
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Each missing extra falls back to the stored last location; the keyword defaults to
        // empty.
        String latitude = getIntent().hasExtra("latitude") ? getIntent().getStringExtra("latitude") : BaseApplication.basePreferences.getLATITUDE();
        String longitude = getIntent().hasExtra("longitude") ? getIntent().getStringExtra("longitude") : BaseApplication.basePreferences.getLONGITUDE();
        String keyword = getIntent().hasExtra("poiKey") ? getIntent().getStringExtra("poiKey") : "";
        try {
            // A coordinate that is missing or not a number throws here, so the map is not centred,
            // no search runs and a toast is shown instead.
            LatLonPoint center = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            show(center);
            // With no keyword the search is limited to three POI categories; with a keyword no
            // category filter is set.
            PoiSearch.Query query = new PoiSearch.Query(keyword, keyword.equals("") ? "商务住宅|生活服务|餐饮服务" : "", "");
            query.setPageSize(30);
            PoiSearch poiSearch = new PoiSearch(this, query);
            // Results are bound to a 1000 m radius round the centre, at most 30 per page, and
            // arrive in onPoiSearched.
            poiSearch.setBound(new PoiSearch.SearchBound(center, 1000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (NumberFormatException | NullPointerException e) {
            showToast("定位失败");
        }
    }

    private void show(LatLonPoint point) {
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        // Clearing first keeps a single marker on the map.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Only code 1000 with a non-null result counts as success; anything else keeps the old
        // list and shows a toast.
        if (code == 1000 && poiResult != null) {
            poiItems.clear();
            poiItems.addAll(poiResult.getPois());
            // The first result becomes the current item, or -1 when the search returned none.
            adapter.setCurrentPosition(poiItems.size() > 0 ? 0 : -1);
        } else {
            showToast("没有搜索到位置");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    private void choose() {
        PoiItem item = adapter.getCurrentItem();
        if (item == null) {
            showToast("请选择位置");
            return;
        }
        Intent intent = new Intent();
        // The address joins city, district and POI title without separators; coordinates go as
        // strings because ChatActivity parses them with Double.parseDouble, and 200 is the result
        // code it checks.
        intent.putExtra("address", item.getCityName() + item.getAdName() + item.getTitle());
        intent.putExtra("latitude", String.valueOf(item.getLatLonPoint().getLatitude()));
        intent.putExtra("longitude", String.valueOf(item.getLatLonPoint().getLongitude()));
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
