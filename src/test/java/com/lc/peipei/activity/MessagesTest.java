/*
 * Tests of the messages tab: the unread badge and notification, the conversation list and its five
 * fixed rows. Members are created through ScreenKit helpers, and NavigationActivity is built with
 * a Robolectric controller so a test can move it to the background and back. Incoming messages are
 * sent through the Tencent IM SDK while logged in as the sender. After that the test logs the SDK
 * back in as the member, because sending switches the session to the sender. The second test also
 * opens the official notice screen and follows a notice's link.
 */
package com.lc.peipei.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.mivinia.tim.activity.ChatActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.lc.peipei.activity.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab: conversations and the tab badge, the fixed rows. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Taken from the application before each test; the badge test reads the intent of the last
     * notification it posted.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        topActivity(NavigationActivity.class.getName());
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void badgeCountsMessagesUntilTheChatIsRead() {
        JsonObject me = newMember("13500190001", "一九零一");
        JsonObject friend = newMember("13500190002", "一九零二");
        // Keeps the controller, not just the activity, so the test can pause, stop and later
        // resume it.
        ActivityController<NavigationActivity> controller = main(me);
        NavigationActivity main = controller.get();
        // Puts the main screen in the background, so the messages below arrive while it is not
        // shown.
        controller.pause().stop();

        send(friend, me, "晚上一起开黑吗");
        send(friend, me, "在吗");
        // Sending left the IM session logged in as the friend; logging in as the member again
        // delivers the two messages to this side.
        imLogin(me.get("user_id").getAsString());
        AppRunner.idle(200);
        assertEquals(View.VISIBLE, main.unreadNum.getVisibility());
        // The badge text is the number of messages sent above, two.
        assertEquals("2", main.unreadNum.getText().toString());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // The last notification posted is for the newest message; its PendingIntent's saved intent
        // must open NavigationActivity.
        Intent open = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), open.getComponent().getClassName());

        // Brings the screen back to the foreground before tabs are clicked.
        controller.restart().start().resume();
        main.findViewById(R.id.msg_fragment).performClick();
        AppRunner.idle(200);
        ListView list = (ListView) main.conversationFragment.getView().findViewById(R.id.list);
        // The five fixed rows come first, at positions 0 to 4, as the next test shows, so the
        // friend's conversation is the sixth row, at position 5.
        assertEquals(6, list.getAdapter().getCount());
        // Builds the row directly from the adapter with no recycled view. The idle that follows
        // lets the row fill in its name.
        View row = list.getAdapter().getView(5, null, list);
        AppRunner.idle(100);
        // Shows the nickname send set for the friend, not the phone.
        assertEquals("一九零二", text(row, R.id.name));
        assertEquals("在吗", text(row, R.id.last_message));
        assertEquals("2", text(row, R.id.unread_num));

        // Position and id are both 5, the friend's row.
        list.performItemClick(row, 5, 5);
        Intent chat = AppRunner.nextScreen(main, 2000);
        // The chat screen gets the friend's user id as the identify extra.
        assertEquals(friend.get("user_id").getAsString(), chat.getStringExtra("identify"));
        AppRunner.launch(ChatActivity.class, chat);
        // Opening the chat marks it read, and the badge becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, main.unreadNum.getVisibility());
    }

    @Test
    public void fixedRowsOpenTheirScreens() {
        NavigationActivity main = main(newMember("13500190003", "一九零三")).get();
        main.findViewById(R.id.msg_fragment).performClick();
        AppRunner.idle(200);
        ListView list = (ListView) main.conversationFragment.getView().findViewById(R.id.list);
        // screens and names are parallel to the row positions 0 to 4.
        Class<?>[] screens = {SystemMessageActivity.class, OrderMessageActivity.class, FightOrderActivity.class,
                PayOrderActivity.class, OfficialActivity.class};
        String[] names = {"系统通知", "订单消息", "抢单中心", "派单中心", "官方公告"};
        for (int i = 0; i < screens.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.name));
            list.performItemClick(row, i, i);
            assertEquals(screens[i].getName(), AppRunner.nextScreen(main, 2000).getComponent().getClassName());
        }

        OfficialActivity official = AppRunner.launch(OfficialActivity.class, new Intent());
        RecyclerView notices = (RecyclerView) official.findViewById(R.id.official_list);
        // Row 0 is the newest notice.
        View newest = row(notices, 0);
        assertEquals("春节活动", text(newest, R.id.subject));
        // The notice time is shown as month and day with 月 and 日, then hours and minutes.
        assertEquals("02月01日 09:30", text(newest, R.id.create_time));
        newest.findViewById(R.id.goto_check).performClick();
        Intent web = AppRunner.nextScreen(official, 2000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The link passed to WebActivity ends with the notice's id, 2.
        assertTrue(web.getStringExtra("link").endsWith("sundry/noticeWeb?id=2"));
        // The second notice has no check button at all, not just an invisible one.
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.goto_check).getVisibility());
    }

    private static ActivityController<NavigationActivity> main(JsonObject member) {
        // Signs the member in at fixed coordinates, near those NearlyPersonTest uses.
        signIn(member, "39.91", "116.40");
        // setup() takes the activity through create, start and resume. The idle after it lets its
        // first requests finish.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup();
        AppRunner.idle(300);
        return controller;
    }

    /** The friend, signed in on another device, sends a text to the member. */
    private static void send(JsonObject from, JsonObject to, String text) {
        // Switches the IM SDK session to the sender, so the message goes out from that id.
        imLogin(from.get("user_id").getAsString());
        // Sets the sender's nickname so the receiver's row can show it. The result is not checked.
        TIMFriendshipManager.getInstance().setNickName(from.get("nickname").getAsString(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // A one-to-one conversation keyed by the receiver's id. A failed send throws from the
        // callback and fails the test.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to.get("user_id").getAsString()).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        });
        // Lets the send complete before the next step.
        AppRunner.idle(50);
    }
}
