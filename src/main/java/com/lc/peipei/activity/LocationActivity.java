/*
 * Shows a city picker and returns the chosen name to the caller. On creation the full list is
 * requested through SundryCityAsyPost, and the reply replaces the contents of adapter. The side
 * letter bar scrolls that list to the first city with the touched letter. Typing filters adapter's
 * entries into a separate result list that takes the place of the main container and side bar. A
 * pick from either list, the country entry or the location entry goes back as the "city" extra
 * with result code 200, and the activity then finishes.
 */
package com.lc.peipei.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.LocationAdapter;
import com.lc.peipei.bean.SundryBean;
import com.lc.peipei.conn.SundryCityAsyPost;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.view.WaveSideBarView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {
    @Bind(R.id.titleview)
    TitleView titleview;
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.sidebar)
    WaveSideBarView sidebar;
    @Bind(R.id.result_recycler)
    RecyclerView resultRecycler;
    @Bind(R.id.main_container)
    LinearLayout main_container;
    LinearLayoutManager manager;
    LocationAdapter adapter;
    LocationAdapter resulteAdapter;
    @Bind(R.id.location_city)
    TextView locationCity;

    @Bind(R.id.country)
    TextView country;

    /**
     * onSuccess writes into adapter, which initView creates before onCreate starts this request.
     */
    SundryCityAsyPost sundryCityAsyPost = new SundryCityAsyPost(new AsyCallBack<SundryBean>() {
        @Override
        public void onSuccess(String toast, int type, SundryBean sundryBean) throws Exception {
            super.onSuccess(toast, type, sundryBean);
            adapter.replace(sundryBean.getData());
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        initView();
        // Order matters here: ButterKnife.bind fills the fields that initView uses, and initView
        // creates adapter before the request can fill it.
        sundryCityAsyPost.execute(activity);
    }

    private void initView() {
        initTitle(titleview, "城市");

        // Runtime permission checks exist only from API 23 (M). On older versions the stored city
        // is shown with no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (flag == PackageManager.PERMISSION_DENIED) {
                locationCity.setText("定位失败");
                showToast("请给予定位权限");
            } else {
                // The stored city may be empty; onViewClicked checks that before returning it.
                locationCity.setText(BaseApplication.basePreferences.getCITY());
            }
        } else {
            locationCity.setText(BaseApplication.basePreferences.getCITY());
        }


        manager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter = new LocationAdapter(activity, new ArrayList<SundryBean.DataBean>()));
        adapter.setOnItemClickedListener(cityListener);
        // Scans adapter from the top and stops at the first item whose letter equals the touched
        // one. For example, if that letter's cities sit at positions 5 to 9, it scrolls to 5. If
        // no item matches, the list does not move.
        sidebar.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (letter.equals(adapter.get(i).getLetter())) {
                        recycler.scrollToPosition(i);
                        break;
                    }
                }
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChanged", s.toString());
                // Every edit refilters, including deleting back to empty, which restores the main
                // list.
                setSortList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the layout manager is set here; setSortList gives resultRecycler a new adapter on
        // each call.
        resultRecycler.setLayoutManager(new LinearLayoutManager(activity));
    }


    /**
     * Both adapters share this listener. The position it receives belongs to whichever list is
     * visible, so the visibility check picks the matching adapter.
     */
    EAdapter.OnItemClickedListener cityListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // The search results are only clickable while their list is shown
            if (resulteAdapter != null && resultRecycler.getVisibility() == View.VISIBLE) {
                setResultKey(resulteAdapter.get(position).getName());
            } else if (adapter != null) {
                setResultKey(adapter.get(position).getName());
            }
        }
    };


    /**
     * Blank or whitespace-only keys show the main list. Filtering uses the untrimmed key with a
     * case-sensitive contains, keeping matches in adapter's order. An empty key matches every
     * city, so the hidden result list then holds the full list.
     */
    public void setSortList(String key) {
        if (TextUtils.isEmpty(key.trim())) {
            main_container.setVisibility(View.VISIBLE);
            resultRecycler.setVisibility(View.GONE);
            sidebar.setVisibility(View.VISIBLE);
        } else {
            main_container.setVisibility(View.GONE);
            resultRecycler.setVisibility(View.VISIBLE);
            sidebar.setVisibility(View.GONE);
        }
        List<SundryBean.DataBean> tempList = new ArrayList<SundryBean.DataBean>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.get(i).getName().contains(key)) {
                tempList.add(adapter.get(i));
            }
        }
        // A new adapter is built on each call, so resulteAdapter always reflects the latest key.
        resulteAdapter = new LocationAdapter(activity, tempList);
        resulteAdapter.setOnItemClickedListener(cityListener);
        resultRecycler.setAdapter(resulteAdapter);
    }

    @OnClick({R.id.country, R.id.location_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.country:
                setResultKey("全国");
                break;
            case R.id.location_city:
                // Returns the stored preference city, not the label's text. So even when the label
                // shows the permission-failure text, a stored city is still returned.
                if (TextUtils.isEmpty(BaseApplication.basePreferences.getCITY())) {
                    showToast("当前无定位城市");
                } else {
                    setResultKey(BaseApplication.basePreferences.getCITY());
                }
                break;
        }
    }

    /**
     * Result code 200 carries the name under the "city" extra. finish then closes the picker so
     * the caller receives the result.
     */
    public void setResultKey(String city) {
        setResult(200, new Intent().putExtra("city", city));
        finish();
    }
}
