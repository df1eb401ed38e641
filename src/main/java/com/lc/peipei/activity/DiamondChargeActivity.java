/*
 * Loads the diamond packages into a two-column grid. The adapter's setPrice callback records the
 * count and price of the tapped package, and the pay button sends both with the user ID in an
 * AccChargeDiamPost. Success closes the screen; failure clears the selection so a package must be
 * picked again.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.DiamondChargeAdapter;
import com.lc.peipei.bean.WalletDiamondsBean;
import com.lc.peipei.conn.AccChargeDiamPost;
import com.lc.peipei.conn.WalletDiamondsAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * Buys a diamond package with the account balance: pick a package, then pay its price.
 */
public class DiamondChargeActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView chargeList;
    Button button;

    DiamondChargeAdapter adapter;
    /**
     * Stays "" until a package is chosen.
     */
    private String money = "";
    /**
     * Diamond count of the chosen package; setPrice sets it together with money.
     */
    private String number = "";

    /**
     * The package list is requested once, from onCreate.
     */
    WalletDiamondsAsyPost walletDiamondsAsyPost = new WalletDiamondsAsyPost("1", new AsyCallBack<WalletDiamondsBean>() {
        @Override
        public void onSuccess(String toast, int type, WalletDiamondsBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // The anonymous subclass routes a package tap back here through setPrice, which is how
            // money and number get filled in.
            adapter = new DiamondChargeAdapter(activity, bean.getData()) {
                @Override
                public void setPrice(String money, String number) {
                    DiamondChargeActivity.this.number = number;
                    // number is stored before money, so once the button shows a price, both values
                    // belong to the same package.
                    setPayPrice(money);
                }
            };
            chargeList.setAdapter(adapter);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_charge);
        titleView = (TitleView) findViewById(R.id.title_view);
        chargeList = (RecyclerView) findViewById(R.id.charge_list);
        button = (Button) findViewById(R.id.button);
        initTitle(titleView, "钻石充值");
        chargeList.setLayoutManager(new GridLayoutManager(this, 2));
        chargeList.addItemDecoration(new MyItemDecoration(15, 0, 15, 30));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charge();
            }
        });
        walletDiamondsAsyPost.execute(this);
    }

    private void setPayPrice(String s) {
        money = s;
        // A package priced "6" makes the button read "支付￥6".
        button.setText("支付￥" + money);
    }

    private void charge() {
        // An empty money means no package has been picked yet, so nothing is sent.
        if (money.equals("")) {
            showToast("请选择充值数量");
            return;
        }
        // A new request is built on each tap from whatever package was chosen last.
        new AccChargeDiamPost(BaseApplication.basePreferences.getUserID(), number, money, new AsyCallBack<String>() {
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
                // After a failure the adapter's clear is called and both fields return to "", so
                // the next tap is refused until a package is picked again; the button gets back
                // its original label.
                adapter.clear();
                money = "";
                number = "";
                button.setText("立即充值");
            }
        }).execute(this);
    }
}
