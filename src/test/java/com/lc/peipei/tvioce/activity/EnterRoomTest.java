/*
 * Enters the dispatch room from the list as a new member, checks its screen, then leaves. A second
 * test drops the room socket server and checks the client rejoins. NATIVE graphics mode measures
 * text as a device would, so the inWindow checks reflect real laid-out sizes. afterRoom runs after
 * each test to clear the room state. The first test also calls it itself so it can assert that the
 * room id is back to 0.
 */
package com.lc.peipei.tvioce.activity;

import android.os.Looper;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.activity.ChatRoomActivity;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import standin.room.RoomSocketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A row of the room list opens the room (details, socket, audio join); the screen
 * shows its title, number, people and queue counts (inside the window, text measured as on a device);
 * the notice and the member page; 离开房间 ends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterRoomTest {

    @After
    public void tearDown() {
        RoomRunner.afterRoom();
    }

    @Test
    public void enterSeeAndLeave() throws Exception {
        String me = RoomRunner.signIn("13521000001", "二一听众", "1");
        ChatRoomActivity list = RoomRunner.roomList(0);
        // enter returns a TGameChatRoomActivity, and for this room it must be an
        // AppointOrderActivity.
        TGameChatRoomActivity room = RoomRunner.enter(list, "[派单]王者开黑派单厅");
        assertTrue(room instanceof AppointOrderActivity);
        // Every main part of the screen must lie inside the window, including the title and the
        // queue count.
        RoomRunner.inWindow(room, room.compere_container, room.mic_order, room.mLiveView, room.inputbar,
                room.findViewById(R.id.more), room.findViewById(R.id.title), room.findViewById(R.id.mic_order_number));
        RoomRunner.inWindow(room, RoomRunner.find(room.findViewById(R.id.office_note), "公告"), RoomRunner.find(room.getWindow().getDecorView(), "成员"));
        List<String> texts = AppRunner.visibleTexts(room);
        assertTrue(texts.toString(), texts.contains("王者开黑派单厅"));
        // The ID and the order and trial counts are fixed texts for this room. The online count is
        // matched by pattern, since it depends on who is connected.
        assertTrue(texts.toString(), texts.contains("ID:100001"));
        assertTrue(texts.toString(), texts.contains("点单: 0 试音: 0"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("在线:\\d+")));

        room.findViewById(R.id.office_note).performClick();
        AppRunner.idle(800);
        // The notice dialog must show the room notice and the official notice in one text,
        // separated by a blank line.
        assertNotNull("notice not shown", RoomRunner.find(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "按品类派单,老板请上麦\n\n官方公告:文明聊天,禁止发布违规内容"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // a guest comes into the room: the member page lists it with the member
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        fields.put("phone", "13521000002");
        String guest = AppRunner.server.users.create(fields).get("user_id").getAsString();
        // A second member joins over its own socket, so the member page has two known ids to find.
        okhttp3.WebSocket other = RoomRunner.other(RoomInfoHolder.getINSTANCE().getRoomId(), guest);
        room.findViewById(R.id.setcurrentview).performClick();
        AppRunner.idle(1000);
        assertTrue(AppRunner.visibleTexts(room).toString(), AppRunner.visibleTexts(room).stream().anyMatch(t -> t.matches("当前在线\\(\\d+\\)")));
        List<String> ids = new java.util.ArrayList<>();
        for (com.lc.peipei.tvioce.model.RoomMemberBean m : room.roomMemberAdapter.getData()) ids.add(m.id);
        // The adapter's ids must include both the signed-in member and the guest; other members
        // may also be listed.
        assertTrue(ids.toString(), ids.containsAll(java.util.Arrays.asList(me, guest)));
        other.close(1000, "");

        room.findViewById(R.id.more).performClick();
        AppRunner.idle(300);
        // After 离开房间 the activity must be finishing, and once afterRoom has run, RoomInfoHolder's
        // room id must be 0.
        RoomRunner.tap(room, "离开房间");
        assertTrue(room.isFinishing());
        RoomRunner.afterRoom();
        assertEquals(0, RoomInfoHolder.getINSTANCE().getRoomId());
    }

    /** The room socket closes the connection (a server restart): the next heartbeat connects again. */
    @Test
    public void heartbeatReconnectsAfterTheServerCloses() throws Exception {
        final String me = RoomRunner.signIn("13521000003", "二一重连", "1");
        RoomRunner.enter(RoomRunner.roomList(0), "[派单]王者开黑派单厅");
        final int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        // Waits until the socket server lists this member in the room, so the restart below is
        // sure to drop a live connection.
        assertTrue(RoomRunner.until(3000, () -> RoomSocketServer.users(roomId).contains(me)));
        // The socket server is stopped and replaced by RoomSocketServer.start(0), and startServer
        // runs again so the app is pointed at the new one before time is advanced.
        AppRunner.room.stop();
        AppRunner.room = RoomSocketServer.start(0);
        AppRunner.startServer();
        AppRunner.idle(500);
        // Ten seconds of main-looper time lets the client's heartbeat run against the new server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // well before the 5 s of a reconnect after a failure
        assertTrue("not back", RoomRunner.until(1500, () -> RoomSocketServer.users(roomId).contains(me)));
    }
}
