/*
 * Handles the result of a WeChat sign-in request through a chain of asynchronous calls, and each
 * failure step finishes this activity. A successful SendAuth response's code is traded for an
 * access token. If BindDetailActivity is open, the openid and token are posted on the EventBus and
 * the activity closes. Otherwise the WeChat profile is fetched and sent to the app server as a
 * third-party sign-in. A member with no phone goes to ChangePhoneActivity; one with a phone has
 * their details stored before the live SDK login, whose callbacks are this activity's onSuccess
 * and onError.
 */
package com.lc.peipei.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.activity.BindDetailActivity;
import com.lc.peipei.activity.ChangePhoneActivity;
import com.lc.peipei.activity.LoginActivity;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.bean.LoginBean;
import com.lc.peipei.bean.WxInfoBean;
import com.lc.peipei.conn.AuthOtherPost;
import com.lc.peipei.conn.WXGetTokenAsyGet;
import com.lc.peipei.conn.WxInfoAsyGet;
import com.lc.peipei.event.WXBindEvent;
import com.mivinia.tim.model.UserInfo;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;

/**
 * WeChat answers a sign-in request here. The code is traded for a token; then, while the bind
 * screen is open, the token goes to it as a WXBindEvent; otherwise the user signs in with the
 * WeChat profile (a member without a phone first binds one on ChangePhoneActivity).
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, ILiveCallBack {

    private static final String OPEN_TYPE_WX = "wx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the launching intent to onReq or onResp through the WeChat API object kept on
        // BaseApplication.
        BaseApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the response now being handled.
        setIntent(intent);
        BaseApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled, and the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an approved sign-in response goes on to the token exchange.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            new WXGetTokenAsyGet(BaseApplication.WX_APP_ID, BaseApplication.WX_APP_SECRET, ((SendAuth.Resp) resp).code,
                    "authorization_code", new AsyCallBack<WXGetTokenAsyGet.WXTokenData>() {
                @Override
                public void onSuccess(String toast, int type, WXGetTokenAsyGet.WXTokenData data) throws Exception {
                    super.onSuccess(toast, type, data);
                    // An open bind screen marks this as linking WeChat to the current account
                    // instead of signing in.
                    if (BaseApplication.INSTANCE.hasActivity(BindDetailActivity.class)) {
                        EventBus.getDefault().post(new WXBindEvent(data.openid, data.access_token));
                        finish();
                    } else {
                        getUserInfo(data);
                    }
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    showToast("微信授权失败");
                    finish();
                }
            }).execute(this);
        } else {
            // Other error codes, and successful responses that are not sign-ins, close with no
            // message.
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast("已取消");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                showToast("授权被拒绝");
            }
            finish();
        }
    }

    private void getUserInfo(final WXGetTokenAsyGet.WXTokenData token) {
        // The openid from the token reply picks the user whose profile is fetched.
        new WxInfoAsyGet(token.access_token, token.openid, "zh_CN", new AsyCallBack<WxInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, WxInfoBean info) throws Exception {
                super.onSuccess(toast, type, info);
                login(token, info);
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showToast("获取微信信息失败");
                finish();
            }
        }).execute(this);
    }

    private void login(WXGetTokenAsyGet.WXTokenData token, WxInfoBean info) {
        // The server receives the profile's openid together with the token, nickname, avatar URL
        // and sex as a string.
        new AuthOtherPost(OPEN_TYPE_WX, info.getOpenid(), token.access_token, info.getNickname(), info.getHeadimgurl(),
                String.valueOf(info.getSex()), new AsyCallBack<LoginBean>() {
            @Override
            public void onSuccess(String toast, int type, LoginBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                // An empty or null phone sends the LoginBean to ChangePhoneActivity under the
                // extra key Bean and skips storing the session and the live SDK login.
                if (TextUtils.isEmpty(bean.getMember().getPhone())) {
                    startActivity(new Intent(WXEntryActivity.this, ChangePhoneActivity.class).putExtra("Bean", bean));
                    finish();
                } else {
                    txLogin(bean);
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showToast(toast);
                finish();
            }
        }).execute(this);
    }

    private void txLogin(LoginBean bean) {
        BaseApplication.basePreferences.setUserID(bean.getMember().getUser_id());
        BaseApplication.basePreferences.setUserToken(bean.getMember().getUser_sig());
        BaseApplication.basePreferences.setPhone(bean.getMember().getPhone());
        BaseApplication.basePreferences.setSEX(bean.getMember().getSex());
        BaseApplication.basePreferences.setAGE(bean.getMember().getAge());
        BaseApplication.basePreferences.setVIP(bean.getMember().getLevel());
        BaseApplication.basePreferences.setAVATAR(bean.getMember().getAvatar());
        BaseApplication.basePreferences.setNICKNAME(bean.getMember().getNickname());
        // The singer flag is true only for job values 3 or 4, and getJob must be non-null here
        // because equals is called on it.
        BaseApplication.basePreferences.setSINGER(bean.getMember().getJob().equals("3") || bean.getMember().getJob().equals("4"));
        UserInfo.getInstance().setId(bean.getMember().getUser_id());
        UserInfo.getInstance().setUserSig(bean.getMember().getUser_sig());
        // The user id and signature are stored before the live SDK login, whose result arrives in
        // onSuccess or onError below.
        ILiveLoginManager.getInstance().iLiveLogin(bean.getMember().getUser_id(), bean.getMember().getUser_sig(), this);
    }

    @Override
    public void onSuccess(Object data) {
        // Opens the main screen and closes the login screen along with this one.
        startActivity(new Intent(this, NavigationActivity.class));
        BaseApplication.INSTANCE.finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // Clears all stored preferences, including the values just written in txLogin, so a failed
        // SDK login leaves no partly set session.
        BaseApplication.basePreferences.clear();
        showToast("登录失败 " + errMsg);
        finish();
    }
}
