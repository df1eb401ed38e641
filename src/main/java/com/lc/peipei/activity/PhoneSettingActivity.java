/*
 * Shows the member's per-minute call fee, lets them send a new one, and lists their call records
 * in pages inside a pull-to-refresh layout. Three request objects are fields: the fee post fills
 * the fee label, the set-fee post sends the typed price and then runs the fee post again, and the
 * log post fills or extends the records list. The pull flag and the log post's page number are
 * shared by two parts. The refresh listener sets them before each request, and the log callback
 * reads pull to choose between replacing and appending.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.PhoneSettingAdapter;
import com.lc.peipei.bean.AloneChatFeeBean;
import com.lc.peipei.bean.AloneChatLogBean;
import com.lc.peipei.conn.AloneChatFeePost;
import com.lc.peipei.conn.AloneChatLogPost;
import com.lc.peipei.conn.AloneChatSetFeePost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * Call settings: the member's price per minute of a paid call, setting a new one, and the member's
 * call records. Pulling down reloads page 1 of the records, pulling up appends the next page.
 */
public class PhoneSettingActivity extends BaseActivity {

    TitleView titleView;
    TextView feeText;
    EditText priceEdit;
    RecyclerView recordList;
    PullToRefreshLayout pullRefresh;

    PhoneSettingAdapter adapter;
    /**
     * True replaces the records with the reply and false appends to them; it starts true so the
     * load started in onCreate builds the adapter.
     */
    boolean pull = true;

    /**
     * Field initializers run when the activity object is built, so the user ID is read then,
     * before onCreate; the reply's message is shown with the diamonds-per-minute unit after it.
     */
    AloneChatFeePost aloneChatFeePost = new AloneChatFeePost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<AloneChatFeeBean>() {
        @Override
        public void onSuccess(String toast, int type, AloneChatFeeBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            feeText.setText(bean.getMessage() + "钻石/分钟");
        }
    });

    /**
     * Built with an empty price; the set-fee click writes the trimmed input into price before each
     * execute, and on success the fee post runs again so the label shows the stored value.
     */
    AloneChatSetFeePost aloneChatSetFeePost = new AloneChatSetFeePost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast(s);
            aloneChatFeePost.execute(false);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    AloneChatLogPost aloneChatLogPost = new AloneChatLogPost(BaseApplication.basePreferences.getUserID(), 1, new AsyCallBack<AloneChatLogBean>() {
        @Override
        public void onSuccess(String toast, int type, AloneChatLogBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            if (pull) {
                adapter = new PhoneSettingAdapter(PhoneSettingActivity.this, bean.getData().getData());
                recordList.setAdapter(adapter);
            } else if (bean.getData().getData().isEmpty()) {
                aloneChatLogPost.page--;
                showToast("没有更多数据");
            } else {
                adapter.addAll(bean.getData().getData());
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // Only a failed pull-up undoes its increment; a pull-down has already set page to 1,
            // so there is nothing to undo.
            if (!pull) {
                aloneChatLogPost.page--;
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            pullRefresh.stopLoading();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_setting);
        titleView = (TitleView) findViewById(R.id.title_view);
        feeText = (TextView) findViewById(R.id.fee_text);
        priceEdit = (EditText) findViewById(R.id.price_edit);
        recordList = (RecyclerView) findViewById(R.id.record_list);
        pullRefresh = (PullToRefreshLayout) findViewById(R.id.pull_refresh);
        initTitle(titleView, "通话设置");
        recordList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.set_fee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aloneChatSetFeePost.price = priceEdit.getText().toString().trim();
                aloneChatSetFeePost.execute(PhoneSettingActivity.this);
            }
        });
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down starts over from page 1 and marks the reply as a replacement for the
                // whole list.
                pull = true;
                aloneChatLogPost.page = 1;
                aloneChatLogPost.execute(this);
            }

            @Override
            public void onPullUpToRefresh() {
                pull = false;
                aloneChatLogPost.page++;
                aloneChatLogPost.execute(this);
            }
        });
        aloneChatFeePost.execute(this);
        aloneChatLogPost.execute(this);
    }
}
