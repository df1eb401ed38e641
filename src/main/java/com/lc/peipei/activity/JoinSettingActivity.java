/*
 * Loads the user's work settings with WorkConfigAsyPost and shows them in a JoinAdapter. Row edits
 * arrive through JoinSettingEvent on EventBus, and the period arrives through onActivityResult
 * with result code 77. The "保存" title button validates the adapter and sends its data with
 * WorkConfigSetAsyPost, closing the screen on success. joinAdapter stays null until the load
 * succeeds. EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.JoinAdapter;
import com.lc.peipei.bean.JoinBean;
import com.lc.peipei.conn.WorkConfigAsyPost;
import com.lc.peipei.conn.WorkConfigSetAsyPost;
import com.lc.peipei.event.JoinSettingEvent;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class JoinSettingActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.join_list)
    RecyclerView joinList;
    /**
     * Set only after WorkConfigAsyPost succeeds. onRefresh and onActivityResult use it
     * without a null check.
     */
    private JoinAdapter joinAdapter;
    /**
     * A new request is built on every save.
     */
    private WorkConfigSetAsyPost workSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setting);
        ButterKnife.bind(this);
        initTitle(titleView, "接单设置", "保存");
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                postSet();
            }
        });
        joinList.addItemDecoration(new MyItemDecoration(0, 20, 0, 0));
        joinList.setLayoutManager(new LinearLayoutManager(this));
        EventBus.getDefault().register(this);
        initData();
    }

    private void postSet() {
        // Tapping save before the settings have loaded does nothing.
        if (joinAdapter == null) {
            return;
        }
        workSet = new WorkConfigSetAsyPost(BaseApplication.basePreferences.getUserID(),
                "", "", "", "", "", "", "", new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String result) throws Exception {
                super.onSuccess(toast, type, result);
                showToast("保存成功");
                finish();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showToast(toast);
            }
        });
        // check returns "" when the input is valid; any other text is shown as a toast and nothing
        // is sent.
        String checkResult = joinAdapter.check();
        if (checkResult.equals("")) {
            // The adapter's lists are sent as Gson JSON in qualifications, and the remaining
            // fields are copied from the adapter's config.
            String s = new Gson().toJson(joinAdapter.getLists());
            workSet.qualifications = s;
            workSet.category_id = joinAdapter.getConfig().getCategory_id();
            workSet.receive = joinAdapter.getConfig().getReceive();
            workSet.start = joinAdapter.getConfig().getStart();
            workSet.end = joinAdapter.getConfig().getEnd();
            workSet.period = joinAdapter.getConfig().getPeriod();
            workSet.shield = joinAdapter.getConfig().getShield();
            workSet.execute(this);
        } else {
            showToast(checkResult);
        }
    }

    private void initData() {
        new WorkConfigAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<JoinBean>() {
            @Override
            public void onSuccess(String toast, int type, JoinBean joinBean) throws Exception {
                super.onSuccess(toast, type, joinBean);
                // Each successful load builds a fresh adapter from the list data and the user
                // config.
                joinAdapter = new JoinAdapter(JoinSettingActivity.this, joinBean.getData(), joinBean.getUser_config());
                joinList.setAdapter(joinAdapter);
            }
        }).execute(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefresh(JoinSettingEvent event) {
        // A non-empty label takes precedence and updates that row's label. The price and dis are
        // applied only when label is empty, and an event with both empty changes nothing. label
        // and price must be non-null, because equals is called on them.
        if (!event.label.equals("")) {
            joinAdapter.refreshLabel(event.position, event.label);
        } else if (!event.price.equals("")) {
            joinAdapter.refreshPrice(event.position, event.price, event.dis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Result code 77 carries a "week" extra that replaces the config period, then the
            // whole list is redrawn. Results without data are ignored.
            if (resultCode == 77) {
                String week = data.getStringExtra("week");
                joinAdapter.getConfig().setPeriod(week);
                joinAdapter.notifyDataSetChanged();
            }
        }
    }
}
