/*
 * Screen for MyGodActivity. It shows an income figure passed in by the caller and opens the help,
 * qualification and record screens. Before it opens join settings, it asks the server whether any
 * qualification exists. Views are bound in onCreate before initView runs, because initView uses
 * titleView and mygodTotal.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.JoinBean;
import com.lc.peipei.conn.WorkConfigAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public class MyGodActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.warning_layout)
    LinearLayout warningLayout;
    @Bind(R.id.mygod_total)
    TextView mygodTotal;
    @Bind(R.id.qualification_layout)
    RelativeLayout qualificationLayout;
    @Bind(R.id.join_record)
    RelativeLayout joinRecord;
    @Bind(R.id.join_setting)
    RelativeLayout joinSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_god);

        ButterKnife.bind(this);
        initTitle(titleView, "我是大神");
        initView();
    }

    /**
     * The right title icon and the warning row open the same help page with the same url extra.
     */
    private void initView() {
        titleView.setRightIcon(R.mipmap.help);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                startVerifyActivity(GodHelpActivity.class, new Intent().putExtra("url", "gold/help.html"));
            }
        });

        // Without the extra, the total keeps whatever the layout gives it. For example, "88.00"
        // becomes "￥88.00". The span covers indices 0 to 1, which is only the currency sign, and
        // sets it to the scaled size for 26 while the digits keep the TextView's own size.
        if (getIntent().hasExtra("god_income")) {
            SpannableString sp = new SpannableString("￥" + getIntent().getStringExtra("god_income"));
            sp.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(26)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mygodTotal.setText(sp);
        }
    }

    /**
     * Shared handler for the four rows wired in the view binder; any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.warning_layout, R.id.qualification_layout, R.id.join_record, R.id.join_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.warning_layout:
                startVerifyActivity(GodHelpActivity.class, new Intent().putExtra("url", "gold/help.html"));
                break;
            case R.id.qualification_layout:
                startVerifyActivity(QualificationActivity.class);
                break;
            case R.id.join_record:
                startVerifyActivity(JoinRecordActivity.class);
                break;
            case R.id.join_setting:
                JoinSettingsCheck();
                break;
        }
    }

    /**
     * Asks the server for the user's work configuration on every tap rather than caching it. An
     * empty data list means no qualification is open, so a toast is shown instead of opening
     * JoinSettingActivity.
     */
    private void JoinSettingsCheck() {
        new WorkConfigAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<JoinBean>() {
            @Override
            public void onSuccess(String toast, int type, JoinBean joinBean) throws Exception {
                super.onSuccess(toast, type, joinBean);
                if (joinBean.getData().size() != 0) {
                    startVerifyActivity(JoinSettingActivity.class);
                } else {
                    UtilToast.show("您未开通任何资质");
                }
            }
        }).execute(this);
    }
}
