/*
 * Read-only summary of the saved withdrawal bank details, taken from a TxIdentificationBean in the
 * intent. The title icon opens WebActivity, and the recompose view forwards the same bean to
 * WithdrawCashEditActivity for editing.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.bean.TxIdentificationBean;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import java.io.FileNotFoundException;

public class WithdrawSettingsActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_branch_name)
    TextView bankBranchName;
    @Bind(R.id.bank_number)
    TextView bankNumber;
    @Bind(R.id.recompose)
    TextView recompose;
    TxIdentificationBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_settings);
        ButterKnife.bind(this);
        initTitle(titleView, "提现设置");
        // The right title slot shows an icon here instead of text; tapping it is handled below.
        titleView.setRightIcon(R.mipmap.txsz_icon);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() throws FileNotFoundException {
                startVerifyActivity(WebActivity.class);
            }
        });
        if (getIntent().hasExtra("TXBean")) {
            bean=(TxIdentificationBean)getIntent().getSerializableExtra("TXBean");
            bankName.setText(bean.getData().getBank_name());
            bankBranchName.setText("(" + bean.getData().getBank_branch_name() + ")");
            // Shows only the last four digits, so the card number needs at least four characters.
            // For example, "6222001234" is shown as "**** **** **** 1234".
            bankNumber.setText("**** **** **** " + bean.getData().getBank_number().substring(bean.getData().getBank_number().length()-4));
        }

    }


    @OnClick(R.id.recompose)
    public void onViewClicked() {
          // Passes the same bean on, and WithdrawCashEditActivity uses it as its working copy, so
          // this screen must have received TXBean first.
          startVerifyActivity(WithdrawCashEditActivity.class, new Intent().putExtra("TXBean",bean));
    }
}
