/*
 * Redeems a coupon code on the coupon screen reached from the 我的 tab and checks that the tab
 * counts it. The same code in upper case is then refused as already used. The coupon is chosen on
 * an order form through a picker started for a result, which the test answers by hand with code
 * 300. After the order, the coupon is gone from the current list and appears in the history.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons from 我的: redeem a code, see it current and, once used in an order, in the history. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void redeemAndUseACoupon() throws Exception {
        String me = OrderKit.signIn("13500160701");
        String god = OrderKit.provider("13500160702", "大神16h", "20", "10");
        NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
        main.findViewById(R.id.my_fragment).performClick();
        AppRunner.idle(300);
        main.findViewById(R.id.yhq_layout).performClick();
        Intent coupons = AppRunner.nextScreen(main, 2000);
        assertEquals(YHQActivity.class.getName(), coupons.getComponent().getClassName());

        YHQActivity yhq = AppRunner.launch(YHQActivity.class, coupons);
        RecyclerView list = (RecyclerView) yhq.findViewById(R.id.yhq_list);
        ((EditText) yhq.findViewById(R.id.exchange_num)).setText("peipei10");
        yhq.findViewById(R.id.exchange_btn).performClick();
        assertTrue(OrderKit.until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(OrderKit.until(() -> list.getChildCount() == 1, 3000));
        AppRunner.idle(50);
        ((EditText) yhq.findViewById(R.id.exchange_num)).setText("PEIPEI10");
        // The upper-case form of the code already redeemed is refused as used, so codes match
        // regardless of case.
        yhq.findViewById(R.id.exchange_btn).performClick();
        assertTrue(OrderKit.until(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // A fresh main screen loads the My tab again, and its coupon count must now read 1.
        NavigationActivity mine = AppRunner.launch(NavigationActivity.class, new Intent());
        mine.findViewById(R.id.my_fragment).performClick();
        AppRunner.idle(300);
        assertTrue("the My tab counts the coupon", OrderKit.until(() -> "1".equals(((TextView) mine.findViewById(R.id.yhq_number)).getText().toString()), 3000));

        // the order form offers it once the total reaches 30; choosing it takes 10 off
        SignOrderActivity sign = AppRunner.launch(SignOrderActivity.class, new Intent().putExtra("signOrderBean", bean(god)));
        // At the bean's single unit no coupon is offered. After the roomNumber pick, the total
        // reaches the coupon's threshold and one is offered.
        OrderKit.assertShows(sign, "有0张优惠券");
        sign.findViewById(R.id.roomNumber).performClick();
        OrderKit.pick(1);
        OrderKit.assertShows(sign, "有1张优惠券");
        AppRunner.idle(50);
        sign.findViewById(R.id.yhq).performClick();
        Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
        YHQActivity picker = AppRunner.launch(YHQActivity.class, pick);
        RecyclerView usable = (RecyclerView) picker.findViewById(R.id.yhq_list);
        assertTrue(OrderKit.until(() -> usable.getChildCount() == 1, 3000));
        usable.getChildAt(0).findViewById(R.id.item_yhq_bg).performClick();
        // Tapping the coupon row ends the picker with result code 300, which is handed back to the
        // form together with the picker's result intent.
        assertEquals(300, shadowOf(picker).getResultCode());
        shadowOf(sign).receiveResult(pick, 300, shadowOf(picker).getResultIntent());
        OrderKit.assertShows(sign, "-10元");

        AppRunner.idle(50);
        sign.findViewById(R.id.time).performClick();
        OrderKit.pick(1, 10);
        AppRunner.idle(50);
        sign.findViewById(R.id.submit).performClick();
        Intent pay = AppRunner.nextScreen(sign, 3000);
        // The payment total of 30 is what remains after the coupon's 10 off.
        assertEquals("30", pay.getStringExtra("pay_total"));

        // After the order, the current list has no items, and the old_yhq history holds the one
        // used coupon.
        YHQActivity again = AppRunner.launch(YHQActivity.class, new Intent());
        RecyclerView current = (RecyclerView) again.findViewById(R.id.yhq_list);
        AppRunner.idle(300);
        assertEquals(0, current.getAdapter().getItemCount());
        again.findViewById(R.id.old_yhq).performClick();
        assertTrue(OrderKit.until(() -> current.getChildCount() == 1, 3000));
    }

    /**
     * A minimal order bean: the provider, category 11 and one unit.
     */
    private static com.lc.peipei.bean.SignOrderBean bean(String god) {
        com.lc.peipei.bean.SignOrderBean bean = new com.lc.peipei.bean.SignOrderBean();
        bean.service_id = god;
        bean.category_id = "11";
        bean.num = 1;
        return bean;
    }
}
