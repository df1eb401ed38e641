/*
 * Lets the user pick a category from a two-level list and returns the choice to the caller.
 * onCreate sets up the list and sends one ConfigCategoryAsyPost. On success a
 * ConfigCategoryAdapter is built from the response's top-level groups, and a tap on a child item
 * reports the group and child positions. The activity then returns result code 23 with that
 * child's category_id and category_name and finishes; cancel finishes without setting a result.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.ConfigCategoryAdapter;
import com.lc.peipei.bean.MapCategoryBean;
import com.lc.peipei.conn.ConfigCategoryAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;

public class AllClassActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.common_title)
    TextView commonTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_class);
        ButterKnife.bind(this);
        // The layout manager is set before the request goes out, so the adapter can lay out as
        // soon as it is attached in the callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the default RESULT_CANCELED with no extras.
                finish();
            }
        });
    }

    private void initData() {
        new ConfigCategoryAsyPost(new AsyCallBack<MapCategoryBean>(){
            @Override
            public void onSuccess(String toast, int type, MapCategoryBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                ConfigCategoryAdapter configCategoryAdapter=new ConfigCategoryAdapter(activity,bean.getData());
                configCategoryAdapter.setOnMyItemListener(new ConfigCategoryAdapter.OnMyItemListener() {
                    @Override
                    public void onMyItemClicked(int fatherPosition, int position) {
                        // fatherPosition indexes the top-level group and position indexes that
                        // group's child, so (1, 0) picks the first child of the second group.
                        Log.e("onItemClicked",bean.getData().get(fatherPosition).getChild().get(position).getCategory_name());
                        // Uses result code 23 rather than RESULT_OK, so the caller must match 23
                        // to read the two extras.
                        setResult(23,new Intent().putExtra("category_id",bean.getData().get(fatherPosition).getChild().get(position).getId())
                                .putExtra("category_name",bean.getData().get(fatherPosition).getChild().get(position).getCategory_name()));
                        finish();
                    }
                });
                recyclerView.setAdapter(configCategoryAdapter);
            }
        }).execute(this);
    }
}
