/*
 * Shows which accounts are bound to the signed-in user. The activity fetches the bind status from
 * the server on creation and again on every restart, fills in a masked phone number and the WeChat
 * label, and caches the phone in the app preferences. Row taps use the cached status to open
 * either the phone-change screen or a detail screen with a type code.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.BindStatusAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class BindAccountActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.is_wx_bind)
    TextView isWxBind;
    @Bind(R.id.is_qq_bind)
    TextView isQqBind;
    @Bind(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @Bind(R.id.wx_layout)
    RelativeLayout wxLayout;
    @Bind(R.id.qq_layout)
    RelativeLayout qqLayout;

    /**
     * Set only in the status request callback. onViewClicked reads it and ignores taps until that
     * response has arrived.
     */
    BindStatusAsyPost.BindStatusBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        initTitle(titleView, "账号绑定");
        initData();
    }

    private void initData() {
        new BindStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<BindStatusAsyPost.BindStatusBean>() {
            @Override
            public void onSuccess(String toast, int type, BindStatusAsyPost.BindStatusBean bindStatus) throws Exception {
                super.onSuccess(toast, type, bindStatus);
                bean = bindStatus;
                // A phone value of "0" marks that no number is bound.
                if (bean.phone.equals("0")) {
                    phoneNumber.setText("未绑定手机号");
                } else {
                    // Keeps characters 0-2 and 7-10 and masks the rest, so "12345678901" becomes
                    // "123****8901"; this expects an eleven-digit value.
                    phoneNumber.setText(bean.phone.substring(0, 3) + "****" + bean.phone.substring(7, 11));
                    BaseApplication.basePreferences.setPhone(bean.phone);
                }
                // Only the value "1" counts as bound; any other value shows the unbound label.
                isWxBind.setText(bean.weChat_id.equals("1") ? "已绑定" : "未绑定");
            }
        }).execute(this);
    }

    @OnClick({R.id.wx_layout, R.id.phone_layout, R.id.qq_layout})
    public void onViewClicked(View view) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.phone_layout:
                if (bean.phone.equals("0")) {
                    startVerifyActivity(ChangePhoneActivity.class);
                } else {
                    // Type "1" tells the detail screen it is handling the phone; the WeChat row
                    // uses "2" and also passes its raw bind flag.
                    intent.putExtra("type", "1");
                    startVerifyActivity(BindDetailActivity.class, intent);
                }
                break;
            case R.id.wx_layout:
                intent.putExtra("type", "2");
                intent.putExtra("is_bind", bean.weChat_id);
                startVerifyActivity(BindDetailActivity.class, intent);
                break;
        }
    }

    /**
     * Refetches the status each time the activity comes back from being stopped, so the labels and
     * the cached bean update after another screen changes a binding.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }
}
