/*
 * Seeds two gifts over the web API, then checks the room list, the search, the charm ranking and
 * the broadcast list. The type-3 list must hold exactly one row, the friend room. A search for K歌
 * must find the song room but not the friend room. The ranking opened from charm_list must be the
 * outside one and show the gift receivers along with both 总榜 tabs. GBChatRoomActivity must list a
 * broadcast room but not the dispatch room.
 */
package com.lc.peipei.tvioce.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.activity.ChatRoomActivity;
import com.lc.peipei.activity.GBChatRoomActivity;
import com.lc.peipei.activity.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room list by type (交友 holds only friend rooms), the search by keyword, the
 * 魅力榜 (总榜 of all rooms, after a gift in a room) and the 广播 room list.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseRoomsTest {

    /** A gift given in a room by another member, over the web API as its app would post it. */
    private static void gift(String from, String to) throws Exception {
        // Posts a form to sendGift on the server named by the peipei.server system property, with
        // room 1, gift 3 and number 2 every time. The response is only closed, never checked.
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("chat_room_id", "1").add("user_id", from)
                .add("service_id", to).add("gift_id", "3").add("number", "2").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("peipei.server") + "/index.php/interfaces/chat_room/sendGift").post(body).build())
                .execute().close();
    }

    @Test
    public void byTypeSearchRankingAndBroadcastList() throws Exception {
        String me = RoomRunner.signIn("13521000011", "二一逛逛", "1");
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13521000012");
        fields.put("diamonds", "1000");
        // The fields map is reused: the second user gets a new phone and a nickname but keeps
        // diamonds 1000 from the first.
        String giver = AppRunner.server.users.create(fields).get("user_id").getAsString();
        fields.put("phone", "13521000013");
        fields.put("nickname", "二一魅力");
        String star = AppRunner.server.users.create(fields).get("user_id").getAsString();
        gift(giver, star);
        // Both the nicknamed user and the signed-in member receive a gift, so both can appear in
        // the charm ranking.
        gift(giver, me);

        ChatRoomActivity list = RoomRunner.roomList(3);
        RecyclerView friends = RoomRunner.rows(list);
        // Exactly one row is expected for type 3, and the row call then finds it by its title.
        assertEquals(1, friends.getAdapter().getItemCount());
        RoomRunner.row(list, "[交友]心动交友");

        // Touching the toolbar's 搜索 records the next intent, which is built and set up by hand
        // rather than started.
        ScreenKit.touch(ScreenKit.find(list.findViewById(R.id.toolbar), "搜索"));
        Intent next = shadowOf(list).getNextStartedActivity();
        ChatRoomSearchActivity search = Robolectric.buildActivity(ChatRoomSearchActivity.class, next).setup().get();
        EditText key = (EditText) search.findViewById(R.id.edittext);
        key.setText("K歌");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // until polls for up to 3000 ms because results arrive after the search request returns.
        assertTrue("no result", RoomRunner.until(3000, () -> AppRunner.visibleTexts(search).contains("[K歌]糖糖K歌房")));
        assertFalse(AppRunner.visibleTexts(search).contains("[交友]心动交友"));

        AppRunner.idle(100);
        list.findViewById(R.id.charm_list).performClick();
        next = shadowOf(list).getNextStartedActivity();
        // The ranking must be opened with askType "outside" when started from the list.
        assertEquals("outside", next.getStringExtra("askType"));
        ChatRoomContributeActivity rank = Robolectric.buildActivity(ChatRoomContributeActivity.class, next).setup().get();
        assertTrue("no ranking", RoomRunner.until(3000, () -> AppRunner.visibleTexts(rank).contains("二一魅力")));
        assertTrue("two members without an avatar of their own ranked", AppRunner.visibleTexts(rank).contains("二一逛逛"));
        List<String> texts = AppRunner.visibleTexts(rank);
        assertTrue(texts.toString(), texts.contains("魅力总榜") && texts.contains("贡献总榜"));

        GBChatRoomActivity broadcast = AppRunner.launch(GBChatRoomActivity.class, new Intent());
        // The broadcast list also loads after launch, so it is polled before the dispatch room's
        // absence is checked.
        assertTrue("no broadcast rooms", RoomRunner.until(3000, () -> AppRunner.visibleTexts(broadcast).contains("[广播]小鹿的深夜电台")));
        assertFalse(AppRunner.visibleTexts(broadcast).contains("[派单]王者开黑派单厅"));
    }
}
