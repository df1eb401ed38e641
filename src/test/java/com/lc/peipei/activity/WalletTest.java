/*
 * Drives the wallet screens under Robolectric against the server AppRunner starts, and checks both
 * what the screens show and the member's record afterwards. Each test signs in a member built with
 * chosen wallet fields, opens MyWalletActivity and waits for its data, then reaches one of the
 * three cards through the pager. From there it taps into a statement, purchase, top-up, exchange,
 * withdrawal or bank-card screen. A screen the wallet starts is taken from AppRunner.nextScreen
 * and then launched by hand, so each hop is a started intent followed by an explicit launch. The
 * JsonObject that member returns is read again after the app acts, and the assertions expect it to
 * show the updated balances.
 */
package com.lc.peipei.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.bean.TxIdentificationBean;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.lc.peipei.activity.Jobs.assertToast;
import static com.lc.peipei.activity.Jobs.click;
import static com.lc.peipei.activity.Jobs.clickText;
import static com.lc.peipei.activity.Jobs.dialog;
import static com.lc.peipei.activity.Jobs.eventually;
import static com.lc.peipei.activity.Jobs.field;
import static com.lc.peipei.activity.Jobs.until;
import static com.lc.peipei.activity.Jobs.forgetStarted;
import static com.lc.peipei.activity.Jobs.post;
import static com.lc.peipei.activity.Jobs.signIn;
import static com.lc.peipei.activity.Jobs.toast;
import static com.lc.peipei.activity.Jobs.views;
import static com.lc.peipei.activity.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: overview, statements, diamonds bought or exchanged, top-up, withdrawal, bank card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletTest {

    /**
     * Runs before each test, so every test starts with the server up, permissions granted and
     * AppRunner's tap setting on.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.enableTaps();
    }

    /** A member signed in, with these wallet fields. */
    private static JsonObject member(String... fields) {
        // Jobs.member is given the fixed string 1350018 and the name/value pairs, and the member
        // is signed in before the record is handed back for tests to read or change.
        JsonObject u = Jobs.member("1350018", fields);
        signIn(u);
        return u;
    }

    /** Drags the content of the pull layout up from its end, as a finger loading more does. */
    private static void pullUp(PullToRefreshLayout pull, RecyclerView list) {
        // Scrolling to the last row first puts the list at its end, and the 50 ms idle lets that
        // scroll settle before the drag starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle(50);
        // All four events share the down time t and are 10 ms apart; x stays at 100 while y goes
        // 400, 340, then -400, an 800 px upward drag that ACTION_UP releases at the top.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 340, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, -400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, -400, 0));
    }

    /**
     * Launches the wallet with an empty intent and blocks until walletBean is filled, so callers
     * can read the cards straight away.
     */
    private static MyWalletActivity wallet() {
        MyWalletActivity activity = AppRunner.launch(MyWalletActivity.class, new Intent());
        until(() -> activity.walletBean != null);
        return activity;
    }

    /** The view of that id on the wallet card at index (0 diamonds, 1 account, 2 charm). */
    private static View card(MyWalletActivity activity, int index, int id) {
        // Switching pages without animation and idling 50 ms lets the chosen page lay out before
        // its view is looked up; lists is indexed the same way as the pager.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.card_pager);
        pager.setCurrentItem(index, false);
        AppRunner.idle(50);
        return activity.lists.get(index).findViewById(id);
    }

    /**
     * The card values are formatted in different ways: diamonds 120 and charm 400 appear as sent,
     * while the account value 35.5 gets a yuan sign and two decimals, ￥35.50.
     */
    @Test
    public void walletShowsDiamondsBalanceAndCharm() {
        member("diamonds", "120", "account", "35.5", "charm", "400");
        MyWalletActivity activity = wallet();
        assertEquals("120", ((TextView) card(activity, 0, R.id.item_wallet_number)).getText().toString());
        assertEquals("￥35.50", ((TextView) card(activity, 1, R.id.item_wallet_number)).getText().toString());
        assertEquals("400", ((TextView) card(activity, 2, R.id.item_wallet_number)).getText().toString());
        assertFalse("the diamonds card offers no account withdrawal", card(activity, 0, R.id.account_tx).isShown());
    }

    /**
     * Posts seventeen records: sixteen account-to-diamond purchases (number 60, total 6) and one
     * charm-to-diamond exchange. The account statement shows 15 rows on the first load and 16
     * after a pull-up, so its rows arrive in pages. The charm statement holds the single exchange.
     * The diamond statement counts both kinds and grows from 15 rows to 17.
     */
    @Test
    public void statementsArePagedAndFiltered() throws Exception {
        JsonObject u = member("account", "200", "charm", "100");
        String id = field(u, "user_id");
        for (int i = 0; i < 16; i++) post("user_account/accountRechargeDiamond", "user_id", id, "number", "60", "total", "6");
        post("user_account/charmRechargeDiamond", "user_id", id, "number", "10", "total", "20");

        MyWalletActivity activity = wallet();
        // The detail link on each card starts its own statement screen; the intent's target class
        // is checked before the screen is launched by hand.
        click(card(activity, 1, R.id.item_wallet_detail));
        Intent intent = AppRunner.nextScreen(activity, 5000);
        assertEquals(AccountDetailActivity.class.getName(), intent.getComponent().getClassName());
        AccountDetailActivity account = AppRunner.launch(AccountDetailActivity.class, intent);
        RecyclerView list = (RecyclerView) account.findViewById(R.id.detail_list);
        waitFor(list, 15);
        pullUp((PullToRefreshLayout) account.findViewById(R.id.pull_refresh), list);
        waitFor(list, 16);
        // right_container opens the filter popup. The tag at index 4 is picked, and the list is
        // expected to drop to no rows because none of the posted records matches it.
        click(account.findViewById(R.id.right_container));
        TagFlowLayout tags = (TagFlowLayout) account.popScreen.getContentView().findViewById(R.id.screen_flow);
        click(tags.getChildAt(4));   // 充值
        waitFor(list, 0);

        click(card(activity, 2, R.id.item_wallet_detail));
        CharmDetailActivity charm = AppRunner.launch(CharmDetailActivity.class, AppRunner.nextScreen(activity, 5000));
        waitFor((RecyclerView) charm.findViewById(R.id.charm_list), 1);

        click(card(activity, 0, R.id.item_wallet_detail));
        intent = AppRunner.nextScreen(activity, 5000);
        assertEquals(DiamondDetailActivity.class.getName(), intent.getComponent().getClassName());
        DiamondDetailActivity diamonds = AppRunner.launch(DiamondDetailActivity.class, intent);
        RecyclerView diamondList = (RecyclerView) diamonds.findViewById(R.id.diamond_list);
        waitFor(diamondList, 15);
        pullUp((PullToRefreshLayout) diamonds.findViewById(R.id.pull_refresh), diamondList);
        waitFor(diamondList, 17);
    }

    @Test
    public void diamondsBoughtWithTheBalance() {
        // With 10 in the account, the first tile's button asks for 6. Paying leaves 10 − 6 = 4.00,
        // adds 60 diamonds and closes the screen.
        JsonObject u = member("account", "10");
        MyWalletActivity activity = wallet();
        click(card(activity, 0, R.id.item_wallet_diamond));
        DiamondChargeActivity charge = AppRunner.launch(DiamondChargeActivity.class, AppRunner.nextScreen(activity, 5000));
        RecyclerView list = (RecyclerView) charge.findViewById(R.id.charge_list);
        waitFor(list, 6);
        click(list.getChildAt(0).findViewById(R.id.item_diamond_bg));
        TextView button = (TextView) charge.findViewById(R.id.button);
        assertEquals("支付￥6", button.getText().toString());
        click(button);
        assertToast("购买成功");
        assertTrue(charge.isFinishing());
        assertEquals("4.00", field(u, "account"));
        assertEquals("60", field(u, "diamonds"));

        // Launched again with only 4.00 left, the same 6 tile fails. A shortage toast shows, the
        // screen stays open, the button changes its text, and diamonds stay at 60.
        charge = AppRunner.launch(DiamondChargeActivity.class, new Intent());
        list = (RecyclerView) charge.findViewById(R.id.charge_list);
        waitFor(list, 6);
        click(list.getChildAt(0).findViewById(R.id.item_diamond_bg));
        click(charge.findViewById(R.id.button));
        assertToast("余额不足,请先充值");
        assertFalse(charge.isFinishing());
        assertEquals("立即充值", ((TextView) charge.findViewById(R.id.button)).getText().toString());
        assertEquals("60", field(u, "diamonds"));
    }

    @Test
    public void topUpIsLeftUnpaid() {
        // The 12.5 balance reaches the top-up screen as the extra 12.50 and is shown as ￥12.50.
        // Entering 50 and paying ends with a not-completed toast; the screen stays open and the
        // stored account string is still 12.5.
        JsonObject u = member("account", "12.5");
        MyWalletActivity activity = wallet();
        click(card(activity, 1, R.id.account_pay));
        Intent intent = AppRunner.nextScreen(activity, 5000);
        assertEquals("12.50", intent.getStringExtra("account"));
        AccountChargeActivity charge = AppRunner.launch(AccountChargeActivity.class, intent);
        assertTrue(AppRunner.visibleTexts(charge).contains("￥12.50"));
        ((EditText) charge.findViewById(R.id.money_edit)).setText("50");
        click(charge.findViewById(R.id.button));
        assertToast("支付未完成");
        assertFalse(charge.isFinishing());
        assertEquals("12.5", field(u, "account"));
    }

    @Test
    public void charmExchangedForDiamonds() {
        // Starts from 250 charm and no diamonds. After the exchange toast, charm must read 150 and
        // diamonds 50.
        JsonObject u = member("charm", "250");
        MyWalletActivity activity = wallet();
        click(card(activity, 2, R.id.gift_exchange));
        GiftExchangeActivity exchange = AppRunner.launch(GiftExchangeActivity.class, AppRunner.nextScreen(activity, 5000));
        assertTrue(AppRunner.visibleTexts(exchange).contains("250"));
        RecyclerView list = (RecyclerView) exchange.findViewById(R.id.exchange_list);
        waitFor(list, 4);
        click(list.getChildAt(1).findViewById(R.id.item_diamond_bg));   // 50 diamonds for 100 charm
        click(exchange.findViewById(R.id.button));
        assertToast("兑换成功");
        assertEquals("150", field(u, "charm"));
        assertEquals("50", field(u, "diamonds"));
    }

    /**
     * A withdrawal passes three gates. With no identification, a dialog's confirm leads to
     * EditZMActivity. With is_identification set but no card, the tap opens
     * WithdrawCashEditActivity. Once setIdentification has stored a card, the tap reaches
     * WithdrawActivity with type 1.
     */
    @Test
    public void withdrawalsPassTheGatesAndTheAmountRules() throws Exception {
        JsonObject u = member("account", "150", "charm", "4000");
        MyWalletActivity activity = wallet();
        click(card(activity, 1, R.id.account_tx));
        click(dialog().findViewById(R.id.confirm));
        assertEquals(EditZMActivity.class.getName(), AppRunner.nextScreen(activity, 1000).getComponent().getClassName());

        // The test relies on u being the record the server answers from; setting the flag here is
        // what changes where the next tap leads.
        u.addProperty("is_identification", "1");
        click(card(activity, 1, R.id.account_tx));
        assertEquals(WithdrawCashEditActivity.class.getName(), AppRunner.nextScreen(activity, 5000).getComponent().getClassName());

        // The card is stored straight through the API. A withdraw code is requested for the
        // member's phone, and the code the server recorded as sent is passed back along with a
        // card number ending in 1234, which the withdrawal screen then shows.
        String phone = field(u, "phone");
        post("auth/getCode", "phone", phone, "type", "withdraw");
        post("user_account/setIdentification", "user_id", field(u, "user_id"), "code", AppRunner.server.users.sentCode(phone),
                "bank_city", "杭州", "bank_name", "中国银行", "bank_branch_name", "西湖支行", "bank_number", "6222021234");
        click(card(activity, 1, R.id.account_tx));
        Intent intent = AppRunner.nextScreen(activity, 5000);
        assertEquals("1", intent.getStringExtra("type"));
        WithdrawActivity withdraw = AppRunner.launch(WithdrawActivity.class, intent);
        assertTrue(AppRunner.visibleTexts(withdraw).contains("尾号1234"));
        EditText cash = (EditText) withdraw.findViewById(R.id.cash_number);
        // Against the 150 balance, 95 is below the 100 minimum and 105 is not a multiple of 10.
        // 200 passes both of those rules yet is still refused with its own toast. The 100 ms idle
        // lets each toast appear before it is checked.
        String[][] tries = {{"95", "少于100元不可提现"}, {"105", "提现金额请输入10的倍数"}, {"200", "请输入金额"}};
        for (String[] t : tries) {
            cash.setText(t[0]);
            click(withdraw.findViewById(R.id.submit_withdraw));
            AppRunner.idle(100);
            assertToast(t[1]);
        }
        // 100 meets every rule, so the request is accepted and the account falls from 150 to
        // 50.00.
        cash.setText("100");
        click(withdraw.findViewById(R.id.submit_withdraw));
        assertToast("提现申请已提交");
        assertEquals("50.00", field(u, "account"));

        // The balance is done for today; charm is withdrawn on its own state.
        activity = wallet();
        // The charm card opens the same WithdrawActivity, this time with type 2. Withdrawing 150
        // is expected to take charm from 4000 to 1000, a drop of 3000, or 20 charm per unit; the
        // check goes through eventually because the value may change after the tap returns.
        click(card(activity, 2, R.id.gift_tx));
        intent = AppRunner.nextScreen(activity, 5000);
        assertEquals("2", intent.getStringExtra("type"));
        withdraw = AppRunner.launch(WithdrawActivity.class, intent);
        ((EditText) withdraw.findViewById(R.id.cash_number)).setText("150");
        click(withdraw.findViewById(R.id.submit_withdraw));
        eventually("1000", () -> field(u, "charm"));
    }

    @Test
    public void bankCardIsSetWithTheSmsCode() throws Exception {
        // An identified member named 张三 with no card yet: the tap hands the card editor a
        // TxIdentificationBean, and the editor shows the name.
        JsonObject u = member("is_identification", "1", "name", "张三");
        MyWalletActivity activity = wallet();
        click(card(activity, 1, R.id.account_tx));
        Intent intent = AppRunner.nextScreen(activity, 5000);
        assertTrue(intent.getSerializableExtra("TXBean") instanceof TxIdentificationBean);
        WithdrawCashEditActivity edit = AppRunner.launch(WithdrawCashEditActivity.class, intent);
        assertTrue(AppRunner.visibleTexts(edit).contains("张三"));

        // Confirming the bank picker as it opened selects 中国工商银行.
        click(edit.findViewById(R.id.bank));
        Dialog picker = dialog();
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("中国工商银行", ((TextView) edit.findViewById(R.id.bank_text)).getText().toString());

        // City, branch and card number are each edited on a BankEditActivity opened for result.
        // The result code and intent it finishes with are passed back to the editor by hand
        // through receiveResult, so the editor's result handling runs.
        int[] rows = {R.id.bank_city, R.id.bank_branch_name, R.id.bank_number};
        String[] values = {"杭州", "西湖支行", "6222020000"};
        for (int i = 0; i < 3; i++) {
            click(edit.findViewById(rows[i]));
            Intent in = shadowOf(edit).getNextStartedActivityForResult().intent;
            BankEditActivity bank = AppRunner.launch(BankEditActivity.class, in);
            ((EditText) bank.findViewById(R.id.edit_text)).setText(values[i]);
            click(bank.findViewById(R.id.right_container));
            assertTrue(bank.isFinishing());
            shadowOf(edit).receiveResult(in, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        }
        assertEquals("西湖支行", ((TextView) edit.findViewById(R.id.branch_name_text)).getText().toString());

        // The SMS code is taken from what the server recorded as sent to the member's phone.
        // Saving with it stores the card and closes the editor.
        click(edit.findViewById(R.id.get_code));
        assertToast("验证码已发送");
        ((EditText) edit.findViewById(R.id.code)).setText(AppRunner.server.users.sentCode(field(u, "phone")));
        click(edit.findViewById(R.id.right_container));
        assertToast("设置成功");
        assertTrue(edit.isFinishing());

        // Earlier started intents are cleared first, so the screen read next is the one this tap
        // starts: WithdrawActivity, carrying the saved card number and bank.
        forgetStarted();
        click(card(activity, 1, R.id.account_tx));
        intent = AppRunner.nextScreen(activity, 5000);
        assertEquals(WithdrawActivity.class.getName(), intent.getComponent().getClassName());
        TxIdentificationBean bean = (TxIdentificationBean) intent.getSerializableExtra("TXBean");
        assertEquals("6222020000", bean.getData().getBank_number());
        assertEquals("中国工商银行", bean.getData().getBank_name());
    }
}
