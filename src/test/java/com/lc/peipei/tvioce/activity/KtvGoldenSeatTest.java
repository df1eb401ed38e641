/*
 * Checks KTV seat rules for a member flagged as a singer. A tap on ordinary seat 3 only toasts,
 * seat 8 seats the singer, and the queue button adds them to the audition list. An operate "12"
 * frame sent over the owner's own socket then seats them on seat 1. The owner socket and the
 * singer flag outlive the test and are reset in tearDown.
 */
package com.lc.peipei.tvioce.activity;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * In the KTV room a singer may take only the golden seat (8) by itself; it joins
 * the audition queue with 点单, and the owner's 一键上麦 seats the queue from seat 1.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvGoldenSeatTest {

    /**
     * Owner's socket from RoomRunner.other; stays null if the test fails before it opens.
     */
    private okhttp3.WebSocket owner;

    @After
    public void tearDown() {
        // 1000 is the WebSocket normal-closure code.
        if (owner != null) owner.close(1000, "");
        // Clears the singer flag in preferences so later tests sign in as ordinary members.
        BaseApplication.basePreferences.setSINGER(false);
        RoomRunner.afterRoom();
    }

    @Test
    public void singerGoldenSeatAndAudition() throws Exception {
        // signInAs runs first so the owner exists; signIn then makes the singer the signed-in
        // member.
        String ownerId = RoomRunner.signInAs("糖糖", "2");
        final String singer = RoomRunner.signIn("13521000081", "二一歌手", "1");
        BaseApplication.basePreferences.setSINGER(true);
        final KTVActivity room = (KTVActivity) RoomRunner.enter(RoomRunner.roomList(4), "[K歌]糖糖K歌房");
        int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        // Fails early if the seats, chat list or input bar lie outside the window, before any tap
        // on them.
        RoomRunner.inWindow(room, room.compere_container, room.mic_order, room.mLiveView, room.inputbar);

        RoomRunner.click(room.mic_order.getMacOrderView(3));
        assertEquals("请点击点单或黄金位", ShadowToast.getTextOfLatestToast());

        RoomRunner.click(room.mic_order.getMacOrderView(8));
        RoomRunner.tap(room, "上麦");
        RoomRunner.tap(room, "确定");
        assertTrue("not on the golden seat", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getInMacArray() == 8
                && singer.equals(room.mic_order.getMacOrderView(8).currentId)));

        RoomRunner.click(room.mic_order.getMacOrderView(8));
        RoomRunner.tap(room, "下麦");
        // -1 in getInMacArray means the member sits on no seat.
        assertTrue("still seated", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getInMacArray() == -1));

        RoomRunner.click(room.inputbar.left_img2);
        assertTrue("not queued", RoomRunner.until(3000, () ->
                RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition().contains(singer)));
        owner = RoomRunner.other(roomId, ownerId);
        // Operate "12" with empty seat and target is sent as the owner; the singer queued above
        // should land on seat 1.
        RoomRunner.send(owner, roomId, "12", "", "");
        assertTrue("not seated by the owner", RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getInMacArray() == 1));
    }
}
