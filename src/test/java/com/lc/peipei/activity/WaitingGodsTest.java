/*
 * Checks the screen where a member waits for providers to grab a broadcast order. OrderKit posts
 * the broadcast and the grabs straight to the server, and the screen is then launched with the
 * broadcast id and a countdown time. The first broadcast is grabbed before the screen opens: the
 * title menu shows the posted details, and choosing the grabber opens payment with the price and
 * game count. The second broadcast is grabbed while its screen is stopped, so the list must
 * refresh on resume before the member cancels it with a reason. Cancelling closes both screens and
 * leaves the member with no pending broadcast time.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.bean.SignOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waiting for providers on a broadcast: see it, choose a provider who grabbed it, or cancel it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class WaitingGodsTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    private static String send(String me) throws Exception {
        // Posts a broadcast of 2 games at a fixed future time, with no address or location.
        String answer = OrderKit.call("indent/send", "user_id", me, "category_id", "11", "grade", "王者", "sex", "0",
                "time", "2030-1-2 20:15", "address", "", "total", "2", "note", "带飞", "longitude", "", "latitude", "");
        // Pulls the digits of indent_send_id out of the raw answer text. When the pattern does not
        // match, replaceAll returns the whole answer unchanged, and that text then goes on as the
        // id.
        return answer.replaceAll(".*\"indent_send_id\":\"(\\d+)\".*", "$1");
    }

    private static WaitingGodsActivity waiting(String sendId) {
        // The time extra of 600 is the screen's countdown value, long enough that the screen stays
        // open for the whole test.
        return AppRunner.launch(WaitingGodsActivity.class, new Intent().putExtra("send_id", sendId).putExtra("time", 600));
    }

    @Test
    public void chooseAGrabberOrCancel() throws Exception {
        String me = OrderKit.signIn("13500160101");
        String god = OrderKit.provider("13500160102", "大神16", "25", "9");
        String sendId = send(me);
        // The provider grabs the first broadcast before the waiting screen opens, so the screen's
        // first load should already list one grabber.
        OrderKit.call("indent/setSnatch", "user_id", god, "indent_send_id", sendId);

        WaitingGodsActivity screen = waiting(sendId);
        // the broadcast as posted, through the title's "more" sheet
        screen.findViewById(R.id.right_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_detail).performClick();
        // nextScreen waits up to 2000 ms for the menu to start the detail screen, which is then
        // launched from that intent.
        Intent detail = AppRunner.nextScreen(screen, 2000);
        WaitGodOrderDetailActivity detailScreen = AppRunner.launch(WaitGodOrderDetailActivity.class, detail);
        OrderKit.assertShows(detailScreen, "2030-1-2 20:15  2 局");

        // the provider who grabbed it is listed; choosing opens payment
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.gods_list);
        // Waits up to 3 s for the one grabber row before choosing it.
        assertTrue(OrderKit.until(() -> list.getChildCount() == 1, 3000));
        list.getChildAt(0).findViewById(R.id.item_click).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The chooser popup shows the price as "45.0", while the pay screen gets "45". The order
        // bean it carries has a category price of 22 and the broadcast's 2 games.
        assertEquals("45.0", ((TextView) pop.getContentView().findViewById(R.id.pop_price)).getText().toString());
        pop.getContentView().findViewById(R.id.submit_order).performClick();
        Intent pay = AppRunner.nextScreen(screen, 3000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("45", pay.getStringExtra("pay_total"));
        assertEquals(22, ((SignOrderBean) pay.getSerializableExtra("signOrderBean")).category_price);
        assertEquals("the pay screen gets the broadcast's 2 局", 2, ((SignOrderBean) pay.getSerializableExtra("signOrderBean")).num);
        // Choosing a grabber closes the waiting screen.
        assertTrue(screen.isFinishing());

        // a second broadcast: grabs made while the screen was away show on its return; then it is cancelled
        String second = send(me);
        // A controller, rather than AppRunner.launch, gives direct control of the lifecycle, so
        // the screen can be stopped while the grab happens.
        ActivityController<WaitingGodsActivity> controller = Robolectric.buildActivity(WaitingGodsActivity.class,
                new Intent().putExtra("send_id", second).putExtra("time", 600)).setup();
        WaitingGodsActivity again = controller.get();
        AppRunner.idle(300);
        controller.pause().stop();
        // The grab lands while the screen is stopped. After restart, start and resume the list
        // must show it within 2 s.
        OrderKit.call("indent/setSnatch", "user_id", god, "indent_send_id", second);
        controller.restart().start().resume();
        RecyclerView grabbed = (RecyclerView) again.findViewById(R.id.gods_list);
        assertTrue(OrderKit.until(() -> grabbed.getChildCount() == 1, 2000));
        again.findViewById(R.id.right_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_cancel).performClick();
        SenderCancelOrderActivity cancel = AppRunner.launch(SenderCancelOrderActivity.class, AppRunner.nextScreen(again, 2000));
        RecyclerView reasons = (RecyclerView) cancel.findViewById(R.id.cancel_list);
        // The cancel screen lists four reasons. The third is chosen, then submitted and confirmed
        // in the dialog.
        assertTrue(OrderKit.until(() -> reasons.getChildCount() == 4, 3000));
        reasons.getChildAt(2).findViewById(R.id.item_click).performClick();
        AppRunner.idle(50);
        cancel.findViewById(R.id.comment).performClick();
        AppRunner.idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Both the cancel screen and the waiting screen close, and sendStatus then reports time 0
        // for the member.
        assertTrue(OrderKit.until(cancel::isFinishing, 3000));
        assertTrue(again.isFinishing());
        assertTrue(OrderKit.call("indent/sendStatus", "user_id", me).contains("\"time\":0"));
    }
}
