/*
 * Tests the order centre: loading pages, the 未完成 filter, and the actions each order status offers.
 * Orders are placed, paid and accepted by calling the server's inlets through OrderKit.call, as
 * another device would. Their ids and statuses are read back from the raw response text with
 * regular expressions. The single test runs in order: ten unpaid orders fill the first page, then
 * one paid, one accepted and one past accepted order are confirmed, refunded, appealed and
 * cancelled. The balance is checked at the end.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 订单中心: the list with paging and its filter, and each status's actions (confirm, refund, appeal, cancel). */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {

    /**
     * Set at the start of the test and read by order(), so order() must not run before it.
     */
    private String me;
    /**
     * The provider's user id, set with me.
     */
    private String god;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /** Places an order (at time) and brings it to the status: 0 unpaid, 1 paid, 2 accepted. */
    private String order(String time, int status) throws Exception {
        // Orders one unit of category 11 from the provider.
        String placed = OrderKit.call("indent/setIndent", "send_id", "0", "user_id", me, "service_id", god, "category_id", "11",
                "coupon_id", "", "number", "1", "time", time, "note", "", "address", "");
        // The pattern spans the whole body and keeps only the indent_id digits. If the body has no
        // indent_id, replaceAll returns the body unchanged.
        String id = placed.replaceAll(".*\"indent_id\":\"(\\d+)\".*", "$1");
        // Status 1 pays from the member's account. Status 2 also has the provider accept, so each
        // higher status includes the lower steps.
        if (status >= 1) OrderKit.call("indent/accountPay", "user_id", me, "order_no", placed.replaceAll(".*\"order_no\":\"(\\d+)\".*", "$1"));
        if (status >= 2) OrderKit.call("indent/acceptIndent", "user_id", god, "indent_id", id);
        return id;
    }

    private static String status(String user, String id) throws Exception {
        // pay_status may be negative, such as -7 or -10, so the pattern allows a minus sign.
        return OrderKit.call("indent/details", "user_id", user, "indent_id", id, "type", "1").replaceAll(".*\"pay_status\":\"(-?\\d+)\".*", "$1");
    }

    /** The row of the list showing that order's time. */
    private static View row(RecyclerView list, String time) {
        // Waits up to 3 s for any rows. Only rows laid out on screen are searched.
        OrderKit.until(() -> list.getChildCount() > 0, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (time.equals(((TextView) row.findViewById(R.id.order_time)).getText().toString())) return row;
        }
        throw new AssertionError("no row of " + time);
    }

    /** Loads the next page through the pull layout's own listener, as its pull-up gesture does. */
    static void pullUp(PullToRefreshLayout pull) throws Exception {
        // The listener is private, so it is read by reflection and its pull-up callback is called
        // directly.
        Field f = PullToRefreshLayout.class.getDeclaredField("onRefreshListener");
        f.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) f.get(pull)).onPullUpToRefresh();
    }

    @Test
    public void listFilterAndActions() throws Exception {
        me = OrderKit.signIn("13500160401");
        // Price 20 and discount 10 tenths.
        god = OrderKit.provider("13500160402", "大神16d", "20", "10");
        OrderKit.setAccount(me, "1000.00");
        // Ten unpaid orders at 10:00 to 19:00 fill the first page of 10.
        for (int i = 10; i < 20; i++) order("2030-1-2 " + i + ":00", 0);
        String cancel = order("2030-1-3 9:00", 1);
        String accepted = order("2030-1-3 10:00", 2);
        // Its time is in the past, so the accepted order counts as under way.
        String started = order("2020-1-3 11:00", 2);

        OrderCenterActivity center = AppRunner.launch(OrderCenterActivity.class, new Intent());
        RecyclerView list = (RecyclerView) center.findViewById(R.id.order_list);
        // On failure the message includes the server's raw first page.
        assertTrue("adapter " + list.getAdapter() + " for " + OrderKit.call("indent/get", "user_id", me, "type", "1", "category", "1", "page", "1"),
                OrderKit.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 8000));
        pullUp((PullToRefreshLayout) center.findViewById(R.id.pull_refresh));
        // After the pull-up the list holds all 13 orders: 10 unpaid and 3 more.
        assertTrue(OrderKit.until(() -> list.getAdapter().getItemCount() == 13, 3000));

        // 待服务: confirm only; under way: confirm or refund
        View acceptedRow = row(list, "2030-1-3 10:00");
        // An accepted order that has not started offers no refund.
        assertEquals(View.GONE, acceptedRow.findViewById(R.id.refund).getVisibility());
        acceptedRow.findViewById(R.id.confirm_order).performClick();
        // safe turns a failing call into null, so polling goes on until status 4.
        assertTrue(OrderKit.until(() -> "4".equals(safe(() -> status(me, accepted))), 3000));
        // The rebound row can take a moment to show the rate button, so the test waits before
        // asserting.
        OrderKit.until(() -> row(list, "2030-1-3 10:00").findViewById(R.id.comment_god).isShown(), 3000);
        assertTrue(row(list, "2030-1-3 10:00").findViewById(R.id.comment_god).isShown());

        View startedRow = row(list, "2020-1-3 11:00");
        assertEquals("进行中", ((TextView) startedRow.findViewById(R.id.order_status)).getText().toString());
        startedRow.findViewById(R.id.refund).performClick();
        ApplyRefundActivity refund = AppRunner.launch(ApplyRefundActivity.class, AppRunner.nextScreen(center, 2000));
        TagFlowLayout reasons = (TagFlowLayout) refund.findViewById(R.id.tag_flow);
        // Takes the second reason tag; the typed text goes with it.
        reasons.getChildAt(1).performClick();
        ((EditText) refund.findViewById(R.id.edit_text)).setText("迟到半小时");
        refund.findViewById(R.id.submit_apply).performClick();
        assertTrue(OrderKit.until(refund::isFinishing, 3000));
        // The refund request leaves the order at -7.
        assertEquals("-7", status(me, started));

        // the provider refuses; after 筛选 未完成 the row offers an appeal
        OrderKit.call("indent/refuseRefund", "user_id", god, "indent_id", started);
        center.findViewById(R.id.right_container).performClick();
        // The 未完成 choice in the filter dialog reloads the list, whose first page again holds 10.
        ShadowDialog.getLatestDialog().findViewById(R.id.screen_none).performClick();
        assertTrue(OrderKit.until(() -> list.getAdapter().getItemCount() == 10, 3000));
        row(list, "2020-1-3 11:00").findViewById(R.id.prosecution).performClick();
        // Appealing moves the refused order to -10.
        assertTrue(OrderKit.until(() -> "-10".equals(safe(() -> status(me, started))), 3000));

        // a paid order is cancelled from its detail with a typed reason; the money comes back
        row(list, "2030-1-3 9:00").findViewById(R.id.container).performClick();
        OrderDetailActivity detail = AppRunner.launch(OrderDetailActivity.class, AppRunner.nextScreen(center, 2000));
        AppRunner.idle(300);
        detail.findViewById(R.id.right_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        IndentCancelOrderActivity why = AppRunner.launch(IndentCancelOrderActivity.class, AppRunner.nextScreen(detail, 2000));
        // The detail screen opens the cancel screen with type "3".
        assertEquals("3", why.getIntent().getStringExtra("type"));
        ((EditText) why.findViewById(R.id.cancel_edit)).setText("临时有事");
        why.findViewById(R.id.submit).performClick();
        assertTrue(OrderKit.until(why::isFinishing, 3000));
        assertEquals("-4", status(me, cancel));
        // 1000.00 less three paid orders of 20 is 940.00, and the cancelled one's 20 comes back,
        // giving 960.00.
        assertEquals("960.00", AppRunner.server.users.find(me).get("account").getAsString());
    }

    /**
     * Any exception becomes null, so an until loop keeps polling instead of failing on one bad
     * call.
     */
    private static String safe(java.util.concurrent.Callable<String> c) {
        try {
            return c.call();
        } catch (Exception e) {
            return null;
        }
    }
}
