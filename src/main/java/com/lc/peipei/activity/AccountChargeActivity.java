/*
 * Shows the balance the caller passed in, then checks the typed amount when the button is tapped
 * and hands it to Billing.pay. Only a true result from that call shows success and closes the
 * screen.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import standin.billing.Billing;

/**
 * Tops up the account balance. Extra "account" is the current balance. The money goes through
 * the outside payment service; the balance changes only when that service reports it paid.
 */
public class AccountChargeActivity extends BaseActivity {

    TitleView titleView;
    TextView accountText;
    EditText moneyEdit;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_charge);
        titleView = (TitleView) findViewById(R.id.title_view);
        accountText = (TextView) findViewById(R.id.account_text);
        moneyEdit = (EditText) findViewById(R.id.money_edit);
        button = (Button) findViewById(R.id.button);
        initTitle(titleView, "账户充值");
        String account = getIntent().getStringExtra("account");
        // When the extra is missing the screen shows ￥0; the value is only displayed and charge
        // never reads it.
        accountText.setText("￥" + (account == null ? "0" : account));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charge();
            }
        });
    }

    private void charge() {
        String money = getText(moneyEdit);
        // A blank or non-numeric entry fails to parse and becomes 0, so it falls into the prompt
        // below; for example "abc" gives 0, "-5" gives -5 (also prompted), and "12.5" goes on to
        // payment.
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            showToast("请输入充值金额");
        } else if (Billing.pay("账户充值", money)) {
            showToast("充值成功");
            finish();
        } else {
            // The screen stays open with the amount still typed, so the user can tap again.
            showToast("支付未完成");
        }
    }
}
