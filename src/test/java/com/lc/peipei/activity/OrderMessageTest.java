/*
 * Tests the 订单消息 screen reached from the messages tab. The signed-in member is a provider who also
 * buys from another provider. Two paid orders are set up through the server: one the member must
 * accept, and one the member bought, which the other provider accepts and the member completes.
 * The test opens the screen from the second conversation row and waits for both messages. It
 * accepts the first order, then follows the rate button of the second to CommentGodActivity.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 订单消息 from the messages tab: a provider accepts a paid order, a customer goes on to rate a finished one. */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    private static String order(String customer, String god, String time) throws Exception {
        // Each order first sets the customer's balance to 100.00, so the payment that follows has
        // funds.
        OrderKit.setAccount(customer, "100.00");
        String placed = OrderKit.call("indent/setIndent", "send_id", "0", "user_id", customer, "service_id", god, "category_id", "11",
                "coupon_id", "", "number", "1", "time", time, "note", "", "address", "");
        OrderKit.call("indent/accountPay", "user_id", customer, "order_no", placed.replaceAll(".*\"order_no\":\"(\\d+)\".*", "$1"));
        // Returns the indent id taken from the placing response.
        return placed.replaceAll(".*\"indent_id\":\"(\\d+)\".*", "$1");
    }

    /**
     * Matches a row by the start of its order_msg_size text and searches only rows laid out on
     * screen.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.order_msg_size)).getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void acceptAndRateFromOrderMessages() throws Exception {
        // The member is a provider, so orders for them can be accepted from this screen.
        String me = OrderKit.provider("13500160601", "大神16f", "20", "10");
        com.lc.peipei.BaseApplication.basePreferences.setUserID(me);
        String customer = OrderKit.member("13500160602", "顾客16f");
        String god = OrderKit.provider("13500160603", "大神16g", "20", "10");
        String mine = order(customer, me, "2030-2-2 20:00");
        // The member is the customer of this order. The other provider accepts it and the member
        // completes it, so it can be rated.
        String finished = order(me, god, "2020-2-2 21:00");
        OrderKit.call("indent/acceptIndent", "user_id", god, "indent_id", finished);
        OrderKit.call("indent/completeIndent", "user_id", me, "indent_id", finished);

        NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
        main.findViewById(R.id.msg_fragment).performClick();
        AppRunner.idle(300);
        ListView conversations = (ListView) main.conversationFragment.getView().findViewById(com.mivinia.ntim.R.id.list);
        // Row 1 of the conversation list is the 订单消息 row.
        conversations.performItemClick(conversations.getChildAt(1), 1, 1);
        Intent next = AppRunner.nextScreen(main, 2000);
        assertEquals(OrderMessageActivity.class.getName(), next.getComponent().getClassName());

        OrderMessageActivity messages = AppRunner.launch(OrderMessageActivity.class, next);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.order_msg_list);
        // One message per order, so two rows.
        assertTrue(OrderKit.until(() -> list.getChildCount() == 2, 3000));
        View accept = row(list, "2030-2-2 20:00").findViewById(R.id.join_order);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        // The customer's view of the order reads pay_status 2 once it is accepted. callQuietly
        // gives an empty string on failure, so polling continues.
        assertTrue(OrderKit.until(() -> OrderKit.callQuietly("indent/details", "user_id", customer, "indent_id", mine, "type", "1")
                .contains("\"pay_status\":\"2\""), 3000));

        View rate = row(list, "2020-2-2 21:00").findViewById(R.id.order_msg_comment);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        Intent comment = AppRunner.nextScreen(messages, 2000);
        assertEquals(CommentGodActivity.class.getName(), comment.getComponent().getClassName());
        // The rating screen gets the finished order's id.
        assertEquals(finished, comment.getStringExtra("indent_id"));
    }
}
