/*
 * Runs a two-step password reset. In the first panel, get_code checks the phone number and sends a
 * code request through the shared authGetCodeAsyPost, whose callbacks call startAuthCode or
 * initAuthCode on authCodeHelper. next checks the phone and code, asks the server to verify them,
 * and on success swaps the first panel for the second. In the second panel, complete checks the
 * two new-password entries and submits them with the phone and code, then closes the screen on
 * success. Both validators return an empty string for acceptable input, otherwise the message to
 * toast.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lc.peipei.utils.STRUtils;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.forget_phone)
    EditText forgetPhone;
    @Bind(R.id.forget_code)
    EditText forgetCode;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.first)
    LinearLayout first;
    @Bind(R.id.new_pass)
    EditText newPass;
    @Bind(R.id.new_pass2)
    EditText newPass2;
    @Bind(R.id.complete)
    Button complete;
    @Bind(R.id.second)
    LinearLayout second;
    AuthCodeHelper authCodeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initTitle(titleView, "忘记密码");
        // The helper gets the get-code view and is created before any tap can reach the code
        // request's callbacks that use it.
        authCodeHelper = new AuthCodeHelper(this, getCode);
    }

    /**
     * Built once, when the activity is constructed, with an empty phone that each get_code tap
     * overwrites; the same "seek" value is also passed to the check-code request.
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
            authCodeHelper.initAuthCode();
        }
    });

    @OnClick({R.id.get_code, R.id.next, R.id.complete})
    public void onViewClicked(View view) {
        String s;
        switch (view.getId()) {
            case R.id.get_code:
                if (STRUtils.phoneNum(getText(forgetPhone))) {
                    // The phone is copied in just before execute, so each send uses the field's
                    // current text.
                    authGetCodeAsyPost.phone = getText(forgetPhone);
                    authGetCodeAsyPost.execute(this);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.next:
                // The validator's result is kept in s so the else branch can show the same
                // message.
                if ((s = checkCode()).equals("")) {
                    new AuthCheckCodeAsyPost(getText(forgetPhone), getText(forgetCode), "seek", new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String bean) throws Exception {
                            super.onSuccess(toast, type, bean);
                            // Only visibility changes, so forgetPhone and forgetCode keep their
                            // text and complete reads them again.
                            first.setVisibility(View.GONE);
                            second.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                        }
                    }).execute(this);
                } else {
                    showToast(s);
                }
                break;
            case R.id.complete:
                if ((s = check()).equals("")) {
                    // The phone and code are sent a second time along with newPass; newPass2 is
                    // used only for the match check.
                    new ForgetPasswordPost(getText(forgetPhone), getText(forgetCode), getText(newPass), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String bean) throws Exception {
                            super.onSuccess(toast, type, bean);
                            showToast("修改成功");
                            finish();
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                        }
                    }).execute(this);
                } else {
                    showToast(s);
                }
        }
    }

    /**
     * switch (1) with no breaks runs case 1 and falls through to case 2, so checks run in order
     * and the first failure wins: a valid phone with an empty code returns the code prompt.
     */
    private String checkCode() {
        switch (1) {
            case 1:
                if (!STRUtils.phoneNum(getText(forgetPhone))) {
                    return "请输入正确的手机号";
                }
            case 2:
                if (getText(forgetCode).equals("")) {
                    return "请输入验证码";
                }
        }
        return "";
    }

    private String check() {
        switch (1) {
            case 1:
                // length() counts characters in the EditText, so an entry of "12345" in either box
                // fails here before the match check runs.
                if (newPass.length() < 6 || newPass2.length() < 6) {
                    return "请输入6-15位的新密码";
                }
            case 2:
                // Reached only when both entries have at least 6 characters; "abcdef" against
                // "abcdeg" returns the mismatch message.
                if (!getText(newPass).equals(getText(newPass2))) {
                    return "两次密码输入不一致";
                }
        }
        return "";
    }

}
