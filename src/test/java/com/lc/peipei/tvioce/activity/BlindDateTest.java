/*
 * Runs the blind-date room through its stages with the owner signed in and two other members on
 * room sockets of their own. Those sockets send message 13 to queue and message 17 to make picks.
 * The owner drives each step from the left_img2 menu. Every assertion polls RoomInfoHolder's stage
 * and the seat views until they settle or 3000 ms pass. Sockets a test opens are kept in fields so
 * tearDown can close them before the room is left.
 */
package com.lc.peipei.tvioce.activity;

import android.app.Dialog;

import com.lc.peipei.AppRunner;
import com.lc.peipei.tvioce.dialog.PersonalCarDialog;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner of the blind-date room seats the queued girl and boy (一键上麦), moves to
 * 心动选择 (they change seats and pick each other), reveals the match (公布心动) and starts again
 * (重新开始, also while choosing), which puts everyone back on the stage-0 seats; joining (我要参加)
 * as owner keeps 管理 and as a guest shows the queue place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlindDateTest {

    /**
     * Both are null until a test opens them. tearDown closes whichever exist with code 1000, the
     * normal-closure code.
     */
    private okhttp3.WebSocket girl;
    private okhttp3.WebSocket boy;

    @After
    public void tearDown() {
        if (girl != null) girl.close(1000, "");
        if (boy != null) boy.close(1000, "");
        // afterRoom runs only after both sockets are closed.
        RoomRunner.afterRoom();
    }

    /**
     * Creates a server user with just a phone and a sex and returns its id. Below, "2" is used for
     * the girl and "1" for the boy.
     */
    private static String member(String phone, String sex) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("sex", sex);
        return AppRunner.server.users.create(fields).get("user_id").getAsString();
    }

    @Test
    public void stagesHeartsRevealRestart() throws Exception {
        RoomRunner.signInAs("木木", "2");
        final BlindDateActivity room = (BlindDateActivity) RoomRunner.enter(RoomRunner.roomList(3), "[交友]心动交友");
        // The room id is read after entering, since the other members' sockets must join this same
        // room.
        final int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        final String g = member("13521000071", "2"), b = member("13521000072", "1");
        girl = RoomRunner.other(roomId, g);
        boy = RoomRunner.other(roomId, b);
        // Each member queues with message 13, its sex and its own id. After 一键上麦 the girl must be
        // on seat 1 and the boy on seat 5.
        RoomRunner.send(girl, roomId, "13", "2", g);
        RoomRunner.send(boy, roomId, "13", "1", b);

        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "一键上麦");
        assertTrue("not seated", RoomRunner.until(3000, () -> g.equals(room.mic_order.getMacOrderView(1).currentId)
                && b.equals(room.mic_order.getMacOrderView(5).currentId)));

        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "下一环节:心动选择");
        // At stage 1 the two change places: the girl must be on seat 3 and the boy on seat 1.
        assertTrue("no choosing", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getStates() == 1
                && g.equals(room.mic_order.getMacOrderView(3).currentId)
                && b.equals(room.mic_order.getMacOrderView(1).currentId)));

        // The girl, now on seat 3, sends 3 then 1, and the boy, on seat 1, sends 1 then 3. After
        // the reveal, opt_info must be exactly the single entry "1-3".
        RoomRunner.send(girl, roomId, "17", "3", "1");
        RoomRunner.send(boy, roomId, "17", "1", "3");
        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "下一环节:公布心动");
        assertTrue("no reveal", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getStates() == 2));
        assertEquals(Collections.singletonList("1-3"), RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getOpt_info());

        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "重新开始");
        // Restarting returns the stage to 0 and both members to their stage-0 seats, 1 for the
        // girl and 5 for the boy.
        assertTrue("not restarted", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getStates() == 0
                && g.equals(room.mic_order.getMacOrderView(1).currentId)
                && b.equals(room.mic_order.getMacOrderView(5).currentId)));

        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "我要参加");
        // As owner, joining puts the queue place "1" on left_img3, while left_img2 keeps the 管理
        // label and both stay inside the window.
        assertTrue("owner not queued", RoomRunner.until(3000, () -> "1".equals(room.inputbar.left_img3.getText().toString())));
        RoomRunner.inWindow(room, room.inputbar.left_img2, room.inputbar.left_img3);
        assertEquals("管理", room.inputbar.left_img2.getText().toString());
    }

    @Test
    public void restartWhileChoosing() throws Exception {
        RoomRunner.signInAs("木木", "2");
        final BlindDateActivity room = (BlindDateActivity) RoomRunner.enter(RoomRunner.roomList(3), "[交友]心动交友");
        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "下一环节:心动选择");
        assertTrue("no choosing", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getStates() == 1));
        RoomRunner.click(room.inputbar.left_img2);
        RoomRunner.tap(room, "重新开始");
        assertTrue("not restarted", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getStates() == 0));
    }

    @Test
    public void guestJoins() throws Exception {
        RoomRunner.signIn("13521000073", "相亲嘉宾", "1");
        final BlindDateActivity room = (BlindDateActivity) RoomRunner.enter(RoomRunner.roomList(3), "[交友]心动交友");
        // For a guest, the 我要参加 entry is left_container itself; after a click, the queue place "1"
        // must appear on left_img2.
        RoomRunner.inWindow(room, room.inputbar.left_container);
        assertEquals(room.inputbar.left_container, RoomRunner.find(room.inputbar, "我要参加"));
        RoomRunner.click(room.inputbar.left_container);
        assertTrue("not queued", RoomRunner.until(3000, () -> "1".equals(room.inputbar.left_img2.getText().toString())));
        RoomRunner.inWindow(room, room.inputbar.left_img2);
    }

    @Test
    public void guestTapsASeatedMemberAndSeesTheirCard() throws Exception {
        RoomRunner.signIn("13521000074", "相亲访客", "1");
        final BlindDateActivity room = (BlindDateActivity) RoomRunner.enter(RoomRunner.roomList(3), "[交友]心动交友");
        final int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        final String g = member("13521000075", "2");
        girl = RoomRunner.other(roomId, g);
        // This socket sends message 1 rather than the queue message 13, and the member must end up
        // on seat 1 without any owner action.
        RoomRunner.send(girl, roomId, "1", "1", g);
        assertTrue("not seated", RoomRunner.until(3000, () -> g.equals(room.mic_order.getMacOrderView(1).currentId)));
        // Tapping an occupied seat must make a showing PersonalCarDialog the latest dialog.
        RoomRunner.click(room.mic_order.getMacOrderView(1));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue("no profile card", card instanceof PersonalCarDialog && card.isShowing());
    }
}
