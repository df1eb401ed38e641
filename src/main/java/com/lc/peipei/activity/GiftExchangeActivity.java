/*
 * Lets the user exchange charm value for diamonds. When started with a "list1" extra, it shows
 * that text as the total and requests the exchange options. The callback fills a two-column grid
 * whose adapter reports the picked price and number back into this activity. The button then
 * submits the user id, number and price, and closes the screen on success.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.GiftExchangeAdapter;
import com.lc.peipei.bean.WalletDiamondsBean;
import com.lc.peipei.conn.CharmChargeDiamPost;
import com.lc.peipei.conn.WalletDiamondsAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppAdaptRecycler;

public class GiftExchangeActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.exchange_total)
    TextView exchangeTotal;
    @Bind(R.id.exchange_list)
    AppAdaptRecycler exchangeList;
    @Bind(R.id.exchange_text)
    TextView exchangeText;
    @Bind(R.id.button)
    Button button;
    /**
     * An empty price means no option has been picked, which is what onViewClicked tests before
     * sending anything.
     */
    private String price = "";
    private String number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_gift_exchange);
        ButterKnife.bind(this);
        initTitle(titleView, "兑换钻石");
        // Without the extra, neither the total nor the options load, so a button tap can only show
        // the prompt to choose an amount.
        if (getIntent().hasExtra("list1")) {
            exchangeTotal.setText(getIntent().getStringExtra("list1"));
            walletDiamondsAsyPost.execute(this);
        }

    }

    /**
     * Created with the activity and run once from onCreate; with no onFail override here, a failed
     * load leaves the grid without an adapter.
     */
    WalletDiamondsAsyPost walletDiamondsAsyPost = new WalletDiamondsAsyPost("2", new AsyCallBack<WalletDiamondsBean>() {
        @Override
        public void onSuccess(String toast, int type, WalletDiamondsBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            exchangeList.setLayoutManager(new GridLayoutManager(GiftExchangeActivity.this, 2));
            exchangeList.addItemDecoration(new MyItemDecoration(15, 0, 15, 30));
            // The anonymous adapter overrides setPrice so a picked item's values land in this
            // activity's fields instead of staying in the adapter.
            exchangeList.setAdapter(new GiftExchangeAdapter(activity, bean.getData()) {
                @Override
                public void setPrice(String price, String number) {
                    // number is stored before setPayPrice so that price becomes non-empty only
                    // once both values are set.
                    GiftExchangeActivity.this.number = number;
                    setPayPrice(price);
                }
            });
        }
    });

    /**
     * Setting price also updates the label; a price of "100" gives "兑换100魅力值".
     */
    private void setPayPrice(String s) {
        price = s;
        button.setText("兑换" + price + "魅力值");
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        if (price.equals("")) {
            showToast("请选择兑换数量");
        } else {
            // The request sends the stored user id with the last picked number and price.
            new CharmChargeDiamPost(BaseApplication.basePreferences.getUserID(), number, price, new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    // This shows the returned string s, not the toast argument.
                    showToast(s);
                    finish();
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    showToast(toast);
                }
            }).execute(this);
        }
    }
}
