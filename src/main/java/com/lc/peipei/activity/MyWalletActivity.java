/*
 * Shows the wallet as three swipeable cards built from one server response: diamonds, account
 * balance and gift charm. The response is stored in walletBean and passed to init, which builds
 * the cards and registers the activity as the click listener on their buttons. onClick then uses
 * walletBean and the page index held in currentType to choose the next screen. Withdrawals go
 * through IDCheck, which asks the server for identification and bank status first. The wallet
 * request runs again on onRestart and rebuilds the cards.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.MyWalletBean;
import com.lc.peipei.bean.TxIdentificationBean;
import com.lc.peipei.conn.TxIdentificationPost;
import com.lc.peipei.conn.WalletGetAsyPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.card_pager)
    ViewPager cardPager;
    @Bind(R.id.my_wallet_yhq)
    LinearLayout myWalletYhq;

    /**
     * Card views for the pager, in the order diamond, account, charm; rebuilt from scratch by
     * every init call.
     */
    List<View> lists = new ArrayList<>();

    /**
     * Built together with the activity instance, so the user id is read from preferences once;
     * onRestart reuses the same request object.
     */
    WalletGetAsyPost walletGetAsyPost= new WalletGetAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<MyWalletBean>() {
        @Override
        public void onSuccess(String toast, int type, MyWalletBean info) throws Exception {
            super.onSuccess(toast, type, info);
            // walletBean is set before init so that click handling, which reads it, sees the same
            // data the cards show.
            walletBean=info;
            init(info.getData());
        }
    });


    MyWalletBean walletBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initTitle(titleView,"我的钱包");
        walletGetAsyPost.execute(activity);

    }



    /**
     * Inflates item_wallet three times and customises each copy by loop index. Only the section
     * for that card is made visible, and only its buttons get this activity as their listener.
     */
    private void init(MyWalletBean.DataBean data) {
        // Clearing first stops a reload from onRestart from adding three new cards on top of the
        // old three.
        lists.clear();
        for (int i=0;i<3;i++){
           View view= ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.item_wallet,null));
            TextView itemWalletTitle= (TextView) view.findViewById(R.id.item_wallet_title);
            TextView itemWalletNumber= (TextView)view.findViewById(R.id.item_wallet_number);
            TextView itemWalletDetail= (TextView) view.findViewById(R.id.item_wallet_detail);
            RelativeLayout itemWalletBg=(RelativeLayout) view.findViewById(R.id.item_wallet_bg);
             LinearLayout itemWalletAccount=(LinearLayout) view.findViewById(R.id.item_wallet_account);
            LinearLayout accountPay=(LinearLayout) view.findViewById(R.id.account_pay);
            LinearLayout accountTx=(LinearLayout) view.findViewById(R.id.account_tx);
            LinearLayout itemWalletDiam=(LinearLayout) view.findViewById(R.id.item_wallet_diamond);
            LinearLayout itemWalletGift=(LinearLayout)view.findViewById(R.id.item_wallet_gift);
            LinearLayout giftEx=(LinearLayout)view.findViewById(R.id.gift_exchange);
            LinearLayout giftTx=(LinearLayout)view.findViewById(R.id.gift_tx);
            // The detail link on all three cards has the same id, so onClick picks the detail
            // screen from currentType rather than from the view.
            itemWalletDetail.setOnClickListener(this);
            switch (i){
                case 0:
                    itemWalletDiam.setVisibility(View.VISIBLE);
                    itemWalletBg.setBackgroundResource(R.mipmap.diamond_bg);
                    itemWalletTitle.setText("钻石");
                    itemWalletNumber.setText(data.getDiamonds());
                    itemWalletDiam.setOnClickListener(this);
                    break;
                case 1:
                    itemWalletAccount.setVisibility(View.VISIBLE);
                    itemWalletBg.setBackgroundResource(R.mipmap.account_bg);
                    itemWalletTitle.setText("我的账户(元)");
                    // For example, if getAccount gives "25.6" the text becomes "￥25.6", and the
                    // span over indices 0 to 1 sizes only the currency sign.
                    SpannableString sp = new SpannableString("￥" + data.getAccount());
                    sp.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(26)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemWalletNumber.setText(sp);
                    accountPay.setOnClickListener(this);
                    accountTx.setOnClickListener(this);
                    break;
                case 2:
                    itemWalletGift.setVisibility(View.VISIBLE);
                    itemWalletBg.setBackgroundResource(R.mipmap.gift_bg);
                    itemWalletTitle.setText("礼物收益(魅力值)");
                    itemWalletNumber.setText(data.getCharm());
                    giftEx.setOnClickListener(this);
                    giftTx.setOnClickListener(this);
                    break;
            }

            lists.add(view);
        }
       // A new adapter on each call replaces the old pages instead of updating them.
       cardPager.setAdapter(new ViewPagerAdapter(lists));
        cardPager.setPageMargin((int)ScaleScreenHelperFactory.getInstance().getSize(20));
        // With only three pages, a limit of 3 keeps every card alive while the user swipes.
        cardPager.setOffscreenPageLimit(3);

        // Removing old listeners first stops repeated init calls from stacking copies that all
        // write currentType.
        cardPager.clearOnPageChangeListeners();
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentType=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the card the user was on before a reload; on first load currentType is 0, the
        // diamond card.
        cardPager.setCurrentItem(currentType);
    }

    /**
     * Index of the selected card: 0 diamond, 1 account, 2 charm. It is set only by onPageSelected,
     * so it matches the order in which init fills lists.
     */
    private int currentType=0;


    @Override
    public void onClick(View v) {
        // Clicks are ignored until the first wallet response has arrived.
        if (walletBean!=null)
        switch (v.getId()){
            case R.id.item_wallet_detail:
                switch (currentType){
                    case 0:
                        startVerifyActivity(DiamondDetailActivity.class);
                        break;
                    case 1:
                        startVerifyActivity(AccountDetailActivity.class);
                        break;
                    case 2:
                        startVerifyActivity(CharmDetailActivity.class);
                        break;
                }
                break;
            case R.id.item_wallet_diamond:
                Intent intent1=new Intent(activity, DiamondChargeActivity.class);
                startActivity(intent1);
                break;
            case R.id.account_pay:
                startVerifyActivity(AccountChargeActivity.class,new Intent().putExtra("account",walletBean.getData().getAccount()));
                break;
            case R.id.account_tx:
                // A withdrawal from the account starts only when withdraw_state is "1"; any other
                // value shows a toast. txType "1" marks an account withdrawal for IDCheck.
                if (walletBean.getData().getWithdraw_state().equals("1")) {
                    IDCheck("1");
                } else {
                    showToast("今日不可提现");
                }
                break;
            case R.id.gift_exchange:
                startVerifyActivity(GiftExchangeActivity.class,new Intent().putExtra("list1",walletBean.getData().getCharm()));
                break;
            case R.id.gift_tx:
                // Same check against the charm withdrawal flag; txType "2" marks a charm
                // withdrawal.
                if (walletBean.getData().getWithdraw_charm_state().equals("1")) {
                    IDCheck("2");
                } else {
                    showToast("今日不可提现");
                }
                break;
        }

    }

    /**
     * Fetches identification data on every withdrawal attempt. If is_identification is "0", a
     * dialog offers to open EditZMActivity. Otherwise a bank_status of "0" opens
     * WithdrawCashEditActivity with only the fetched bean. Any other bank status opens
     * WithdrawActivity with that bean, the current walletBean and txType.
     */
    private void IDCheck(final String txType) {
        new TxIdentificationPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<TxIdentificationBean>() {
            @Override
            public void onSuccess(String toast, int type, TxIdentificationBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                if (bean.getData().getIs_identification().equals("0")) {
                    new MyStyleDialog(MyWalletActivity.this, "用户未认证,\n请前往设置/身份认证", "取消", "确定", "") {
                        @Override
                        protected void onCancel() {
                            dismiss();
                        }

                        @Override
                        protected void OnConfirm() {
                            startVerifyActivity(EditZMActivity.class);
                            dismiss();
                        }
                    }.show();
                } else {
                    Intent intent = new Intent();
                    if (bean.getData().getBank_status().equals("0")) {
                        intent.setClass(MyWalletActivity.this, WithdrawCashEditActivity.class);
                        intent.putExtra("TXBean", bean);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyWalletActivity.this, WithdrawActivity.class);
                        intent.putExtra("TXBean", bean);
                        intent.putExtra("MyWalletBean", walletBean);
                        intent.putExtra("type", txType);
                        startActivity(intent);
                    }
                }
            }
        }).execute(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches when the user returns to this screen; the success callback runs init again, so
        // the cards show the latest server data while keeping the selected card.
        walletGetAsyPost.execute(false);
    }
}
