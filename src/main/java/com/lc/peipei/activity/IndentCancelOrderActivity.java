/*
 * Cancel-or-refuse screen for one order. The caller passes indent_id and type; the reason list for
 * that type is fetched and shown, and tapping a reason records its title as cause and marks it
 * chosen. Submit falls back to the typed reason when none was picked. It then sends a refuse
 * request for type "2" or a cancel request for type "3", and closes screens on success.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.CancelReasonAdapter;
import com.lc.peipei.bean.CancelReasonBean;
import com.lc.peipei.conn.CancelIndentAsyPost;
import com.lc.peipei.conn.CancelReasonAsyPost;
import com.lc.peipei.conn.RefuseIndentAsyPost;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppAdaptRecycler;

public class IndentCancelOrderActivity extends BaseActivity {

    @Bind(R.id.cancel_list)
    AppAdaptRecycler cancelList;
    @Bind(R.id.cancel_edit)
    EditText cancelEdit;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.title_view)
    TitleView titleView;

    CancelReasonAdapter adapter;
    /**
     * These start empty. With no indent_id extra, the list is never loaded and type stays empty,
     * so submit reaches the default branch and sends nothing.
     */
    String cause = "";
    String indent_id = "";
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_indent);
        ButterKnife.bind(this);
        initTitle(titleView, "取消订单");
        initCancelList();
    }

    private void initCancelList() {
        if (getIntent().hasExtra("indent_id")) {
            indent_id = getIntent().getStringExtra("indent_id");
            type = getIntent().getStringExtra("type");
            cancelList.setLayoutManager(new LinearLayoutManager(this));
            // type selects which reason list is requested; inside onSuccess, the callback's own
            // int type parameter shadows this field.
            new CancelReasonAsyPost(type, new AsyCallBack<CancelReasonBean>() {
                @Override
                public void onSuccess(String toast, int type, CancelReasonBean bean) throws Exception {
                    super.onSuccess(toast, type, bean);
                    adapter = new CancelReasonAdapter(IndentCancelOrderActivity.this, bean.getData());
                    adapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
                        @Override
                        public void onItemClicked(int position) {
                            // A later tap overwrites cause, so the last tapped reason wins; the
                            // position is also handed to itemChose on the adapter.
                            cause = adapter.get(position).getTitle();
                            adapter.itemChose(position);
                        }
                    });
                    cancelList.setAdapter(adapter);
                }
            }).execute(this);

        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // A picked reason takes precedence, and the edit text is read only when cause is
                // still empty. For example, with nothing tapped and "  late  " typed, cause
                // becomes "late".
                if (cause.equals("")) {
                    cause = cancelEdit.getText().toString().trim();
                    if (cause.equals("")) {
                        showToast("请选择或输入取消原因");
                        return;
                    }
                }
                switch (type) {
                    case "2"://拒绝订单
                        new RefuseIndentAsyPost(BaseApplication.basePreferences.getUserID(), indent_id, cause, new AsyCallBack<String>() {
                            @Override
                            public void onSuccess(String toast, int type, String s) throws Exception {
                                super.onSuccess(toast, type, s);
                                showToast(s);
                                // On refusal, JoinDetailActivity and this screen are both passed
                                // to BaseApplication.INSTANCE.finishActivity; a cancel only
                                // finishes this screen.
                                BaseApplication.INSTANCE.finishActivity(JoinDetailActivity.class, IndentCancelOrderActivity.class);
                            }
                        }).execute(this);
                        break;
                    case "3"://取消订单
                        new CancelIndentAsyPost(BaseApplication.basePreferences.getUserID(), indent_id, cause, new AsyCallBack<String>() {
                            @Override
                            public void onSuccess(String toast, int type, String s) throws Exception {
                                super.onSuccess(toast, type, s);
                                showToast(s);
                                finish();
                            }
                        }).execute(this);
                        break;
                    default:
                        break;
                }
        }
    }
}
