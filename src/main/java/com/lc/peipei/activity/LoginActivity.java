/*
 * Signs a user in with phone number and password. A confirm click validates the input and posts it
 * through authLoginAsyPost, then disables the button. A successful reply stores the LoginBean and
 * starts a Geetest captcha. When the captcha succeeds, txLogin copies the member data into the app
 * preferences and UserInfo and starts the live SDK login, whose onSuccess opens NavigationActivity
 * and whose onError clears the preferences. Each failure path along this chain re-enables confirm
 * so the user can retry. The screen also shows startType dialogs, toggles password visibility,
 * sends a WeChat auth request and exits on a double back press.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestBindListener;
import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.LoginBean;
import com.lc.peipei.conn.AuthLoginAsyPost;
import com.lc.peipei.dialog.LoadingDialog;
import com.lc.peipei.utils.STRUtils;
import com.lc.peipei.utils.V7Dialog;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsarel.xlibrary.activity.MyBaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.model.UserInfo;
import com.zcx.helper.http.AsyCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MyBaseActivity implements ILiveCallBack {
    private static final String captchaURL = "http://www.geetest.com/demo/gt/register-slide";//获取id(gt,challenge,success)的url

    private static final String validateURL = "http://www.geetest.com/demo/gt/validate-slide";//二次验证(validate)的url


    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.people)
    ImageView people;
    @Bind(R.id.phone_number)
    EditText phone_number;
    @Bind(R.id.pass)
    ImageView pass;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.eyes)
    ImageView eyes;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.forget_pass)
    TextView forgetPass;
    @Bind(R.id.wx_login)
    LinearLayout wxLogin;
    @Bind(R.id.phone_register)
    LinearLayout phoneRegister;

    private IWXAPI api;

    /**
     * Single request object reused for every attempt; the confirm handler overwrites its phone and
     * password before each execute.
     */
    AuthLoginAsyPost authLoginAsyPost = new AuthLoginAsyPost("", "", "", "", "", new AsyCallBack<LoginBean>() {
        @Override
        public void onSuccess(String toast, int type, LoginBean loginBean) throws Exception {
            super.onSuccess(toast, type, loginBean);
            // bean must be set before init, because the captcha success callback only calls
            // txLogin when bean is non-null.
            bean = loginBean;
            init();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // A rejected login wipes the stored preferences and re-enables the confirm button that
            // the click handler disabled.
            BaseApplication.basePreferences.clear();
            showToast(toast);
            confirm.setClickable(true);
        }
    });

    LoginBean bean;
    private LoadingDialog loadingDialog;

    /**
     * Persists the member's id, signature, sex, age, level, avatar and nickname, then logs into
     * the live SDK with this activity as callback, so the result arrives in onSuccess or onError.
     * The loading dialog shown at the end is dismissed by onError or, after onSuccess finishes the
     * activity, by onDestroy.
     */
    private void txLogin() {

        BaseApplication.basePreferences.setUserID(bean.getMember().getUser_id());
        BaseApplication.basePreferences.setUserToken(bean.getMember().getUser_sig());
        BaseApplication.basePreferences.setSEX(bean.getMember().getSex());
        BaseApplication.basePreferences.setAGE(bean.getMember().getAge());
        BaseApplication.basePreferences.setVIP(bean.getMember().getLevel());
        BaseApplication.basePreferences.setAVATAR(bean.getMember().getAvatar());
        BaseApplication.basePreferences.setNICKNAME(bean.getMember().getNickname());
        // Job "3" or "4" stores the singer flag as true; any other job, e.g. "1", stores false.
        if (bean.getMember().getJob().equals("3") || bean.getMember().getJob().equals("4")) {
            BaseApplication.basePreferences.setSINGER(true);
        } else {
            BaseApplication.basePreferences.setSINGER(false);
        }

        UserInfo.getInstance().setId(bean.getMember().getUser_id());
        UserInfo.getInstance().setUserSig(bean.getMember().getUser_sig());

        ILiveLoginManager.getInstance().iLiveLogin(BaseApplication.basePreferences.getUserID(), bean.getMember().getUser_sig(), this);

        loadingDialog = LoadingDialog.createDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initTitle(titleView, "登录");
        titleView.setLeftVisibility(View.GONE);
        //验证是不是被其他登陆顶掉了
        startType = getIntent().getIntExtra("startType", 0);
        String content = "";
        // startType is 0 when the extra is absent. Value 1 queues a dismissible notice. Value 2
        // shows a dialog whose button finishes this screen and exits the app.
        switch (startType) {
            case 1:
                content = "您的账户已被强制下线。";
                break;
            case 2:
                V7Dialog.show(LoginActivity.this, "您的帐号已在其它地方登陆,是否退出?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginActivity.this.finish();
                        BaseApplication.INSTANCE.appExit();

                    }
                });
                break;
            default:
                break;
        }
        // Only case 1 fills content, so this notice dialog appears only for startType 1.
        if (!TextUtils.isEmpty(content)) {
            V7Dialog.show(activity, content, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // Sets the eye icon to match the initial showPassword value before any toggle.
        eyes.setImageResource(showPassword ? R.mipmap.dl_eye_2 : R.mipmap.dl_eye_1);
        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strPhone = s.toString();

                // When the number reaches exactly 11 characters, the length the confirm check
                // requires, focus jumps to the password field. Typing past 11 does not move it
                // again.
                if (s.length() == 11) {
                    password.requestFocus();
                }
            }
        });

        // Created here because init, which runs only after a successful login reply, depends on
        // it.
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);
    }

    private GT3GeetestUtilsBind gt3GeetestUtils;

    private void init() {

        // The captchaURL and validateURL constants drive the captcha flow. Most callbacks only
        // log. confirm is re-enabled when the dialog closes, errors, returns an empty result or
        // reports a status other than "success".
        gt3GeetestUtils.getGeetest(this, captchaURL, validateURL, null, new GT3GeetestBindListener() {
            @Override
            public void gt3CloseDialog(int i) {
                Log.e("111111", "gt3CloseDialog = " + i);
                confirm.setClickable(true);
            }

            @Override
            public void gt3DialogReady() {
                Log.e("111111", "gt3DialogReady");
            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                Log.e("111111", "gt3FirstResult" + jsonObject.toString());
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Map<String, String> map = new HashMap<>();
                Log.e("111111", "gt3CaptchaApi1");
                return map;
            }

            @Override
            public boolean gt3SetIsCustom() {
                Log.e("111111", "gt3SetIsCustom");
                return false;
            }

            @Override
            public void gt3GetDialogResult(String s) {
                Log.e("111111", "gt3GetDialogResult  +  " + s);
            }

            @Override
            public void gt3GetDialogResult(boolean b, String s) {
                Log.e("111111", "gt3GetDialogResult  +  " + b + " / " + s);
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
                Log.e("111111", "gt3GeetestStatisticsJson  +  " + jsonObject.toString());
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                Log.e("111111", "gt3SecondResult    ");
                Map<String, String> map = new HashMap<>();
                map.put("testkey", "12315");
                return map;
            }

            @Override
            public void gt3DialogSuccessResult(String s) {
                Log.e("111111", "gt3DialogSuccessResult  +  " + s);

                // An empty result is handled like a failed status: the captcha is closed and
                // confirm becomes clickable again.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String sta = jsonObject.getString("status");
                        // Only an exact "success" status finishes the captcha and continues into
                        // txLogin.
                        if ("success".equals(sta)) {
                            gt3GeetestUtils.gt3TestFinish();
                            if (bean != null)
                                txLogin();
                            Log.e("111111", "gt3DialogSuccessResult = gt3TestFinish");

                        } else {
                            gt3GeetestUtils.gt3TestClose();
                            confirm.setClickable(true);
                            Log.e("111111", "gt3DialogSuccessResult = gt3TestClose");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    gt3GeetestUtils.gt3TestClose();
                    confirm.setClickable(true);
                }

            }

            @Override
            public void gt3DialogOnError(String s) {
                Log.e("111111", "gt3DialogOnError = " + s);
                confirm.setClickable(true);
            }
        });

        gt3GeetestUtils.setDialogTouch(false);

    }

    private void WXlogin() {
        // A fresh IWXAPI is created on every call and sent a SendAuth request asking for the
        // snsapi_userinfo scope.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "peipeilaile";
        api.sendReq(req);
    }


    /**
     * Overwritten in onCreate from the intent before it is read.
     */
    private int startType = -1;
    boolean showPassword = false;

    /**
     * One handler for all five bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.eyes, R.id.confirm, R.id.forget_pass, R.id.wx_login, R.id.phone_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eyes:
                // Flipping the flag swaps between a plain-text and a masked transformation on the
                // password field, with the matching eye icon.
                showPassword = !showPassword;
                if (showPassword) {
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                    password.setTransformationMethod(method1);
                    eyes.setImageResource(R.mipmap.dl_eye_2);
                } else {
                    TransformationMethod method2 = PasswordTransformationMethod.getInstance();
                    password.setTransformationMethod(method2);
                    eyes.setImageResource(R.mipmap.dl_eye_1);
                }
                break;
            case R.id.confirm:
                // Checks run in order and stop at the first failing one: empty phone, fewer than
                // 11 characters, STRUtils.phoneNum pattern, empty password, then fewer than 6
                // characters. For example, a 10-digit number gets the second toast, and password
                // "12345" is rejected while "123456" passes.
                String phone = phone_number.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("电话号不能为空");
                    return;
                }
                if (phone.length() < 11) {
                    showToast("请输入11位手机号");
                    return;
                }
                if (!STRUtils.phoneNum(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String pd = password.getText().toString();
                if (TextUtils.isEmpty(pd)) {
                    showToast("密码不能为空");
                    return;
                }
                if (pd.length() < 6) {
                    showToast("请输入6位以上密码");
                    return;
                }

                authLoginAsyPost.phone = phone;
                authLoginAsyPost.password = pd;
                authLoginAsyPost.execute(this);
                // Disabling confirm blocks repeat submissions until onFail, a captcha failure or
                // onError makes it clickable again.
                confirm.setClickable(false);
                break;
            case R.id.forget_pass:
                startActivity(new Intent(activity, LoginToForgetActivity.class));
                break;
            case R.id.wx_login:
                WXlogin();
                break;
            case R.id.phone_register:
                startActivity(new Intent(activity, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BaseApplication.basePreferences.clear();
        showToast(errMsg);
        confirm.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * The first press sets isExit, shows a toast and schedules a reset after 2000 ms. A second
     * press inside that window finishes the screen and exits the app. For example, presses at 0 ms
     * and 1500 ms exit, while a second press at 2500 ms only shows the toast again.
     */
    private void exitBy2Click() {

        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {

                @Override
                public void run() {

                    isExit = false;
                    // Cancelling the Timer after its single task lets its background thread end.
                    tExit.cancel();

                }

            }, 2000);

        } else {
            finish();
            BaseApplication.INSTANCE.appExit();
        }

    }


    private Boolean isExit = false;

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy, so the bound fields are null from this point
        // on.
        ButterKnife.unbind(this);
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
