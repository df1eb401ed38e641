package com.tencent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.mivinia.tim.utils.PushUtil;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.zcx.helper.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * A message one user sends in a C2C conversation reaches the other user's device when that user
 * signs in: the app's PushUtil, observing the IM message event, posts it as a notification titled
 * with the sender's nickname.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class TIMMessageFlowTest {

    private static final ILiveCallBack<Object> LOGIN = new ILiveCallBack<Object>() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            throw new AssertionError(errMsg);
        }
    };

    @Test
    public void messageSentInConversationReachesPushUtil() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.lc.peipei.activity.NavigationActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushUtil.getInstance();

        ILiveLoginManager.getInstance().iLiveLogin("3002", "sig", LOGIN);
        TIMFriendshipManager.getInstance().setNickName("小明", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("今晚一起开黑吗");
        msg.addElement(text);
        final int[] sent = {0};
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "3001").sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage message) {
                sent[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent[0]);
        // The sender's own message is no notification.
        assertEquals(0, shadowOf(notifications).size());

        ILiveLoginManager.getInstance().iLiveLogin("3001", "sig", LOGIN);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "3002").getUnreadMessageNum());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("小明", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("今晚一起开黑吗", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
