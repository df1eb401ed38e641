/*
 * Lets a user either bind a phone number or replace the saved one, depending on whether the saved
 * phone preference is empty. onCreate picks the title, hides the old-number row when binding, and
 * keeps an optional LoginBean passed in the intent. A get-code tap requests a verification code of
 * type change or bind. A confirm tap checks the inputs and sends a change or a bind request. These
 * go through reusable post objects whose fields are filled just before each execute. After a bind
 * that carried login data, the activity logs into the live SDK and handles the result through its
 * own ILiveCallBack methods.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.AuthGetCodeBean;
import com.lc.peipei.bean.LoginBean;
import com.lc.peipei.conn.AuthGetCodeAsyPost;
import com.lc.peipei.conn.ChangePhonePost;
import com.lc.peipei.conn.SundryBindPhonePost;
import com.lc.peipei.utils.AuthCodeHelper;
import com.lc.peipei.utils.STRUtils;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.model.UserInfo;
import com.zcx.helper.http.AsyCallBack;

public class ChangePhoneActivity extends BaseActivity implements ILiveCallBack {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.old_num)
    TextView oldNum;
    @Bind(R.id.new_num)
    EditText newNum;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.old_layout)
    LinearLayout oldLayout;
    @Bind(R.id.pass_layout)
    LinearLayout passLayout;
    /**
     * Runs the countdown on the get-code view: it starts when a code is sent and is reset when
     * sending fails.
     */
    AuthCodeHelper authCodeHelper;

    /**
     * Phone number saved in preferences when the screen opened. Empty means bind mode, anything
     * else means change mode, and the field is not reread later.
     */
    private String phone;

    /**
     * Login data from the intent extra Bean. When present, a successful bind saves its member
     * details and logs in; when null, a bind just closes the screen.
     */
    LoginBean bean;

    /**
     * The request fields start empty and are filled from the inputs just before execute. A
     * successful change stores the new phone and closes the screen.
     */
    ChangePhonePost changePhonePost = new ChangePhonePost("", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String o) throws Exception {
            super.onSuccess(toast, type, o);
            showToast(o);
            // Saves the new number this request carried, copied from the input when confirm was
            // tapped.
            BaseApplication.basePreferences.setPhone(changePhonePost.new_phone);
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    AuthGetCodeAsyPost authGetCodeAsyPost = new AuthGetCodeAsyPost("", "", new AsyCallBack<AuthGetCodeBean>() {
        @Override
        public void onSuccess(String toast, int type, AuthGetCodeBean o) throws Exception {
            super.onSuccess(toast, type, o);
            showToast("验证码已发送");
            // The countdown starts only after the server accepts the request.
            authCodeHelper.startAuthCode();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
            // Resets the get-code view so the user can ask again after a failed send.
            authCodeHelper.initAuthCode();
        }
    });

    SundryBindPhonePost sundryBindPhonePost = new SundryBindPhonePost("", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String o) throws Exception {
            super.onSuccess(toast, type, o);
            showToast("绑定成功");
            // With login data, the member fields are copied into UserInfo and preferences and the
            // screen stays open until the live login reports back. Without it, the screen simply
            // closes.
            if (bean != null) {
                UserInfo.getInstance().setId(bean.getMember().getUser_id());
                UserInfo.getInstance().setUserSig(bean.getMember().getUser_sig());
                BaseApplication.basePreferences.setUserID(bean.getMember().getUser_id());
                BaseApplication.basePreferences.setUserToken(bean.getMember().getUser_sig());
                BaseApplication.basePreferences.setPhone(sundryBindPhonePost.phone);
                BaseApplication.basePreferences.setSEX(bean.getMember().getSex());
                BaseApplication.basePreferences.setAGE(bean.getMember().getAge());
                BaseApplication.basePreferences.setVIP(bean.getMember().getLevel());
                BaseApplication.basePreferences.setAVATAR(bean.getMember().getAvatar());
                BaseApplication.basePreferences.setNICKNAME(bean.getMember().getNickname());
                // Job codes 3 and 4 both mark the user as a singer; any other value stores false.
                BaseApplication.basePreferences.setSINGER(bean.getMember().getJob().equals("3")||bean.getMember().getJob().equals("4"));
                // Uses the user id just written to preferences plus the member's signature. The
                // result arrives in onSuccess or onError below, since this activity is the
                // callback.
                ILiveLoginManager.getInstance().iLiveLogin(BaseApplication.basePreferences.getUserID(), bean.getMember().getUser_sig(), ChangePhoneActivity.this);
            } else {
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initTitle(titleView, "");
        authCodeHelper = new AuthCodeHelper(this, getCode);
        phone = BaseApplication.basePreferences.getPhone();
        // An empty saved phone selects bind mode. Otherwise the masking below needs at least 11
        // characters; for example, 13800001234 is shown as 138****1234.
        if (phone.equals("")) {
            oldLayout.setVisibility(View.GONE);
            titleView.setTitle("绑定手机");
        } else {
            // Show the current number with its middle digits masked
            oldNum.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            titleView.setTitle("修改绑定手机");
        }
        // The extra is optional. Without it, bean stays null.
        if (getIntent().hasExtra("Bean")) {
            bean = (LoginBean) getIntent().getSerializableExtra("Bean");
        }
    }

    @OnClick({R.id.get_code, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The request type follows the mode fixed in onCreate, and the code goes to the
                // new number only.
                if (!STRUtils.phoneNum(getText(newNum))) {
                    showToast("请输入正确的手机号");
                } else {
                    if (!phone.equals("")) {
                        authGetCodeAsyPost.type = "change";
                    } else {
                        authGetCodeAsyPost.type = "bind";
                    }
                    authGetCodeAsyPost.phone = getText(newNum);
                    authGetCodeAsyPost.execute(this);
                }
                break;
            case R.id.confirm:
                // The checks run in order and stop at the first failure: number format, non-empty
                // code, then a password of at least six characters. For example, a valid number
                // and code with a five-character password only gets the password toast.
                if (!STRUtils.phoneNum(getText(newNum))) {
                    showToast("请输入正确的手机号");
                } else if (getText(code).equals("")) {
                    showToast("请输入验证码");
                } else if (password.length() < 6) {
                    showToast("请输入密码");
                } else {
                    if (!phone.equals("")) {
                        // The old number is read again from preferences rather than from the
                        // cached phone field; both come from the same preference.
                        changePhonePost.phone = BaseApplication.basePreferences.getPhone();
                        changePhonePost.new_phone = getText(newNum);
                        changePhonePost.code = getText(code);
                        changePhonePost.password = getText(password);
                        changePhonePost.execute(this);
                    } else {
                        // The bean's user id is used only when none is saved yet. If an id is
                        // already saved, it wins even when a bean was passed.
                        if (BaseApplication.basePreferences.getUserID().equals("") && bean != null) {
                            sundryBindPhonePost.user_id = bean.getMember().getUser_id();
                        } else {
                            sundryBindPhonePost.user_id = BaseApplication.basePreferences.getUserID();
                        }
                        sundryBindPhonePost.phone = getText(newNum);
                        sundryBindPhonePost.code = getText(code);
                        sundryBindPhonePost.password = getText(password);
                        sundryBindPhonePost.execute(this);
                    }
                }
                break;
        }
    }

    /**
     * Called by the live SDK after the login started in the bind success path. It opens the
     * navigation screen, closes this one and closes any open LoginActivity.
     */
    @Override
    public void onSuccess(Object data) {
        Log.e("WXEntryActivity", "onSuccess +++++");
        Intent intent = new Intent(ChangePhoneActivity.this, NavigationActivity.class);
        startActivity(intent);
        finish();
        BaseApplication.INSTANCE.finishActivity(LoginActivity.class);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // On a live login failure the SDK message is shown and the screen closes. The preferences
        // already written by the bind stay in place.
        showToast(errMsg);
        finish();
        Log.e("WXEntryActivity", "onError +++++");
    }

}
