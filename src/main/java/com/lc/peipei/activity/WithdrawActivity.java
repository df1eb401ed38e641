/*
 * Shows a withdrawal form for either the ordinary account (type "1") or charm value (type "2"),
 * filled from a TxIdentificationBean and a MyWalletBean passed in the intent. The typed amount is
 * checked twice: while typing, against the available balance in cash, and on submit, for at least
 * 100 and a multiple of 10. A valid submit fills user_id and total on the AccountWithdrawPost or
 * CharmWithdrawPost that matches type and executes it. On success the returned text is shown and
 * the screen closes; on failure the toast text is shown.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.MyWalletBean;
import com.lc.peipei.bean.TxIdentificationBean;
import com.lc.peipei.conn.AccountWithdrawPost;
import com.lc.peipei.conn.CharmWithdrawPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;

public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_number)
    TextView bankNumber;
    @Bind(R.id.cash_number)
    EditText cashNumber;
    @Bind(R.id.could_withdraw)
    TextView couldWithdraw;
    @Bind(R.id.rule_withdraw)
    TextView ruleWithdraw;
    @Bind(R.id.tips_text)
    TextView tipsText;
    @Bind(R.id.submit_withdraw)
    Button submitWithdraw;


    /**
     * Bank details from the intent, also passed to WithdrawSettingsActivity from the title's right
     * item; this stays null when the intent has no TXBean.
     */
    TxIdentificationBean bean;
    MyWalletBean walletBean;
    /**
     * Chooses the account ("1") or charm ("2") texts, rules page and request; it stays empty
     * without a TXBean extra, so a submit then sends nothing.
     */
    String type = "";
    /**
     * Balance available for the chosen type, parsed from the wallet bean; the typing check
     * compares against it.
     */
    double cash = 0.00;

    /**
     * Reused request whose user_id and total are set in onViewClicked just before execute.
     */
    CharmWithdrawPost charmWithdrawPost = new CharmWithdrawPost("", "", new AsyCallBack<String>() {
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
    });

    /**
     * Same reuse as charmWithdrawPost, for the ordinary account.
     */
    AccountWithdrawPost accountWithdrawPost = new AccountWithdrawPost("", "", new AsyCallBack<String>() {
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
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initTitle(titleView, "提现", "提现设置");
        initData();
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() throws FileNotFoundException {
                // Opens the settings screen with the current bank details.
                startVerifyActivity(WithdrawSettingsActivity.class, new Intent().putExtra("TXBean", bean));
            }
        });
    }

    private void initData() {
        // Everything below, the amount listener included, is set up only when TXBean is present;
        // MyWalletBean and type are read in the same branch.
        if (getIntent().hasExtra("TXBean")) {
            bean = (TxIdentificationBean) getIntent().getSerializableExtra("TXBean");
            walletBean = (MyWalletBean) getIntent().getSerializableExtra("MyWalletBean");
            bankName.setText(bean.getData().getBank_name());
            // Shows only the last four digits: a 16-character number gives substring(12),
            // characters 12 to 15; this needs at least four characters.
            bankNumber.setText("尾号" + bean.getData().getBank_number().substring(bean.getData().getBank_number().length() - 4));
            type = getIntent().getStringExtra("type");
            switch (type) {
                case "1":   //普通账户提现
                    // The amount arrives as a string and is parsed, for example "250.5" becomes
                    // 250.5 and shows as 可提现余额:250.5元.
                    cash = Double.parseDouble(walletBean.getData().getWithdraw_account());
                    couldWithdraw.setText("可提现余额:" + cash + "元");
                    stateCheck(walletBean.getData().getWithdraw_state());
                    tipsText.setText("少于100元不可提现,提现金额为10的倍数,如110,220,1300。");
                    break;
                case "2":   //魅力值提现
                    cash = Double.parseDouble(walletBean.getData().getWithdraw_charm());
                    couldWithdraw.setText("魅力值:" + walletBean.getData().getCharm() + "\n可提现余额:" + cash + "元");
                    stateCheck(walletBean.getData().getWithdraw_charm_state());
                    ruleWithdraw.setText("魅力值使用帮助");
                    tipsText.setText("少于100元不可提现,提现金额为10的倍数,如110,220,1300。提现金额中将有部分作为税费扣除。");
                    break;
            }

            cashNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A leading zero clears the field, so an amount never starts with 0;
                    // setText("") calls this method again with empty text, which passes both
                    // checks.
                    if (s.toString().startsWith("0")) {
                        cashNumber.setText("");
                    } else if (s.length() != 0) {
                        // The text is parsed as a whole number and compared with cash: with cash
                        // 150.0, typing 2, 0, 0 passes at "2" and "20" and clears at "200".
                        if (Integer.parseInt(s.toString()) > cash) {
                            showToast("输入金额大于可提现金额,请重新输入");
                            cashNumber.setText("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Only state "1" enables submitting; any other value shows 今日不可提现, grays the button and makes
     * it unclickable.
     */
    private void stateCheck(String state) {
        if (state.equals("1")) {
            submitWithdraw.setText("提交");
            submitWithdraw.setTextColor(getResources().getColor(R.color.white));
            submitWithdraw.setBackgroundResource(R.drawable.exchange_border);
            submitWithdraw.setClickable(true);
        } else {
            submitWithdraw.setText("今日不可提现");
            submitWithdraw.setTextColor(getResources().getColor(R.color.gray666));
            submitWithdraw.setBackgroundResource(R.drawable.exchange_edit_border);
            submitWithdraw.setClickable(false);
        }
    }

    @OnClick({R.id.rule_withdraw, R.id.submit_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule_withdraw:
                // The account type opens the withdrawal rules page; any other type, charm
                // included, opens the charm help page.
                if (type.equals("1")) {// 提现规则
                    startVerifyActivity(WebActivity.class, new Intent().putExtra("url", "account/withdrawals.html").putExtra("title", "提现规则"));
                } else {
                    startVerifyActivity(WebActivity.class, new Intent().putExtra("url", "account/withdrawalsCharm.html").putExtra("title", "魅力值使用帮助"));
                }
                break;
            case R.id.submit_withdraw:
                // Checks run in order: "" asks for an amount, "95" is under 100, "105" is not a
                // multiple of 10, and "150" is sent.
                if (getText(cashNumber).equals("")) {
                    showToast("请输入金额");
                } else if (Integer.parseInt(getText(cashNumber)) < 100) {
                    showToast("少于100元不可提现");
                } else if (Integer.parseInt(getText(cashNumber)) % 10 != 0) {
                    showToast("提现金额请输入10的倍数");
                } else if (type.equals("1")) {
                    accountWithdrawPost.user_id = BaseApplication.basePreferences.getUserID();
                    accountWithdrawPost.total = getText(cashNumber);
                    accountWithdrawPost.execute(WithdrawActivity.this);
                } else if (type.equals("2")) {
                    charmWithdrawPost.user_id = BaseApplication.basePreferences.getUserID();
                    charmWithdrawPost.total = getText(cashNumber);
                    charmWithdrawPost.execute(WithdrawActivity.this);


                }
                break;
        }
    }
}
