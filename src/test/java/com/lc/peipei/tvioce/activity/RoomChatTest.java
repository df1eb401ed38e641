package com.lc.peipei.tvioce.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member types a line in the room's text box and sends it (InputView → the room's
 * IM group), and it shows in the chat list, as does an emoji picked from the panel; 广播公屏 sends a
 * public broadcast, shown in the public list, until 结束广播.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    @After
    public void tearDown() {
        RoomRunner.afterRoom();
    }

    /** Whether the list holds a line with that text (the room's lists are ChatEntity rows). */
    private static boolean shows(ListView list, String part) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String line = ((com.lc.peipei.tlive.model.ChatEntity) list.getAdapter().getItem(i)).getContext();
            if (line != null && line.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void textAndBroadcast() throws Exception {
        RoomRunner.signIn("13521000041", "二一话多", "1");
        final TGameChatRoomActivity room = RoomRunner.enter(RoomRunner.roomList(2), "[广播]小鹿的深夜电台");

        RoomRunner.click(room.inputbar.right_img3);
        EditText box = (EditText) room.inputbar.findViewById(R.id.input_edit);
        RoomRunner.inWindow(room, box, room.inputbar.findViewById(R.id.input_send));
        box.setText("大家晚上好");
        room.inputbar.findViewById(R.id.input_send).performClick();
        assertTrue("line not shown", RoomRunner.until(3000, () -> shows(room.mLiveView, "大家晚上好")));
        assertEquals("", box.getText().toString());

        RoomRunner.click(room.inputbar.right_img2);
        RecyclerView emojis = (RecyclerView) room.inputbar.findViewById(R.id.emoji_list);
        assertTrue("no emoji", RoomRunner.until(1000, () -> emojis.getChildCount() > 0));
        TextView emoji = (TextView) emojis.getChildAt(0).findViewById(R.id.text_view);
        RoomRunner.inWindow(room, emoji);
        String face = emoji.getText().toString();
        emoji.performClick();
        assertTrue("emoji not shown", RoomRunner.until(3000, () -> shows(room.mLiveView, face)));
        RoomRunner.click(room.inputbar.right_img2);

        room.change_public_screen.performClick();
        AppRunner.idle(200);
        RoomRunner.inWindow(room, room.publicList, room.public_edit, room.start_broadcast);
        room.public_edit.setText("今晚十点开播");
        room.start_broadcast.performClick();
        assertTrue("broadcast not shown", RoomRunner.until(3000, () -> shows(room.publicList, "今晚十点开播")));
        assertEquals("结束广播", room.start_broadcast.getText().toString());
        room.start_broadcast.performClick();
        AppRunner.idle(200);
        assertEquals("开始广播", room.start_broadcast.getText().toString());
    }
}
