/*
 * Drives the pay screen for an order placed through the test server. The test signs a user in,
 * creates a provider and places a three-round order, then opens PayActivity with the order number,
 * the total and a filled SignOrderBean. With the balance at 50 the pay tap only raises the top-up
 * toast and no screen starts. After the balance is raised to 100, the same tap moves to the order
 * centre, deducts 60 and marks the order paid.
 */
package com.lc.peipei.activity;

import android.content.Intent;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.bean.SignOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying a placed order from the account balance; too little balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void payFromTheBalance() throws Exception {
        String me = OrderKit.signIn("13500160301");
        String god = OrderKit.provider("13500160302", "大神16c", "20", "10");
        String placed = OrderKit.call("indent/setIndent", "send_id", "0", "user_id", me, "service_id", god, "category_id", "11",
                "coupon_id", "", "number", "3", "time", "2030-1-2 20:15", "note", "", "address", "");
        // The regex keeps only the digits of order_no from the raw JSON reply; if the reply has no
        // such field, replaceAll finds no match and returns the whole reply unchanged.
        String orderNo = placed.replaceAll(".*\"order_no\":\"(\\d+)\".*", "$1");
        SignOrderBean bean = new SignOrderBean();
        bean.service_id = god;
        bean.category_id = "11";
        bean.category_name = "王者荣耀";
        bean.user_name = "大神16c";
        bean.unit = "局";
        bean.num = 3;
        bean.category_price = 20;
        PayActivity pay = AppRunner.launch(PayActivity.class, new Intent().putExtra("order_no", orderNo)
                .putExtra("pay_total", "60").putExtra("signOrderBean", bean));
        OrderKit.assertShows(pay, "￥60");
        // The line is 20 per round times 3 rounds, matching the 60 passed as pay_total.
        OrderKit.assertShows(pay, "20元/局 ×3");

        // 50.00 is below the 60 total, so this tap must be refused.
        OrderKit.setAccount(me, "50.00");
        pay.findViewById(R.id.button).performClick();
        assertTrue(OrderKit.until(() -> "余额不足,请先充值".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // A null from nextScreen after 200 ms shows that the refused tap started no screen.
        assertNull(AppRunner.nextScreen(pay, 200));
        assertFalse(pay.isFinishing());

        OrderKit.setAccount(me, "100.00");
        AppRunner.idle(50);
        pay.findViewById(R.id.button).performClick();
        Intent next = AppRunner.nextScreen(pay, 3000);
        assertEquals(OrderCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 100.00 minus the 60 total leaves 40.00, read straight from the server's user record.
        assertEquals("40.00", AppRunner.server.users.find(me).get("account").getAsString());
        assertTrue(OrderKit.call("indent/get", "user_id", god, "type", "2", "category", "1", "page", "1").contains("\"pay_status\":\"1\""));
    }
}
