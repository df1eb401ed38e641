/*
 * Shows a screen for choosing a community address. After binding the views and setting the title,
 * it gives addressList a vertical layout and a TrendsChoseAddAdapter, also kept in addAdapter. The
 * rows come from getLists, which returns six TrendsChoseAddBean objects made with the no-argument
 * constructor and no fields set, so each row shows default values.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.TrendsChoseAddAdapter;
import com.lc.peipei.bean.TrendsChoseAddBean;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class TrendsChoseAddActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.not_share_img)
    ImageView notShareImg;
    @Bind(R.id.not_share)
    RelativeLayout notShare;
    @Bind(R.id.address_list)
    RecyclerView addressList;

    TrendsChoseAddAdapter addAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trends_chose_add);
        ButterKnife.bind(this);

        initTitle(titleView, "选择小区地址");
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(addAdapter = new TrendsChoseAddAdapter(this, getLists()));
    }

    /**
     * Builds a new list on every call; the loop always adds exactly six empty beans.
     */
    public List<TrendsChoseAddBean> getLists() {
        List<TrendsChoseAddBean> lists = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TrendsChoseAddBean bean = new TrendsChoseAddBean();
            lists.add(bean);
        }
        return lists;
    }
}
