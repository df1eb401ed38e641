/*
 * Shows a vertical list of orders fetched for the stored user and location. The request object is
 * built with empty arguments at construction. Its user id, latitude and longitude are filled in
 * onCreate right before execute, so the values current at that moment are sent.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.FightOrderAdapter;
import com.lc.peipei.bean.FightOrderBean;
import com.lc.peipei.conn.SnatchCenterAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 抢单接单
 */
public class FightOrderActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    FightOrderAdapter adapter;
    SnatchCenterAsyPost snatchCenterAsyPost = new SnatchCenterAsyPost("", "", "", new AsyCallBack<FightOrderBean>() {
        @Override
        public void onSuccess(String toast, int type, FightOrderBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // Each successful response builds a new adapter around the returned data and replaces
            // whatever adapter the list had.
            adapter = new FightOrderAdapter(activity,bean.getData());
            recycler.setAdapter(adapter);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order);
        ButterKnife.bind(this);
        initTitle(title, "抢单中心");
        // The layout manager is set now, before the adapter arrives with the response.
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        snatchCenterAsyPost.user_id = BaseApplication.basePreferences.getUserID();
        snatchCenterAsyPost.latitude = BaseApplication.basePreferences.getLATITUDE();
        snatchCenterAsyPost.longitude = BaseApplication.basePreferences.getLONGITUDE();
        snatchCenterAsyPost.execute(this);
    }
}
