package com.lc.peipei.tvioce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.view.RoomMicOrderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In the dispatch room a guest taps an empty seat and joins the 试音 queue (its
 * place on the bar); the manager's 一键上麦 seats the queue; the guest opens its mic and leaves the
 * seat. The manager closes and reopens a seat and mutes a seated guest.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatsTest {

    private okhttp3.WebSocket other;

    @After
    public void tearDown() {
        if (other != null) other.close(1000, "");
        RoomRunner.afterRoom();
    }

    @Test
    public void guestQueuesSitsTalksLeaves() throws Exception {
        // the owner of the dispatch room (a seeded member) is its manager
        String owner = RoomRunner.signInAs("阿杰", "1");
        String guest = RoomRunner.signIn("13521000051", "二一麦上", "1");
        TGameChatRoomActivity room = RoomRunner.enter(RoomRunner.roomList(0), "[派单]王者开黑派单厅");
        int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        RoomMicOrderView seats = room.mic_order;

        RoomRunner.click(seats.getMacOrderView(2));
        RoomRunner.tap(room, "确定");
        assertTrue("not queued", RoomRunner.until(3000, () -> "1".equals(room.inputbar.left_img3.getText().toString())));
        assertEquals(View.VISIBLE, room.inputbar.left_img3.getVisibility());
        // the queue lists the guest as the server holds it: nickname, level, sex and age
        AppRunner.server.users.find(guest).addProperty("level", "3");
        AppRunner.server.users.find(guest).addProperty("age", "24");
        RoomRunner.click(room.inputbar.left_img3);
        RoomRunner.frames();
        View queued = ((RecyclerView) ((View) room.findViewById(R.id.array_position).getParent()).findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("二一麦上", ((TextView) queued.findViewById(R.id.nickname)).getText().toString());
        assertEquals(R.mipmap.vip3, shadowOf(queued.findViewById(R.id.vip_img).getBackground()).getCreatedFromResId());
        assertEquals("a male member's badge", R.mipmap.boy_bg, shadowOf(queued.findViewById(R.id.sex_age).getBackground()).getCreatedFromResId());
        assertEquals("24", ((TextView) queued.findViewById(R.id.sex_age)).getText().toString());

        other = RoomRunner.other(roomId, owner);
        RoomRunner.send(other, roomId, "9", "", "");
        assertTrue("not seated", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getInMacArray() == 2));
        assertEquals(guest, seats.getMacOrderView(2).currentId);
        assertEquals(View.VISIBLE, room.inputbar.left_img1.getVisibility());

        RoomRunner.click(room.inputbar.left_img1);
        assertTrue("mic not open", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getQueue().get(2).getVoice() == 1));

        // the manager mutes the seat
        RoomRunner.send(other, roomId, "6", "2", guest);
        assertTrue("not muted", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getQueue().get(2).getVoice() == 0));

        RoomRunner.click(seats.getMacOrderView(2));
        RoomRunner.tap(room, "下麦");
        assertTrue("still seated", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getInMacArray() == -1));
        assertEquals("", seats.getMacOrderView(2).currentId);

        // the manager closes seat 3: a guest tapping it is told so
        RoomRunner.send(other, roomId, "3", "3", "");
        assertTrue(RoomRunner.until(3000, () -> "-1".equals(seats.getMacOrderView(3).currentId)));
        RoomRunner.click(seats.getMacOrderView(3));
        assertEquals("此麦序已关闭", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        RoomRunner.send(other, roomId, "4", "3", "");
        assertTrue(RoomRunner.until(3000, () -> "".equals(seats.getMacOrderView(3).currentId)));

        // the owner hosts; the manager closes the compere seat, reopens it, and the owner sits there
        // again at once (both snapshots reach the screen together): the compere is shown again
        TextView compere = (TextView) room.compere_container.findViewById(R.id.compere_name);
        RoomRunner.send(other, roomId, "1", "0", owner);
        assertTrue(RoomRunner.until(3000, () -> "主持 : 阿杰".equals(compere.getText().toString())));
        RoomRunner.send(other, roomId, "3", "0", "");
        assertTrue(RoomRunner.until(3000, () -> "主持位".equals(compere.getText().toString())));
        other.send("{\"mac_order\":\"0\",\"object\":\"\",\"operate\":\"4\",\"roomId\":" + roomId + "}");
        other.send("{\"mac_order\":\"0\",\"object\":\"" + owner + "\",\"operate\":\"1\",\"roomId\":" + roomId + "}");
        for (int i = 0; i < 150 && !owner.equals(RoomInfoHolder.getINSTANCE().getCurrentCompereId()); i++) Thread.sleep(20);
        assertTrue("compere not shown again: " + compere.getText(), RoomRunner.until(3000, () -> "主持 : 阿杰".equals(compere.getText().toString())));
    }
}
