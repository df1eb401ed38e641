/*
 * Lets a signed-in user change the password by giving the old one and the new one twice. A tap on
 * confirm runs check. If it returns an empty string, a ModPasswordPost is sent with the stored
 * user id, the old password and the new password, and the screen closes on success. Otherwise the
 * returned prompt is shown. The forget link opens ForgetPasswordActivity through
 * startVerifyActivity instead.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.ModPasswordPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.new_password)
    EditText newPassword;
    @Bind(R.id.new_password2)
    EditText newPassword2;
    @Bind(R.id.forget)
    TextView forget;
    @Bind(R.id.confirm)
    Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        initTitle(titleView, "修改密码");
    }

    @OnClick({R.id.confirm, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                String s = check();
                if (s.equals("")) {
                    // A new post is built on every confirm, so each request carries the current
                    // field values. Only the first new-password field is sent, since check has
                    // already made sure the two match.
                    new ModPasswordPost(BaseApplication.basePreferences.getUserID(), getText(oldPassword), getText(newPassword), new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            // This s is the response string, which shadows the outer check result,
                            // so the toast shows what the server returned.
                            showToast(s);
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
                break;
            case R.id.forget:
                // Opens ForgetPasswordActivity through the base class's startVerifyActivity; this
                // screen stays open.
                startVerifyActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    private String check() {
        String s = "";
        // switch (1) enters at case 1 and falls through the later cases. Each failed check sets
        // its message and breaks, so the first failure wins. For example, an old password of 6
        // characters with new passwords "abcdef" and "abcdeg" passes cases 1 and 2, and case 3
        // returns the mismatch prompt.
        switch (1) {
            case 1:
                // length() counts characters, so 5 is rejected and any value of 6 or more passes.
                if (oldPassword.length() < 6) {
                    s = "请输入6-15位的旧密码";
                    break;
                }
            case 2:
                if (newPassword.length() < 6 || newPassword2.length() < 6) {
                    s = "请输入6-15位的新密码";
                    break;
                }
            case 3:
                if (!getText(newPassword).equals(getText(newPassword2))) {
                    s = "两次密码输入不一致";
                    break;
                }
        }
        return s;
    }
}
