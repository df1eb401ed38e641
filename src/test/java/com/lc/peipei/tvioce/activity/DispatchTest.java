/*
 * Follows one dispatch with the dispatch-room owner signed in. The owner takes the compere seat
 * (seat index 0) and opens PostPayOrderActivity from the left_img2 menu. The form is filled and
 * submitted, after which the counter must start and the dispatch centre must list the remark.
 * Ending the dispatch must hide the counter and set pai to "0". The form is built by hand from the
 * recorded intent, and its category arrives through receiveResult rather than from a real category
 * screen.
 */
package com.lc.peipei.tvioce.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.activity.PayOrderActivity;
import com.lc.peipei.activity.PostPayOrderActivity;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner of the dispatch room takes the compere seat, starts a
 * dispatch (PostPayOrderActivity, distribute/send, op 15) and everyone sees the 派单计时; the
 * dispatch centre lists it; 结束派单 (distribute/done, op 15) stops the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @After
    public void tearDown() {
        // afterRoom clears the room state so the next test enters a fresh room.
        RoomRunner.afterRoom();
    }

    @Test
    public void startListAndEndDispatch() throws Exception {
        RoomRunner.signInAs("阿杰", "1");
        // The dispatch room is in the type-0 list and is entered by its title.
        TGameChatRoomActivity room = RoomRunner.enter(RoomRunner.roomList(0), "[派单]王者开黑派单厅");

        RoomRunner.click(room.compere_container.findViewById(R.id.compere_avatar_conatiner));
        RoomRunner.tap(room, "当主持");
        // In-seat index 0 is the compere seat, so the owner must reach it before the start menu is
        // used.
        assertTrue("not compere", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getInMacArray() == 0));

        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "开始派单");
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(PostPayOrderActivity.class.getName(), next.getComponent().getClassName());
        PostPayOrderActivity form = Robolectric.buildActivity(PostPayOrderActivity.class, next).setup().get();
        // AllClassActivity hands back the chosen category
        form.findViewById(R.id.chose_all).performClick();
        // The category is delivered with result code 23 against the intent that the chose_all
        // click recorded.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 23,
                new Intent().putExtra("category_id", "11").putExtra("category_name", "王者荣耀"));
        ViewGroup sexes = (ViewGroup) form.findViewById(R.id.sex_flow);
        // The first child of sex_flow is the only sex option this test uses.
        View all = sexes.getChildAt(0);
        // Choosing then clearing the sex leaves none chosen, so the form stops and asks for one.
        all.performClick();
        all.performClick();
        AppRunner.idle(100);
        form.findViewById(R.id.comment).performClick();
        assertEquals("请选择性别", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A third click chooses it again, so the second submit passes the sex check.
        all.performClick();
        ((EditText) form.findViewById(R.id.remark_edit)).setText("来个上分的");
        AppRunner.idle(100);
        form.findViewById(R.id.comment).performClick();
        // A sent dispatch finishes the form. If it does not, the failure message carries the
        // latest toast to show why.
        assertTrue("dispatch not sent: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), RoomRunner.until(3000, form::isFinishing));

        assertTrue("no counter", RoomRunner.until(3000, () -> room.discount_time.getVisibility() == View.VISIBLE
                && room.discount_time.getText().toString().startsWith("派单计时")));

        PayOrderActivity centre = AppRunner.launch(PayOrderActivity.class, new Intent());
        AppRunner.idle(500);
        RoomRunner.frames();
        // The centre shows the remark prefixed with "备注 : ".
        assertTrue(AppRunner.visibleTexts(centre).toString(), AppRunner.visibleTexts(centre).contains("备注 : 来个上分的"));

        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "结束派单");
        assertTrue("counter still runs", RoomRunner.until(3000, () -> room.discount_time.getVisibility() == View.GONE));
        // After ending, the room data's pai field must read "0".
        assertEquals("0", RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPai());
    }
}
