/*
 * A Robolectric test of ordering a provider from the skill page. Tapping 下单 must open
 * SignOrderActivity, which rejects submits until a time and then a quantity are chosen. The form's
 * total updates from 24.0元 to 72.0元 once the quantity is picked. A valid submit opens PayActivity
 * with the total and closes the form. The test ends by checking the stored order on the server.
 */
package com.lc.peipei.activity;

import android.content.Intent;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ordering a chosen provider from their skill page: 下单 → the order form → payment. */
@RunWith(RobolectricTestRunner.class)
public class SignOrderTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void orderFromTheSkillPage() throws Exception {
        String me = OrderKit.signIn("13500160201");
        String god = OrderKit.provider("13500160202", "大神16b", "30", "8");
        // The skill page is opened for the provider in category 11 through the service_id and
        // category_id extras.
        UserSkillActivity skill = AppRunner.launch(UserSkillActivity.class,
                new Intent().putExtra("service_id", god).putExtra("category_id", "11"));
        AppRunner.idle(500);
        assertTrue(AppRunner.visibleTexts(skill).containsAll(java.util.Arrays.asList("聊天", "下单")));
        skill.findViewById(R.id.sign_order).performClick();
        Intent form = AppRunner.nextScreen(skill, 3000);
        assertEquals(SignOrderActivity.class.getName(), form.getComponent().getClassName());

        SignOrderActivity sign = AppRunner.launch(SignOrderActivity.class, form);
        OrderKit.assertShows(sign, "24.0元");
        sign.findViewById(R.id.submit).performClick();
        // The time is checked first, so a submit with neither time nor quantity reports the time.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // Each click is followed by a short idle so the dialog or toast from the last step is
        // settled before the next one.
        AppRunner.idle(50);
        sign.findViewById(R.id.time).performClick();
        OrderKit.pick(2, 10);
        AppRunner.idle(50);
        sign.findViewById(R.id.submit).performClick();
        // With a time set, the next missing field is the quantity.
        assertEquals("请选择服务数量", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(50);
        sign.findViewById(R.id.roomNumber).performClick();
        OrderKit.pick(2);
        // After pick(2), the form shows 72.0元, three times the 24.0元 it showed before. The server
        // check below expects the stored number to be "3".
        OrderKit.assertShows(sign, "72.0元");
        AppRunner.idle(50);
        sign.findViewById(R.id.submit).performClick();
        Intent pay = AppRunner.nextScreen(sign, 3000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The total is passed to the pay screen as "72", without the decimal shown on the form.
        assertEquals("72", pay.getStringExtra("pay_total"));
        assertTrue(sign.isFinishing());
        String orders = OrderKit.call("indent/get", "user_id", me, "type", "1", "category", "1", "page", "1");
        // The stored order carries the chosen quantity "3", a time ending at 10:00 and pay_status
        // "0". The form only opened PayActivity and never paid.
        assertTrue(orders, orders.contains("\"number\":\"3\"") && orders.contains(" 10:00\"") && orders.contains("\"pay_status\":\"0\""));
    }
}
