/*
 * Runs a three-step sign-up screen in which one step counter decides which panel shows, what the
 * title says and what the Next button does. Step 0 validates the phone number and SMS code and
 * asks the server to check the code; only that request's success callback moves to step 1. Step 1
 * checks the password locally and advances to step 2, where avatar, nickname and sex are required.
 * Registration data builds up in the single authRegAsyPost object across all steps and dialogs,
 * and is sent only after the avatar upload reports success. The title's left item walks the steps
 * back.
 */
package com.lc.peipei.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.lc.peipei.bean.RegisterBean;
import com.lc.peipei.conn.AuthCheckCodeAsyPost;
import com.lc.peipei.conn.AuthGetCodeAsyPost;
import com.lc.peipei.conn.AuthRegAsyPost;
import com.lc.peipei.dialog.SexDialog;
import com.lc.peipei.utils.AuthCodeHelper;
import com.lc.peipei.utils.CosUpdateHelper;
import com.lc.peipei.utils.STRUtils;
import com.lc.peipei.view.BirthDayPicker;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.phone_number)
    EditText phone_number;
    @Bind(R.id.authcode)
    EditText authcode;
    @Bind(R.id.get_code)
    TextView get_code;
    @Bind(R.id.step_1)
    LinearLayout step1;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.eyes)
    ImageView eyes;
    @Bind(R.id.step_2)
    RelativeLayout step2;
    @Bind(R.id.set_avatar)
    ImageView set_avatar;
    @Bind(R.id.nickname)
    EditText nickname;
    @Bind(R.id.chose_sex)
    RelativeLayout chose_sex;
    @Bind(R.id.sex_text)
    TextView sex_text;
    @Bind(R.id.birthday_text)
    TextView birthday_text;
    @Bind(R.id.step_3)
    LinearLayout step3;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.deal_img)
    ImageView dealImg;
    @Bind(R.id.deal_text)
    TextView dealText;
    @Bind(R.id.deal_layout)
    LinearLayout dealLayout;
    @Bind(R.id.chose_date)
    RelativeLayout chose_date;

    /**
     * Current step, 0 to 2, which matches the visible panel among step1, step2 and step3.
     * nextListener and the title back handler both read it, so every panel change must update it
     * too.
     */
    int step = 0;
    /**
     * Starts true, so the agreement box begins ticked; it is enforced only when leaving step 0.
     */
    boolean agreeDeal = true;
    boolean showPassword = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        authCodeHelper = new AuthCodeHelper(this, get_code);
        sexDialog = new SexDialog(this);
        sexDialog.setOnItemClicked(onItemClicked);
        initTitle(titleView, "注册(1/3)");
        step2.setVisibility(View.GONE);
        step3.setVisibility(View.GONE);
        setDeal();
        next.setOnClickListener(nextListener);
        // Captured before any step changes the button, so going back from step 2 can restore the
        // label that step 1's Next handler replaces.
        final CharSequence nextText = next.getText();
        // Matches the eye icon to showPassword's initial false value, since onViewClicked only
        // changes the icon on a toggle.
        eyes.setBackground(getResources().getDrawable(showPassword ? R.mipmap.dl_eye_2 : R.mipmap.dl_eye_1));
        birDayPicker = new BirthDayPicker(this);
        birDayPicker.setOnItemClicked(clicked);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                // Back from step 0 closes the screen. From step 1 or 2 it drops one step and
                // restores that panel and title, plus the button label when leaving step 2.
                switch (step) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        step = 0;
                        titleView.setTitle("注册(1/3)");
                        step1.setVisibility(View.VISIBLE);
                        step2.setVisibility(View.GONE);
                        step3.setVisibility(View.GONE);
                        break;
                    case 2:
                        step = 1;
                        titleView.setTitle("设置密码(2/3)");
                        next.setText(nextText);
                        step1.setVisibility(View.GONE);
                        step2.setVisibility(View.VISIBLE);
                        step3.setVisibility(View.GONE);
                        break;

                }
            }

            @Override
            public void onRightItemClicked() throws FileNotFoundException {

            }
        });

    }

    @OnClick({R.id.get_code, R.id.set_avatar, R.id.eyes, R.id.chose_sex, R.id.chose_date, R.id.deal_img, R.id.deal_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Three checks run in order, each ending the case with a toast: empty, fewer than
                // 11 characters, then STRUtils.phoneNum. For example, a 10-digit entry fails the
                // second check and sends nothing. Step 0 of nextListener repeats the same checks.
                String phone = phone_number.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("电话号不能为空");
                    break;
                }
                if (phone.length() < 11) {
                    showToast("请输入11位手机号");
                    break;
                }

                if (!STRUtils.phoneNum(phone)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                // The request object is a field reused for every send, so its phone is overwritten
                // before each execute.
                authGetCodeAsyPost.phone = phone;
                authGetCodeAsyPost.execute(this);
                break;
            case R.id.chose_sex:
                sexDialog.show();
                break;
            case R.id.eyes:
                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it. The icon is swapped to match.
                showPassword = !showPassword;
                if (showPassword) {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    password.setTransformationMethod(method);
                    eyes.setBackground(getResources().getDrawable(R.mipmap.dl_eye_2));
                } else {
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    password.setTransformationMethod(method);
                    eyes.setBackground(getResources().getDrawable(R.mipmap.dl_eye_1));
                }
                break;
            case R.id.set_avatar:
                ImageConfig.Builder builder = new ImageConfig.Builder(this, new LoadImage());
                // Picks one image, cropped square to 640 by 640, images only. 500 matches the
                // request code that onActivityResult checks before showing the preview.
                builder.setSelectMaxSize(1).isCrop(1, 1, 640, 640).isVideo(false).isImage(true).setIndex(500);
                ImageConfig imageConfig = builder.build();
                ImageSelector.open(imageConfig);
                break;
            case R.id.chose_date:
                birDayPicker.show();
                break;
            case R.id.deal_img:
                // Only flips the flag and its icon; the flag is enforced when Next is pressed in
                // step 0.
                agreeDeal = !agreeDeal;
                dealImg.setBackground(getResources().getDrawable(agreeDeal ? R.mipmap.chose1 : R.mipmap.chose2));
                break;
            case R.id.deal_text:
                // WebActivity receives a title and a relative page path as extras.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "陪陪来了用户协议");
                intent.putExtra("url", "User/protocol.html");
                startActivity(intent);

                break;
        }
    }

    /**
     * Created with every field empty, then filled in as the user goes. The phone and code are
     * added after the code check, the password in step 1, and sex and birthday from the dialogs.
     * Nickname and avatar are added in step 2. Success closes this screen; failure shows the
     * server's message.
     */
    AuthRegAsyPost authRegAsyPost = new AuthRegAsyPost("", "", "", "", "","", "", "", "", "", "", new AsyCallBack<RegisterBean>() {
        @Override
        public void onSuccess(String toast, int type, RegisterBean result) throws Exception {
            super.onSuccess(toast, type, result);
            showToast("注册成功,请登录");
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    /**
     * "reg" is passed as the code purpose. Success starts the helper bound to get_code; failure
     * resets it through initAuthCode.
     */
    AuthGetCodeAsyPost authGetCodeAsyPost = new AuthGetCodeAsyPost("", "reg", new AsyCallBack<AuthGetCodeBean>() {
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

    /**
     * This callback is the only path from step 0 to step 1. It copies the checked phone and code
     * into the registration request, shows the password panel and hides the agreement row. Failure
     * clears the code field.
     */
    AuthCheckCodeAsyPost authCheckCodeAsyPost = new AuthCheckCodeAsyPost("", "", "reg", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String result) throws Exception {
            super.onSuccess(toast, type, result);
            step1.setVisibility(View.GONE);
            step2.setVisibility(View.VISIBLE);
            step3.setVisibility(View.GONE);
            dealLayout.setVisibility(View.GONE);
            authRegAsyPost.phone = authCheckCodeAsyPost.phone;
            authRegAsyPost.code = authCheckCodeAsyPost.code;
            titleView.setTitle("设置密码(2/3)");
            step = 1;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
            authcode.setText("");
        }
    });

    View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The soft keyboard is hidden on every press, whatever the step and whether or not
            // validation passes.
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //获取系统服务
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0); //控制软键盘的显示与隐藏
            }
            String pd = null;
            switch (step) {
                case 0://第一步
                    String phone = phone_number.getText().toString();
                    String code = authcode.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("电话号不能为空");
                        break;
                    }
                    if (phone.length() < 11) {
                        showToast("请输入11位手机号");
                        break;
                    }

                    if (!STRUtils.phoneNum(phone)) {
                        showToast("请输入正确的手机号");
                        break;
                    }
                    // Only a minimum length is checked here; authCheckCodeAsyPost judges the code
                    // itself.
                    if (code.length() < 6) {
                        showToast("请输入6位验证码");
                        break;
                    }
                    if(!agreeDeal) {
                        showToast("您需要同意陪陪来了注册协议");
                        break;
                    }
                    authCheckCodeAsyPost.phone = phone;
                    authCheckCodeAsyPost.code = code;
                    // step is not changed here; the success callback of the check advances it.
                    authCheckCodeAsyPost.execute(this);

                    break;
                case 1://设置密码
                    pd = password.getText().toString();
                    if (TextUtils.isEmpty(pd)) {
                        showToast("密码不能为空");
                        break;
                    }
                    // At least six characters pass; for example, a five-character password gets a
                    // toast.
                    if (pd.length() < 6) {
                        showToast("请输入6位以上密码");
                        break;
                    }
                    // Step 1 sends no request. The password is only stored on the registration
                    // request, and the screen moves to step 2.
                    authRegAsyPost.password = pd;
                    step1.setVisibility(View.GONE);
                    step2.setVisibility(View.GONE);
                    step3.setVisibility(View.VISIBLE);
                    dealLayout.setVisibility(View.GONE);
                    titleView.setTitle("完善信息(3/3)");
                    next.setText("进入陪陪来了");
                    step++;
                    break;
                case 2:
                    // avatarPath stays empty until onActivityResult receives a picked image. Here
                    // return and the earlier break both just end the click.
                    if(avatarPath.equals("")){
                        showToast("请选择头像");
                        return;
                    }
                    String nickName=nickname.getText().toString();
                    if (TextUtils.isEmpty(nickName)) {
                        showToast("昵称不能为空");
                        return;
                    }

                    // sex stays empty until the sex dialog is used. Birthday and constellation are
                    // not required.
                    if (authRegAsyPost.sex.equals("")) {
                        showToast("请选择性别");
                        return;
                    }
                    authRegAsyPost.nickname=nickName;
                    // A new helper is built on each press with the current avatarPath. The
                    // registration is sent only from its success callback.
                    cosUpdateHelper=new CosUpdateHelper(RegisterActivity.this,"1",avatarPath,onSuccessListener);
                    cosUpdateHelper.startUpdate();
                    break;
            }
        }
    };

    CosUpdateHelper.OnSuccessListener onSuccessListener=new CosUpdateHelper.OnSuccessListener() {
        @Override
        public void onSuccess(String cosPath, String updateType) {
            // The uploaded file's path becomes the avatar field, and then the registration request
            // is sent with every collected field.
            authRegAsyPost.avatar=cosPath;
            authRegAsyPost.execute(this);
        }

        @Override
        public void onFailed() {
            // On failure nothing is sent and a toast tells the user. The screen stays on step 2,
            // so pressing Next again retries the upload.
            Log.e("onFailed","上传失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败");
                }
            });
        }
    };

    SexDialog sexDialog;
    SexDialog.OnItemClicked onItemClicked = new SexDialog.OnItemClicked() {
        @Override
        public void clicked(int position) {
            // Position 1 shows the male label and stores "1". Any other position shows the female
            // label and stores the position as text; for example, 2 becomes "2".
            sex_text.setText(position == 1 ? "男" : "女");
            authRegAsyPost.sex = position + "";
        }
    };


    BirthDayPicker birDayPicker;
    BirthDayPicker.OnItemClicked clicked = new BirthDayPicker.OnItemClicked() {
        @Override
        public void setConstellationAge(String constellation, String age, String ymd) {
            // The label is the age, a slash, then the constellation, e.g. "25/" followed by the
            // sign. ymd is kept as the birthday.
            birthday_text.setText(age + "/" + constellation);
            authRegAsyPost.constellation = constellation;
            authRegAsyPost.birthday = ymd;
        }
    };

    private void setDeal() {
        // The span runs from index 2 to the end, colouring everything after the two-character
        // prefix, i.e. 10 of the 12 characters, in theme blue.
        dealImg.setBackground(getResources().getDrawable(agreeDeal ? R.mipmap.chose1 : R.mipmap.chose2));
        SpannableString sp = new SpannableString("同意《陪陪来了用户协议》");
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_blue)), 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealText.setText(sp);
    }

    /**
     * An empty string means no avatar has been chosen; step 2 tests for it.
     */
    String avatarPath = "";
    AuthCodeHelper authCodeHelper;
    CosUpdateHelper cosUpdateHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4001) {
            avatarPath = data.getStringExtra("CropImageUri");
            if (requestCode == 500) {
                set_avatar.setImageURI(Uri.parse("file://" + avatarPath));
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the helper before the base class tears the activity down.
        if (authCodeHelper != null) authCodeHelper.onDestory();
        super.onDestroy();
    }
}
