// Stand-in for AMap's search SDK (com.amap.api.services, artifact com.amap.api:search), whose places
// come from AMap's online service: a search answers the device Geocoder's places for the query's
// keyword within the bound's circle, or, for an empty keyword, the places around the bound's centre,
// at most a page of them, on a worker thread with the answer on the main thread: 1000 (AMap's success),
// or 1806 (AMap's network error) when the geocoder fails. The category and city are AMap's own filters
// and are not applied.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = 1000;
                try {
                    result = new PoiResult(search());
                } catch (IOException e) {
                    code = 1806;
                }
                final PoiResult answer = result;
                final int answerCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(answer, answerCode);
                    }
                });
            }
        }).start();
    }

    private ArrayList<PoiItem> search() throws IOException {
        Geocoder geocoder = new Geocoder(context);
        double lat = bound.center.getLatitude();
        double lng = bound.center.getLongitude();
        double dLat = bound.radius / 111320.0;
        double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(lat)));
        List<Address> places = query.keyword.isEmpty() ? geocoder.getFromLocation(lat, lng, query.pageSize)
                : geocoder.getFromLocationName(query.keyword, query.pageSize, lat - dLat, lng - dLng, lat + dLat, lng + dLng);
        ArrayList<PoiItem> items = new ArrayList<>();
        float[] metres = new float[1];
        for (Address a : places == null ? new ArrayList<Address>() : places) {
            Location.distanceBetween(lat, lng, a.getLatitude(), a.getLongitude(), metres);
            if (metres[0] <= bound.radius) {
                items.add(new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), a.getFeatureName(),
                        a.getLocality() == null ? "" : a.getLocality(), a.getSubLocality() == null ? "" : a.getSubLocality()));
            }
        }
        return items;
    }
}
