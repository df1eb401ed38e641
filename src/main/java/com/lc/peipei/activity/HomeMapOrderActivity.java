/*
 * Shows a map of users around a point, filtered by a two-level category chosen in two tab strips
 * or a popup, and opens either an order form or a user's profile. On create, the category tree is
 * fetched. When it arrives, the top strip is built, then the child strip for the first parent,
 * which requests nearby users for that parent's first child. A one-shot location fix or any
 * finished camera move recentres the search and re-runs one shared request object. Its callback
 * stores the reply in data and draws one avatar marker per user, but only while the locationed
 * flag is set.
 */
package com.lc.peipei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.IndentAroundBean;
import com.lc.peipei.bean.MapCategoryBean;
import com.lc.peipei.conn.ConfigCategoryAsyPost;
import com.lc.peipei.conn.IndentAroundAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeMapOrderActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {

    @Bind(R.id.finish)
    LinearLayout finish;
    @Bind(R.id.magic_01)
    MagicIndicator magic01;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.magic_02)
    MagicIndicator magic02;
    private CommonNavigator commonMagic01;
    private CommonNavigator commonMagic02;
    /**
     * The last successful fix. It is also written to preferences as strings, so the nearby request
     * and the next launch can start from it.
     */
    private LatLng latlng;
    @Bind(R.id.avatar_container)
    RelativeLayout avatar_container;
    @Bind(R.id.to_click)
    ImageView toClick;
    AMap aMap;
    MapView mapView;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set before each nearby request and by a location fix, and cleared once markers are drawn.
     * setMapAvatar draws only while it is true.
     */
    boolean locationed = false;
    //声明mLocationListener回调对象
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result or any non-zero error code leaves the camera and the stored
            // coordinates unchanged.
            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                return;
            }
            //定位成功回调信息，设置相关消息
            latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            BaseApplication.basePreferences.setLATITUDE("" + latlng.latitude);
            BaseApplication.basePreferences.setLONGITUDE("" + latlng.longitude);
            // Zoom 16, tilt 30 and bearing 30, the same camera that initMap uses for the stored
            // point.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16, 30, 30)));
            aMap.clear();
            locationed = true;
        }
    };
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    @Bind(R.id.use_show)
    View useShow;
    private PopupWindow Pop;
    MapCategoryBean mapCategoryBean;
    IndentAroundBean data;
    /**
     * One request object is reused for every nearby search. Its category_id, latitude and
     * longitude fields are overwritten before each execute. The initial coordinates are read from
     * preferences when the activity is constructed, so before any fix they come from the previous
     * session.
     */
    IndentAroundAsyPost indentAroundAsyPost = new IndentAroundAsyPost("", BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), BaseApplication.basePreferences.getUserID(), new AsyCallBack<IndentAroundBean>() {
        @Override
        public void onSuccess(String toast, int type, IndentAroundBean info) throws Exception {
            super.onSuccess(toast, type, info);
            // Each reply replaces data, so the markers reflect whichever reply arrived most
            // recently.
            data = info;
            setMapAvatar();
        }
    });

    /**
     * Adds one marker per user in data, at coordinates parsed from the bean's strings, using the
     * user's avatar inside the item_map_avatar layout as the icon. It does nothing unless data is
     * present and locationed is set. It clears locationed after drawing, so each reply is drawn
     * once.
     */
    private void setMapAvatar() {
        if (data != null && locationed) {
            for (int i = 0; i < data.getData().size(); i++) {
                LatLng l = new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()), Double.parseDouble(data.getData().get(i).getLongitude()));
                View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((RelativeLayout) getLayoutInflater().inflate(R.layout.item_map_avatar, null));
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.map_avatar);
                simpleDraweeView.setImageURI(Uri.parse(data.getData().get(i).getAvatar()));
                aMap.addMarker(new MarkerOptions().position(l).icon(BitmapDescriptorFactory.fromView(view)));
            }
            locationed = false;
        }
    }

    /**
     * The current child category's id and name, which to_click sends to the order form. Both stay
     * empty until the category tree has arrived.
     */
    String category_id = "";
    String category_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_map);
        ButterKnife.bind(this);
        // The category request runs asynchronously, so its callback comes after initMap has set
        // aMap, which requestNearlyUser needs.
        getData();
        initMap(savedInstanceState);
    }

    private void getData() {
        new ConfigCategoryAsyPost(new AsyCallBack<MapCategoryBean>() {
            @Override
            public void onSuccess(String toast, int type, MapCategoryBean info) throws Exception {
                super.onSuccess(toast, type, info);
                mapCategoryBean = info;
                initMagic01();
                requestNearlyUser(0, 0);
            }
        }).execute(this);
    }

    /**
     * Resets the map for the child at childPosition under the parent at fatherPosition. It drops
     * the old reply and markers and sets locationed so the next reply is drawn. It records the
     * child's id and name, then re-sends the shared request with the new category_id and its
     * current coordinates. Example: tapping the third child of the second parent calls
     * requestNearlyUser(1, 2).
     */
    private void requestNearlyUser(int fatherPosition, int childPosition) {
        data = null;
        aMap.clear();
        locationed = true;
        category_id = mapCategoryBean.getData().get(fatherPosition).getChild().get(childPosition).getId();
        category_name = mapCategoryBean.getData().get(fatherPosition).getChild().get(childPosition).getCategory_name();
        indentAroundAsyPost.category_id = category_id;
        indentAroundAsyPost.execute(activity);
    }

    /**
     * Builds the top strip with one title per parent category and no indicator. Tapping a title
     * highlights it and rebuilds the child strip for that parent. The method ends by showing the
     * children of parent 0.
     */
    private void initMagic01() {
        commonMagic01 = new CommonNavigator(this);
        commonMagic01.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mapCategoryBean.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mapCategoryBean.getData().get(index).getCategory_name());
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size 26 is applied as raw
                // pixels.
                simplePagerTitleView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(26));
                simplePagerTitleView.setNormalColor(Color.parseColor("#C3FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calling onPageSelected and then notifyDataSetChanged moves the highlight
                        // by hand, because no ViewPager drives the strip.
                        commonMagic01.onPageSelected(index);
                        commonMagic01.notifyDataSetChanged();
                        initMagic02(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magic01.setNavigator(commonMagic01);
        initMagic02(0);
    }

    /**
     * Rebuilds the child strip from scratch for the given parent, so the selection goes back to
     * index 0. It then immediately requests users for that first child.
     */
    private void initMagic02(final int fatherPosition) {
        commonMagic02 = new CommonNavigator(this);
        commonMagic02.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mapCategoryBean.getData().get(fatherPosition).getChild().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mapCategoryBean.getData().get(fatherPosition).getChild().get(index).getCategory_name());
                simplePagerTitleView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(26));
                simplePagerTitleView.setNormalColor(Color.parseColor("#C3FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMagic02.onPageSelected(index);
                        commonMagic02.notifyDataSetChanged();
                        // fatherPosition is captured when the strip is built, so every child title
                        // refers to the parent that was selected at that time.
                        requestNearlyUser(fatherPosition, index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getSize(4));
                indicator.setYOffset(ScaleScreenHelperFactory.getInstance().getSize(6));
                return indicator;
            }
        });
        magic02.setNavigator(commonMagic02);
        requestNearlyUser(fatherPosition, 0);
    }

    /**
     * Builds the full-screen category popup, which lists the parent categories as tags. Picking a
     * tag highlights that parent in the top strip and rebuilds the child strip, which also
     * requests users. It then closes the popup. The window is kept in Pop, so later taps on more
     * reuse it.
     */
    private void initTypePop() {
        //加载View
        View typePop = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.pop_map_type, null));
        Pop = new PopupWindow(typePop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        Pop.setOutsideTouchable(true);
        Pop.setTouchable(true);
        Pop.setFocusable(true);
        ImageView dis = (ImageView) typePop.findViewById(R.id.dismiss);
        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pop.dismiss();
            }
        });
        TagFlowLayout flowLayout = (TagFlowLayout) typePop.findViewById(R.id.pop_flow);
        flowLayout.setAdapter(new TagAdapter<MapCategoryBean.DataBean>(mapCategoryBean.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, MapCategoryBean.DataBean category) {
                TextView textView = new TextView(HomeMapOrderActivity.this);
                //设置文字大小
                textView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(26));
                //设置宽高
                textView.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
                textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(70));
                //内间距
                ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
                //外间距
                ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
                //对齐方式
                textView.setGravity(Gravity.CENTER);
                //最大行数
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                //设置背景
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_screen));
                //设置文字颜色
                textView.setTextColor(getResources().getColorStateList(R.color.text_color));
                //展示内容
                textView.setText(category.getCategory_name());
                return textView;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position is used directly as the top-strip index, because both are built
                // from the same mapCategoryBean.getData() list.
                commonMagic01.onPageSelected(position);
                commonMagic01.notifyDataSetChanged();
                initMagic02(position);
                Pop.dismiss();
                return false;
            }
        });
        //设置Pop位置
        Pop.showAsDropDown(useShow);
    }

    /**
     * Creates the map, registers the marker and camera listeners, and centres on the stored point
     * if there is one. It then starts a single high-accuracy location request whose result arrives
     * in mLocationListener. mapView.onCreate receives the saved state before getMap is called. The
     * lifecycle methods below forward onResume, onPause, onSaveInstanceState and onDestroy so the
     * map view stays in step with the activity.
     */
    private void initMap(Bundle savedInstanceState) {

        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        // Because this activity is the camera listener, every finished pan or zoom re-runs the
        // nearby search at the new centre.
        aMap.setOnCameraChangeListener(this);
        // An empty stored latitude means there was no earlier fix, so the camera keeps the map's
        // default view until the location callback moves it.
        if (!BaseApplication.basePreferences.getLATITUDE().equals("")) {
            LatLng centerBJPoint = new LatLng(Double.parseDouble(BaseApplication.basePreferences.getLATITUDE()), Double.parseDouble(BaseApplication.basePreferences.getLONGITUDE()));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centerBJPoint, 16, 30, 30)));
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否将第一次定位的最新结果返回
        mLocationOption.setOnceLocationLatest(true);
        //设置发起定位请求的间隔
        mLocationOption.setInterval(1000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Handles the three bound views. finish closes the screen. more shows the category popup and
     * builds it on first use. to_click opens the order form with the current category and the
     * coordinates last put into the nearby request.
     */
    @OnClick({R.id.finish, R.id.more, R.id.to_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.more:
                if (Pop == null) {
                    initTypePop();
                } else {
                    Pop.showAsDropDown(useShow);
                }
                break;
            case R.id.to_click:
                Intent intent = new Intent();
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_name", category_name);
                // These are the request's coordinates. They follow the latest camera centre, which
                // is not necessarily the device's own fix.
                intent.putExtra("latitude", indentAroundAsyPost.latitude);
                intent.putExtra("longitude", indentAroundAsyPost.longitude);
                startVerifyActivity(WriteOrderActivity.class, intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks allow teardown even when initMap never created these objects.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Looks for a user whose stored coordinate strings equal the marker's position written as
     * strings, and opens that user's profile with their user id as service_id. The match is
     * textual: a stored "30.5" matches a marker at 30.5, while "30.50" would not. Returning false
     * lets the map also apply its default marker-click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        for (int i = 0; i < data.getData().size(); i++) {
            if (data.getData().get(i).getLatitude().equals("" + marker.getPosition().latitude) && data.getData().get(i).getLongitude().equals("" + marker.getPosition().longitude)) {
                startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", data.getData().get(i).getUser_id()));
            }
        }
        return false;
    }

    /**
     * Intermediate camera positions are ignored. Only a finished move triggers a new search.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Starts a new nearby search around the new camera centre and keeps the current category_id.
     * The old reply and markers are dropped, and locationed is set so that the coming reply is
     * drawn.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        data = null;
        aMap.clear();
        locationed = true;
        indentAroundAsyPost.latitude = "" + cameraPosition.target.latitude;
        indentAroundAsyPost.longitude = "" + cameraPosition.target.longitude;
        indentAroundAsyPost.execute(activity);
    }
}
