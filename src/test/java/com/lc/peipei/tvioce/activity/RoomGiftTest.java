package com.lc.peipei.tvioce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 21 job 9: a member opens the gift panel in a room, picks a gift for the member on a seat
 * and sends it (chat_room/sendGift); its diamonds go and the banner with the sender shows.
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
        AppRunner.server.users.find(sender).addProperty("diamonds", "100");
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
        int[] at = new int[2];
        gift.getLocationInWindow(at);
        assertTrue("gift at " + at[1] + " " + gift.getHeight(), gift.getHeight() > 0 && at[1] + gift.getHeight() <= room.getWindow().getDecorView().getHeight());
        assertEquals("1", ((android.widget.TextView) gift.findViewById(R.id.item_dim_number)).getText().toString());
        gift.performClick();
        AppRunner.idle(100);
        send.performClick();
        assertTrue("not sent", RoomRunner.until(3000, () ->
                !"100".equals(AppRunner.server.users.find(sender).get("diamonds").getAsString())));
        assertTrue("no banner", RoomRunner.until(2000, () -> banners.contains("true")));
    }
}
