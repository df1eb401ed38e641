/*
 * Lets the order's sender choose a cancellation reason and confirm it. onCreate reads send_id from
 * the intent, colours the tail of two explanation strings and requests the list of reasons.
 * Tapping a reason stores its title in cause. Once a reason is chosen, the confirm button opens a
 * dialog; confirming there posts the user id, send_id and cause, and on success passes this screen
 * and WaitingGodsActivity to BaseApplication.finishActivity.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.CancelReasonAdapter;
import com.lc.peipei.bean.CancelReasonBean;
import com.lc.peipei.conn.CancelReasonAsyPost;
import com.lc.peipei.conn.SendCancelAsyPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppAdaptRecycler;

/**
 * 发单者取消订单
 */

public class SenderCancelOrderActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.cancel_text1)
    TextView cancelText1;
    @Bind(R.id.cancel_text2)
    TextView cancelText2;
    @Bind(R.id.comment)
    Button comment;
    @Bind(R.id.cancel_list)
    AppAdaptRecycler cancelList;

    /**
     * Both fields start empty. send_id stays "" when the intent lacks the extra, and an empty
     * cause is how onViewClicked knows that no reason has been chosen yet.
     */
    String send_id = "", cause = "";

    CancelReasonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(this);

        initTitle(titleView, "取消订单");

        if (getIntent().hasExtra("send_id"))
            send_id = getIntent().getStringExtra("send_id");

        initText();

        initCancelList();
    }

    /**
     * 取消列表
     */
    private void initCancelList() {
        cancelList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only when the reasons arrive, so the list stays empty and adapter
        // stays null until this request succeeds.
        new CancelReasonAsyPost("1", new AsyCallBack<CancelReasonBean>() {
            @Override
            public void onSuccess(String toast, int type, CancelReasonBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                adapter = new CancelReasonAdapter(SenderCancelOrderActivity.this, bean.getData());
                adapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
                    @Override
                    public void onItemClicked(int position) {
                        // Only the title of the last tapped reason is kept, and itemChose marks
                        // that row in the list.
                        cause = adapter.get(position).getTitle();
                        adapter.itemChose(position);
                    }
                });
                cancelList.setAdapter(adapter);
            }
        }).execute(this);
    }

    /**
     * 取消说明文字着色
     */
    private void initText() {
        String s1 = getResources().getString(R.string.cancel_text01);
        SpannableString sp1 = new SpannableString(s1);
        // Colouring runs from a fixed character offset to the end of the string (7 here, 23
        // below). The string must be at least that long, or setSpan throws
        // IndexOutOfBoundsException.
        sp1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_blue)),
                7,
                s1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelText1.setText(sp1);
        String s2 = getResources().getString(R.string.cancel_text02);
        SpannableString sp2 = new SpannableString(s2);
        sp2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_blue)),
                23,
                s2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelText2.setText(sp2);
    }

    @OnClick(R.id.comment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment:
                // An empty cause means no reason has been tapped yet, so no dialog opens.
                if (cause.equals("")) {
                    showToast("请选择取消的原因");
                    return;
                }
                new MyStyleDialog(this, "确定取消订单?", "取消", "确定", "") {
                    @Override
                    protected void onCancel() {
                        dismiss();
                    }

                    @Override
                    protected void OnConfirm() {
                        // Sends the user id, the order's send_id and the chosen reason title; the
                        // dialog is dismissed only in this request's success callback.
                        new SendCancelAsyPost(BaseApplication.basePreferences.getUserID(), send_id, cause, new AsyCallBack<String>() {
                            @Override
                            public void onSuccess(String toast, int type, String s) throws Exception {
                                super.onSuccess(toast, type, s);
                                BaseApplication.INSTANCE.finishActivity(SenderCancelOrderActivity.class, WaitingGodsActivity.class);
                                dismiss();
                            }
                        }).execute(this);
                    }
                }.show();
                break;
        }
    }
}
