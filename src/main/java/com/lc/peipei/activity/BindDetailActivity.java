/*
 * Shows one account-binding screen, chosen by the "type" intent extra: phone ("1") shows a masked
 * number and a row for changing it, while WeChat ("2") and QQ ("3") show bind or unbind state from
 * "is_bind". onCreate inflates the layout, registers with EventBus, binds the views and only then
 * calls initData, so the views exist before initData touches them. For WeChat, tapping bind sends
 * a SendAuth request through the WeChat SDK. A WXBindEvent delivered on the main thread then
 * triggers BindWXPost with the user id, open id and token. The title's right item opens a
 * confirmation dialog whose confirm runs UnBindWXPost for type "2".
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.BindWXPost;
import com.lc.peipei.conn.UnBindWXPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.lc.peipei.event.WXBindEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class BindDetailActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.bind_icon)
    ImageView bindIcon;
    @Bind(R.id.bind_btn)
    Button bindBtn;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.bind_layout)
    RelativeLayout bindLayout;
    /**
     * Holds the "type" extra for the click handlers; the empty default matches no case, so without
     * the extra neither bind nor unbind sends anything.
     */
    private String type = "";
    /**
     * Set each time WXlogin runs; no other method reads it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_detail);
        // This registration is balanced by the unregister in onDestroy; without it the event bus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Called by EventBus for each posted WXBindEvent; MainThread mode lets the callbacks show
     * toasts and finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxBind(WXBindEvent bean) {
        if (bean != null) {
            Log.e("BindDetailActivity", "WXBindEvent = " + bean.open_id + " //" + bean.token);
            // Pairs the stored user id with the event's open_id and token; on success it shows the
            // server string s and closes, on failure it shows the toast text and stays open.
            new BindWXPost(BaseApplication.basePreferences.getUserID(), bean.open_id, bean.token, new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    showToast(s);
                    finish();
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    showToast(toast);
                }
            }).execute(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Without a "type" extra no case runs and the views keep their layout defaults, but the
        // title listener below is still installed.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            switch (type) {
                case "1":
                    initTitle(titleView, "手机绑定");
                    bindIcon.setImageResource(R.mipmap.bind_phone);
                    bindBtn.setVisibility(View.GONE);
                    bindLayout.setVisibility(View.VISIBLE);
                    String phone = BaseApplication.basePreferences.getPhone();
                    // Masks the middle of the number by keeping characters 0–2 and 7–10, e.g.
                    // "12345678901" becomes "123****8901".
                    phoneNumber.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                    break;
                case "2":
                    bindLayout.setVisibility(View.GONE);
                    // An is_bind of "1" means already bound: the title gets a second label for
                    // unbinding and the bind button is hidden.
                    if (getIntent().getStringExtra("is_bind").equals("1")) {
                        initTitle(titleView, "微信绑定", "解绑");
                        bindIcon.setImageResource(R.mipmap.unbind_wx);
                        bindBtn.setVisibility(View.GONE);
                    } else {
                        initTitle(titleView, "微信绑定");
                        bindIcon.setImageResource(R.mipmap.bind_wx);
                        bindBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case "3":
                    bindLayout.setVisibility(View.GONE);
                    if (getIntent().getStringExtra("is_bind").equals("1")) {
                        initTitle(titleView, "QQ绑定", "解绑");
                        bindIcon.setImageResource(R.mipmap.unbind_qq);
                        bindBtn.setVisibility(View.GONE);
                    } else {
                        initTitle(titleView, "QQ绑定");
                        bindIcon.setImageResource(R.mipmap.bind_qq);
                        bindBtn.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // Set outside the type check so the left item closes the screen for every type.
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // Asks for confirmation before any unbind request; cancelling only dismisses the
                // dialog.
                new MyStyleDialog(BindDetailActivity.this, "确定要解除绑定?", "取消", "确定", "") {
                    @Override
                    protected void onCancel() {
                        dismiss();
                    }

                    @Override
                    protected void OnConfirm() {
                        // Only type "2" has a case here, so confirming sends UnBindWXPost only for
                        // WeChat.
                        switch (type) {
                            case "2":
                                new UnBindWXPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {
                                    @Override
                                    public void onSuccess(String toast, int type, String s) throws Exception {
                                        super.onSuccess(toast, type, s);
                                        showToast(s);
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String toast, int type) throws Exception {
                                        super.onFail(toast, type);
                                        showToast(toast);
                                    }
                                }).execute(this);
                                break;
                        }
                    }
                }.show();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id: the bind button starts a WeChat login only when type is
     * "2", while the bind layout opens ChangePhoneActivity through startVerifyActivity.
     */
    @OnClick({R.id.bind_btn, R.id.bind_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_btn:
                switch (type) {
                    case "2":
                        WXlogin();
                        break;
                }
                break;
            case R.id.bind_layout:
                startVerifyActivity(ChangePhoneActivity.class);
                break;
        }
    }

    /**
     * Sends a SendAuth request with scope snsapi_userinfo and a fixed state string; no result is
     * read here, and binding continues in wxBind when a WXBindEvent arrives.
     */
    private void WXlogin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "peipeilaile";
        api.sendReq(req);
    }
}
