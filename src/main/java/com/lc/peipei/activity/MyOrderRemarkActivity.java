/*
 * Shows a list of order reviews in a vertical RecyclerView. The list is filled locally in
 * onCreate, and no request is sent to a server.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.MyOrderRemarkAdapter;
import com.lc.peipei.bean.MyOrderRemarkBean;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderRemarkActivity extends BaseActivity {

    @Bind(R.id.titleview)
    TitleView titleview;
    @Bind(R.id.recycler)
    RecyclerView recycler;


    MyOrderRemarkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_remark);
        ButterKnife.bind(this);
        initTitle(titleview, "全部评价");

        recycler.setLayoutManager(new LinearLayoutManager(activity));

        // Builds ten MyOrderRemarkBean instances with the no-argument constructor, so each row
        // shows whatever the bean holds by default. The loop bound sets the row count.
        List<MyOrderRemarkBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new MyOrderRemarkBean());
        }
        adapter = new MyOrderRemarkAdapter(activity, list);
        recycler.setAdapter(adapter);

    }
}
