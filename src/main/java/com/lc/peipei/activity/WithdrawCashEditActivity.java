/*
 * Screen for editing the bank details used for cash withdrawal and submitting them with an SMS
 * code. A TxIdentificationBean passed in the intent seeds the labels and remains the working copy.
 * The bank picker and BankEditActivity results write their changes back into it. On submit, check
 * validates the bean plus the typed code, and setIdentificationPost sends them. After the server
 * accepts, this screen and the two before it are closed.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.AuthGetCodeBean;
import com.lc.peipei.bean.TxIdentificationBean;
import com.lc.peipei.conn.AuthGetCodeAsyPost;
import com.lc.peipei.conn.BankListPost;
import com.lc.peipei.conn.setIdentificationPost;
import com.lc.peipei.utils.AuthCodeHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;

public class WithdrawCashEditActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.username_text)
    TextView usernameText;
    @Bind(R.id.bank_text)
    TextView bankText;
    @Bind(R.id.bank)
    RelativeLayout bank;
    @Bind(R.id.bank_city_text)
    TextView bankCityText;
    @Bind(R.id.bank_city)
    RelativeLayout bankCity;
    @Bind(R.id.branch_name_text)
    TextView branchNameText;
    @Bind(R.id.bank_branch_name)
    RelativeLayout bankBranchName;
    @Bind(R.id.bank_number_text)
    TextView bankNumberText;
    @Bind(R.id.bank_number)
    RelativeLayout bankNumber;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.code)
    EditText code;
    /**
     * Drives the get-code button state; created in onCreate after binding, so the request
     * callbacks below rely on onCreate having run.
     */
    AuthCodeHelper authCodeHelper;
    /**
     * The working copy of the withdrawal details: edited in place by the picker and
     * onActivityResult and read by submit, so it must be non-null before any click or submit.
     */
    TxIdentificationBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_edit);
        ButterKnife.bind(this);
        // The right-hand title item is the submit action wired below.
        initTitle(titleView, "提现设置", "提交");
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() throws FileNotFoundException {
                submit();
            }
        });
        // The bean is only populated when the caller passes the TXBean extra, as
        // WithdrawSettingsActivity does.
        if (getIntent().hasExtra("TXBean")) {
            bean = (TxIdentificationBean) getIntent().getSerializableExtra("TXBean");
            phoneNumber.setText(bean.getData().getPhone());
            usernameText.setText(bean.getData().getName());
            bankCityText.setText(bean.getData().getBank_city());
            bankText.setText(bean.getData().getBank_name());
            branchNameText.setText(bean.getData().getBank_branch_name());
            bankNumberText.setText(bean.getData().getBank_number());
        }
        authCodeHelper = new AuthCodeHelper(this, getCode);
    }


    private void submit() {
        String check = check();
        if (check.equals("")) {
            // Bank fields are taken from the bean, not from the labels, so a label changed without
            // updating the bean would not be sent.
            new setIdentificationPost(BaseApplication.basePreferences.getUserID(),
                    getText(code),
                    bean.getData().getBank_city(),
                    bean.getData().getBank_name(),
                    bean.getData().getBank_branch_name(),
                    bean.getData().getBank_number(), new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    showToast(s);
                    // On success, closes the whole withdrawal-settings chain, not just this
                    // screen.
                    BaseApplication.INSTANCE.finishActivity(WithdrawCashEditActivity.class,
                            WithdrawActivity.class,
                            WithdrawSettingsActivity.class);

                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    showToast(toast);
                }
            }).execute(this);
        } else {
            showToast(check);
        }
    }


    /**
     * Returns the first validation message, or the empty string when everything is filled in.
     */
    private String check() {
        // k is always 1, so the switch starts at case 1 and falls through. Each case breaks only
        // when its field is empty. For example, a bank name "X" with an empty city stops at case 2
        // and returns the city prompt.
        int k = 1;
        String result = "";
        switch (k) {
            case 1:
                if (bean.getData().getBank_name().equals("")) {
                    result = "请选择银行";
                    break;
                }
            case 2:
                if (bean.getData().getBank_city().equals("")) {
                    result = "请输入开户城市";
                    break;
                }
            case 3:
                if (bean.getData().getBank_branch_name().equals("")) {
                    result = "请输入开户支行";
                    break;
                }
            case 4:
                if (bean.getData().getBank_number().equals("")) {
                    result = "请输入银行卡号";
                    break;
                }
            case 5:
                if (getText(code).equals("")) {
                    result = "请输入验证码";
                    break;
                }
        }
        return result;
    }

    //获取验证码
    AuthGetCodeAsyPost authGetCodeAsyPost = new AuthGetCodeAsyPost("", "withdraw", new AsyCallBack<AuthGetCodeBean>() {
        // The phone argument starts empty and is filled in from the bean in onViewClicked just
        // before each execute.
        @Override
        public void onSuccess(String toast, int type, AuthGetCodeBean o) throws Exception {
            super.onSuccess(toast, type, o);
            showToast("验证码已发送");
            // The countdown starts only after the server confirms the code was sent.
            authCodeHelper.startAuthCode();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
            // On failure the button is reset so the user can request again.
            authCodeHelper.initAuthCode();
        }
    });

    /**
     * Loads the bank list and shows it in a single-column picker; the callback captures this
     * activity for the picker's context.
     */
    BankListPost bankListPost = new BankListPost(new AsyCallBack<BankListPost.BankListBean>() {
        @Override
        public void onSuccess(String toast, int type, BankListPost.BankListBean o) throws Exception {
            super.onSuccess(toast, type, o);
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(
                    WithdrawCashEditActivity.this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the index into the returned list. Both the label and the
                            // bean are updated, so the choice is what submit sends.
                            bankText.setText(o.getData().get(options1).getBank_name());
                            bean.getData().setBank_name(o.getData().get(options1).getBank_name()
                            );
                        }
                    })
                    .setContentTextSize(20)
                    .setTitleBgColor(Color.parseColor("#ffffff"))
                    .setCancelColor(Color.parseColor("#666666"))
                    .setSubmitColor(Color.parseColor("#36a1fd"))
                    .setSubCalSize(20).build();
            // The bean list itself is handed to the picker, which renders each entry as an option.
            pvOptions.setPicker(o.getData());
            pvOptions.show();

        }
    });


    /**
     * One handler for all five clickables, dispatched on view id.
     */
    @OnClick({R.id.bank, R.id.bank_city, R.id.bank_branch_name, R.id.bank_number, R.id.get_code})
    public void onViewClicked(View view) {
        // Built up front but only used by the three rows that open BankEditActivity.
        Intent in = new Intent();
        in.setClass(this, BankEditActivity.class);
        switch (view.getId()) {
            case R.id.bank:
                // Bank selection uses the server list and picker instead of BankEditActivity.
                bankListPost.execute(false);
                break;
            case R.id.bank_city:
                // The type extra tells BankEditActivity which field to edit, and the current value
                // is passed for prefill. Request codes 1 to 3 are sent, but the reply is matched
                // on result code.
                in.putExtra("type", "1");
                in.putExtra("bank_city", bean.getData().getBank_city());
                startActivityForResult(in, 1);
                break;
            case R.id.bank_branch_name:
                in.putExtra("type", "2");
                in.putExtra("branch_name", bean.getData().getBank_branch_name());
                startActivityForResult(in, 2);
                break;
            case R.id.bank_number:
                in.putExtra("type", "3");
                in.putExtra("bank_number", bean.getData().getBank_number());
                startActivityForResult(in, 3);
                break;
            case R.id.get_code:
                // The phone is taken from the bean, so the code goes to the stored number, not to
                // the label.
                authGetCodeAsyPost.phone = bean.getData().getPhone();
                authGetCodeAsyPost.execute(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data, as when the editor is left without setting a result, leaves the
        // bean untouched.
        if (null != data) {
            switch (resultCode) {
                case 10:
                    bean.getData().setBank_city(data.getStringExtra("bank_city"));
                    bankCityText.setText(bean.getData().getBank_city());
                    break;
                case 20:
                    bean.getData().setBank_branch_name(data.getStringExtra("branch_name"));
                    branchNameText.setText(bean.getData().getBank_branch_name());
                    break;
                case 30:
                    bean.getData().setBank_number(data.getStringExtra("bank_number"));
                    bankNumberText.setText(bean.getData().getBank_number());
                    break;
            }
        }
    }
}
