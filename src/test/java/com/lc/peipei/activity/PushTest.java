/*
 * Robolectric tests of the push path, run against the server that AppRunner starts before each
 * test. bindNotifyAndClear signs a member in through WelcomeActivity into NavigationActivity and
 * confirms the push binding from the "bindTag" log. It then has a second member send IM texts
 * through message and counts posted notifications on the shadow NotificationManager: none while
 * the main screen is resumed, one after it is stopped, and none once the app is launched again.
 * The second test creates and pays an order through ScreenKit.post, waits for the push, and
 * follows the notification's PendingIntent to the order messages screen.
 */
package com.lc.peipei.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.tlive.LiveWatchTest;
import com.tencent.TIMConversationType;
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
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: signing in binds the member to the push service; a message that comes while the app is in
 * the background raises a notification (none while it is in front), and starting the app clears it.
 * The server's push (here of an order's change) shows as a notification whose tap opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() {
        // Each test gets its own server and granted permissions, so members created by one test do
        // not leak into the other.
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /**
     * Sends a one-to-one text from one member to another over the IM SDK. The send callbacks
     * ignore both outcomes, so a failed send only shows up later as a missing notification.
     */
    private static void message(String from, String to, String text) {
        // The IM client must act as the sender before the conversation is opened, so the message
        // leaves under that member's id.
        LiveWatchTest.imAs(from);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        });
        // Gives delivery 200 ms on the idle loop before the client is switched back to the
        // receiver with imAs(to). Later steps therefore run as the member who owns the app.
        AppRunner.idle(200);
        LiveWatchTest.imAs(to);
    }

    @Test
    public void bindNotifyAndClear() {
        Context app = RuntimeEnvironment.getApplication();
        String me = LiveBrowseTest.member("13523100001", "推送23", "0");
        String friend = LiveBrowseTest.member("13523100002", "好友23", "0");
        // The user id is stored before the welcome screen is built, so the app starts up already
        // signed in instead of showing the sign-in screen.
        BaseApplication.basePreferences.setUserID(me);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        // Takes the intent the welcome screen starts within 5000 ms, passes it through
        // AppRunner.throughGuide, and expects the result to target NavigationActivity.
        Intent main = AppRunner.throughGuide(welcome.get(), AppRunner.nextScreen(welcome.get(), 5000));
        assertEquals(NavigationActivity.class.getName(), main.getComponent().getClassName());
        // The welcome screen is torn down so only the navigation screen counts as the app in
        // front.
        welcome.pause().stop().destroy();
        ActivityController<NavigationActivity> navigation = Robolectric.buildActivity(NavigationActivity.class, main).setup();
        AppRunner.idle(500);
        // A single "onSuccess" entry under the tag sets bound. Other entries, such as an earlier
        // failure, are ORed in and do not clear it.
        boolean bound = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("bindTag")) {
            bound |= item.msg.equals("onSuccess");
        }
        assertTrue("NavigationActivity binds the member to the push service", bound);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        message(friend, me, "在吗23");
        // The navigation screen is resumed here, so the incoming text must not post anything.
        assertEquals("no notification while the app is in front", 0, shadowOf(notifications).size());

        // Pausing and stopping without destroying puts the app in the background, which is the
        // case that should raise a notification.
        navigation.pause().stop();
        message(friend, me, "睡了吗23");
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's title is the sender's nickname, read from the EXTRA_TITLE extra.
        assertEquals("好友23", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));

        // Launching through the launcher intent, as a tap on the app icon would, must cancel every
        // posted notification.
        AppRunner.launch(WelcomeActivity.class, launcher);
        assertEquals("starting the app clears the notifications", 0, shadowOf(notifications).size());
    }

    @Test
    public void pushOfAnOrderChangeOpensOrderMessages() {
        String god = OrderKit.provider("13523100003", "大神23", "10", "10");
        String customer = OrderKit.member("13523100004", "顾客23");
        // The customer's account is funded so that the indent/accountPay call below can pay from
        // it.
        OrderKit.setAccount(customer, "100");
        BaseApplication.basePreferences.setUserID(god);
        // The provider's app is running as the signed-in member, so the push about the order
        // reaches this app instance.
        Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup();
        // Creates an order from the customer to the provider in category 11 and keeps the order_no
        // from the server's JSON reply.
        String orderNo = ScreenKit.post("indent/setIndent", "send_id", "0", "user_id", customer, "service_id", god, "category_id", "11",
                "coupon_id", "", "number", "1", "time", "2030-01-01 20:00", "note", "", "address", "").get("order_no").getAsString();
        // Paying the order is the change that makes the server push to the provider.
        ScreenKit.post("indent/accountPay", "user_id", customer, "order_no", orderNo);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 60 × 50 ms = 3 s and stops at the first posted notification. If none
        // arrives, get(0) below fails the test.
        for (int i = 0; i < 60 && shadowOf(notifications).size() == 0; i++) AppRunner.idle(50);
        Notification push = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("订单消息", String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The saved intent is the one wrapped in the notification's PendingIntent, which is what a
        // tap would start.
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
        NavigationActivity opened = AppRunner.launch(NavigationActivity.class, tap);
        // The opened NavigationActivity must forward to OrderMessageActivity within 2000 ms.
        assertEquals(OrderMessageActivity.class.getName(), AppRunner.nextScreen(opened, 2000).getComponent().getClassName());
    }
}
