/*
 * Shows a vertical list of families fetched with the stored longitude and latitude. The title bar
 * either closes the screen or opens the family creation screen. onCreate binds the views, installs
 * an empty adapter and then runs the single request, whose callback fills that adapter.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.NearlyFamilyAdapter;
import com.lc.peipei.bean.NearlyGroupBean;
import com.lc.peipei.conn.FamilyGetAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 家族列表
 */
public class FamilyListActivity extends BaseActivity implements TitleView.OnTitleItemClickListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.family_list)
    RecyclerView familyList;

    NearlyFamilyAdapter adapter;

    boolean refresh = true;
    /**
     * The coordinates are read from preferences when the activity object is constructed, before
     * onCreate, so a location saved after that point is not used by this request.
     */
    FamilyGetAsyPost familyGetAsyPost = new FamilyGetAsyPost(
            BaseApplication.basePreferences.getLONGITUDE(),
            BaseApplication.basePreferences.getLATITUDE(),
            1,
            new AsyCallBack<NearlyGroupBean>() {

        @Override
        public void onSuccess(String toast, int type, NearlyGroupBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // refresh starts true, so the first successful response replaces the adapter's
            // contents. onEnd then clears it, and any later response on this request object is
            // appended instead.
            if(refresh){
                adapter.replace(bean.getData().getData());
            }else{
                adapter.addAll(bean.getData().getData());
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            refresh = false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        ButterKnife.bind(this);
        initTitle(titleView, "家族");
        titleView.setRightIcon(R.mipmap.plus);
        titleView.setOnTitleItemClickListener(this);

        familyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before execute runs, because onSuccess writes into it.
        familyList.setAdapter(adapter = new NearlyFamilyAdapter(this, new ArrayList<>()));

        familyGetAsyPost.execute(activity);
    }

    @Override
    public void onLeftItemClicked() {
        finish();
    }

    @Override
    public void onRightItemClicked() throws FileNotFoundException {
        startVerifyActivity(CreateFamilyActivity.class);
    }
}
