/*
 * Shows the current user's qualification applications in a list fetched from the server. getData,
 * called from onCreate, builds one request object for the user and runs it; each successful
 * response replaces the list adapter with a new QualificationAdapter. The same request runs again
 * when the activity restarts and when a QualificationEvent of type 1 arrives. The activity listens
 * for that event on EventBus from onCreate until onDestroy.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.QualificationAdapter;
import com.lc.peipei.bean.QualificationsBean;
import com.lc.peipei.conn.QualificationsGetAsyPost;
import com.lc.peipei.event.QualificationEvent;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class QualificationActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.audit_list)
    RecyclerView auditList;

    QualificationAdapter QAdapter;

    QualificationsGetAsyPost qualificationsGetAsyPost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);
        initTitle(titleView,"申请资质");
        // qualificationsGetAsyPost stays null until getData on the next line runs, and both
        // onRefresh and onRestart execute it.
        EventBus.getDefault().register(this);
        getData();


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefresh(QualificationEvent event){
        // Other event types are ignored; type 1 re-runs the existing request, whose callback
        // rebuilds the list.
        if (event.type == 1){
            qualificationsGetAsyPost.execute(QualificationActivity.this);
        }
    }

    public void getData(){
       qualificationsGetAsyPost = new QualificationsGetAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<QualificationsBean>() {
           @Override
           public void onSuccess(String toast, int type, QualificationsBean qualificationsBean) throws Exception {
               super.onSuccess(toast, type, qualificationsBean);
               // The layout manager and adapter are set anew on every success, so a refresh
               // discards the old adapter instead of updating it.
               auditList.setLayoutManager(new LinearLayoutManager(QualificationActivity.this));
               QAdapter = new QualificationAdapter(QualificationActivity.this,qualificationsBean);
               auditList.setAdapter(QAdapter);


           }
       });
        qualificationsGetAsyPost.execute(QualificationActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen refetches the list, so changes made there are shown.
        qualificationsGetAsyPost.execute(QualificationActivity.this);
    }
}
