/*
 * Shows a list of jobs fetched from the server and saves the selected one as the user's
 * profession. onCreate binds the views, sets a title with a save button and calls initData. The
 * success callback of initData creates the JobAdapter. The save button passes the adapter's
 * current job to submit, and on success the activity returns result code 88 with the job in the
 * "job" extra and closes. The adapter field is the shared state between these steps: it stays null
 * until the list loads.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.JobAdapter;
import com.lc.peipei.bean.JobBean;
import com.lc.peipei.conn.JobListAsyPost;
import com.lc.peipei.conn.UserModAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class JobActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.job_list)
    RecyclerView jobList;

    String job = "";
    JobAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job);
        ButterKnife.bind(this);

        initTitle(titleView, "职业", "保存");

        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // Before the job list has loaded there is no adapter to read a choice from, so a
                // tap on save does nothing.
                if (adapter == null) {
                    return;
                }
                submit("profession", adapter.getJob());
            }
        });

        initData();
    }


    private void initData() {

        new JobListAsyPost(new AsyCallBack<JobBean>() {

            @Override
            public void onSuccess(String toast, int type, JobBean jobBean) throws Exception {
                super.onSuccess(toast, type, jobBean);

                // The layout manager is attached only here, so the RecyclerView has none until the
                // list arrives.
                jobList.setLayoutManager(new LinearLayoutManager(JobActivity.this));
                jobList.setAdapter(adapter = new JobAdapter(JobActivity.this, jobBean.getData()));
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                // A failed load shows the server's message and leaves the list empty, and save
                // stays inert.
                showToast(toast);
            }
        }).execute(this);
    }

    /**
     * name is the user field to change and value its new content; the only caller passes
     * "profession".
     */
    private void submit(String name, String value) {

        new UserModAsyPost(BaseApplication.basePreferences.getUserID(), name, value, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String result) throws Exception {
                super.onSuccess(toast, type, result);
                // adapter is non-null here because submit is reached only after the null check,
                // and the job is read again when the response arrives.
                setResult(88, new Intent().putExtra("job", adapter.getJob()));
                finish();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                // On failure the screen stays open, so the user can tap save again.
                showToast(toast);
            }
        }).execute(JobActivity.this);
    }


}
