/*
 * Resets a forgotten password in two steps on one screen. In step one the user enters a phone
 * number, requests a code and submits phone plus code. authCheckCodeAsyPost verifies them, and on
 * success it hides the step-one panel and shows the new-password panel. In step two the next
 * button sends the verified phone and code, along with the new password, through
 * forgetPasswordPost, and the screen closes on success. The visibility of forget1 is the only
 * record of which step is active, and onViewClicked reads it to decide what next does.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.bean.AuthGetCodeBean;
import com.lc.peipei.conn.AuthCheckCodeAsyPost;
import com.lc.peipei.conn.AuthGetCodeAsyPost;
import com.lc.peipei.conn.ForgetPasswordPost;
import com.lc.peipei.utils.AuthCodeHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class LoginToForgetActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.forget_1)
    LinearLayout forget1;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.forget_2)
    RelativeLayout forget2;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.eyes)
    ImageView eyes;
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.code_edit)
    EditText codeEdit;
    @Bind(R.id.new_pass)
    EditText newPass;

    /**
     * Takes the get-code label in onCreate; it is started after a code is sent and reset when
     * sending fails.
     */
    AuthCodeHelper authCodeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_to_forget);
        ButterKnife.bind(this);

        initTitle(titleView, "忘记密码");
        authCodeHelper = new AuthCodeHelper(this, getCode);
        // Starts in step one, with only the phone and code panel visible.
        forget2.setVisibility(View.GONE);

        // Field initializers run before onCreate, so showPassword is still false here and the icon
        // starts in the hidden-password state.
        eyes.setImageResource(showPassword ? R.mipmap.dl_eye_2 : R.mipmap.dl_eye_1);
    }

    /**
     * Built once with empty phone and code. onViewClicked fills both fields before each execute.
     * After a success they hold the verified pair that step two reuses.
     */
    AuthCheckCodeAsyPost authCheckCodeAsyPost = new AuthCheckCodeAsyPost("", "", "seek", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);

            // Hiding forget1 here is what switches the next button to the password-reset branch on
            // its next tap.
            forget2.setVisibility(View.VISIBLE);
            forget1.setVisibility(View.GONE);
            titleView.setTitle("重置密码");
            next.setText("确定");
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });
    /**
     * Its phone field is overwritten from the phone input before every execute, so the empty value
     * given here is never sent.
     */
    AuthGetCodeAsyPost authGetCodeAsyPost = new AuthGetCodeAsyPost("", "seek", new AsyCallBack<AuthGetCodeBean>() {
        @Override
        public void onSuccess(String toast, int type, AuthGetCodeBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            showToast("验证码已发送");
            authCodeHelper.startAuthCode();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
            // Returns the helper to its initial state after a failed send, so the label can be
            // used again.
            authCodeHelper.initAuthCode();
        }
    });
    /**
     * All three fields are filled in onViewClicked just before execute. On success the activity
     * finishes, which ends the flow.
     */
    ForgetPasswordPost forgetPasswordPost = new ForgetPasswordPost("", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("修改成功");
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });
    /**
     * Tracks whether the new password is shown as plain text. Each tap on the eye flips it.
     */
    boolean showPassword = false;

    @OnClick({R.id.get_code, R.id.next, R.id.eyes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // A request with an empty phone number is never sent; a toast prompts for the
                // number instead.
                if (getText(phoneNumber).equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                authGetCodeAsyPost.phone = getText(phoneNumber);
                authGetCodeAsyPost.execute(this);
                break;
            case R.id.next:
                // the first step is hidden once the code has been verified
                if (forget1.getVisibility() == View.GONE) {
                    if (getText(newPass).equals("")) {
                        showToast("请输入新密码");
                        return;
                    }
                    // Phone and code come from the check request, not the edit fields, so changing
                    // those fields after verification does not change what is submitted.
                    forgetPasswordPost.phone = authCheckCodeAsyPost.phone;
                    forgetPasswordPost.code = authCheckCodeAsyPost.code;
                    forgetPasswordPost.password = getText(newPass);
                    forgetPasswordPost.execute(this);
                } else {
                    // check01 returns an empty string when both inputs are present; otherwise it
                    // returns the prompt to show.
                    String s = check01();
                    if (s.equals("")) {
                        authCheckCodeAsyPost.code = getText(codeEdit);
                        authCheckCodeAsyPost.phone = getText(phoneNumber);
                        authCheckCodeAsyPost.execute(this);
                    } else {
                        showToast(s);
                    }
                }
                break;
            case R.id.eyes:
                // Flipping first and then branching keeps the flag, the input's transformation and
                // the icon in step.
                showPassword = !showPassword;
                if (showPassword) {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    newPass.setTransformationMethod(method);
                    eyes.setImageResource(R.mipmap.dl_eye_2);
                } else {
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    newPass.setTransformationMethod(method);
                    eyes.setImageResource(R.mipmap.dl_eye_1);
                }
                break;
        }
    }

    /**
     * Checks the phone before the code, so with both empty only the phone prompt is returned.
     */
    private String check01() {
        String s = "";
        if (getText(phoneNumber).equals("")) {
            s = "请输入手机号";
        } else if (getText(codeEdit).equals("")) {
            s = "请输入验证码";
        }
        return s;
    }
}
