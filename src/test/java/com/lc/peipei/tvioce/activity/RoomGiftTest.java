package com.lc.peipei.tvioce.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.activity.ScreenKit;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member opens the gift panel in a room, picks a gift for the member on a seat
 * and sends it (chat_room/sendGift); its diamonds go and the banner with the sender shows.
 * A super gift plays its frames over the room, and so does a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    private okhttp3.WebSocket seated;

    @After
    public void tearDown() {
        if (seated != null) seated.close(1000, "");
        RoomRunner.afterRoom();
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void giftToSeatedMember() throws Exception {
        String receiver = RoomRunner.signIn("13521000092", "二一收礼", "2");
        final String sender = RoomRunner.signIn("13521000091", "二一送礼", "1");
        AppRunner.server.users.find(sender).addProperty("diamonds", "1000");
        // the main screen loads the super gifts' frames, as after the app's start
        AppRunner.launch(com.lc.peipei.activity.NavigationActivity.class, new android.content.Intent());
        assertTrue("frames not loaded", RoomRunner.until(90000, () ->
                ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        final TGameChatRoomActivity room = RoomRunner.enter(RoomRunner.roomList(4), "[K歌]糖糖K歌房");
        int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        seated = RoomRunner.other(roomId, receiver);
        RoomRunner.send(seated, roomId, "1", "3", receiver);
        assertTrue(RoomRunner.until(3000, () -> RoomInfoHolder.getINSTANCE().getCurrentMacList().contains(receiver)));

        // the banner slides in and out within the run of the looper: note what it showed
        final java.util.List<String> banners = new java.util.ArrayList<>();
        room.anim_conainer.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                banners.add(String.valueOf(RoomRunner.find(child, "二一送礼") != null && RoomRunner.find(child, "二一收礼") != null));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        RoomRunner.click(room.inputbar.right_img1);
        RoomRunner.until(1000, () -> false);
        // the panel the bar opened (its views sit in the screen's content)
        Object pop = field(room.inputbar, "giftBottomPop");
        View send = (View) field(pop, "send");
        RecyclerView gifts = (RecyclerView) field(pop, "giftRecycler");
        assertTrue("no gifts", gifts.getChildCount() > 0);
        // the first gift shows its price in the box a tap picks, inside the window
        View gift = gifts.getChildAt(0).findViewById(R.id.gift_layout);
        assertTrue("gift inside the window", ScreenKit.inWindow(gift));
        assertEquals("1", ((android.widget.TextView) gift.findViewById(R.id.item_dim_number)).getText().toString());
        gift.performClick();
        AppRunner.idle(100);
        send.performClick();
        assertTrue("not sent", RoomRunner.until(3000, () ->
                !"1000".equals(AppRunner.server.users.find(sender).get("diamonds").getAsString())));
        assertTrue("no banner", RoomRunner.until(2000, () -> banners.contains("true")));

        // a super gift (流星雨, the fifth) plays its frames over the room, and so does a second one
        for (int round = 1; round <= 2; round++) {
            RoomRunner.click(room.inputbar.right_img1);
            RoomRunner.until(1000, () -> false);
            gifts.scrollToPosition(4);
            RoomRunner.frames();
            gifts.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.gift_layout).performClick();
            AppRunner.idle(100);
            send.performClick();
            assertTrue("super gift " + round + " not shown", RoomRunner.until(3000, () ->
                    room.super_anmi.isShown() && room.super_anmi.getDrawable() != null));
            RoomRunner.inWindow(room, room.super_anmi);
            assertTrue("super gift " + round + " not over", RoomRunner.until(6000, () -> !room.super_anmi.isShown()));
        }
        // the panel, opened three times, shows one dot per page of gifts
        android.widget.LinearLayout dots = (android.widget.LinearLayout) field(pop, "pointContainer");
        assertEquals("one dot per page after reopening", ((Integer) field(pop, "pageNum")).intValue(), dots.getChildCount());
    }
}
