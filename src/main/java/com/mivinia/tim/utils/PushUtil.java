/*
 * Posts a system notification for incoming chat messages while the app is not in front. The
 * eagerly built singleton registers itself as an observer of MessageEvent, so update() is called
 * with each event's argument. update() skips everything while the chat activity is on top of the
 * task. PushNotify then drops messages sent in the foreground, messages outside group or C2C, the
 * user's own messages, muted ones, custom messages and a set of reserved senders. For the rest it
 * fetches the sender's profile and posts a notification titled with their nickname, then calls the
 * optional unread listener.
 */
package com.mivinia.tim.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.mivinia.ntim.R;
import com.mivinia.tim.MyApplication;
import com.mivinia.tim.model.CustomMessage;
import com.mivinia.tim.model.Message;
import com.mivinia.tim.model.MessageFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

// 处理消息通知
public class PushUtil implements Observer {
    private static final String TAG = PushUtil.class.getSimpleName();
    /**
     * The instance is built on class load, so the observer is registered as soon as anything
     * touches PushUtil.
     */
    private static PushUtil instance = new PushUtil();

    private static int pushNum = 0;
    OnReadNumberListener onReadNumberListener;
    /**
     * The id is fixed, so each new notification replaces the previous one, and reset() cancels
     * whichever one is showing.
     */
    private final int pushId = 1;
    /**
     * Every one of these five ids is filtered out in PushNotify, so messages from them never raise
     * a notification.
     */
    public final static String SystemMessageID = "s10000001"; //系统消息
    public final static String MyOrderMessageID = "s10000002"; //我的订单 等待抢单列表
    public final static String FightOrderMessageID = "s10000003"; //抢单通知
    public final static String PayOrderID = "s10000004"; //支付通知
    public final static String OfficialID = "s10000005"; //官方消息

    public static PushUtil getInstance() {
        return instance;
    }

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    private void PushNotify(TIMMessage msg) throws ClassNotFoundException {

        if (msg == null || Foreground.get().isForeground()) {
            {
                return;
            }
        }
        // 消息免打扰不进行消息通知
        if ((msg.getConversation().getType() == TIMConversationType.Group
                || msg.getConversation().getType() == TIMConversationType.C2C)
                && !msg.isSelf()) {

            // ReceiveNotNotify is the receive option for conversations the user has muted.
            if (msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                return;
            }
        } else {
            return;
        }
        // 判断消息中是否包含自定义消息，如果包含则不显示通知
        if (MessageFactory.getMessage(msg) instanceof CustomMessage) return;
        // 消息内容
        Message message = MessageFactory.getMessage(msg);
        if (message == null)
            return;

        String sender = message.getSender();
        Log.e(TAG, sender + " = sender");

        final String contentStr = message.getSummary();

        if (sender.equals(SystemMessageID)
                || sender.equals(MyOrderMessageID)
                || sender.equals(FightOrderMessageID)
                || sender.equals(PayOrderID)
                || sender.equals(OfficialID)) {
            return;
        }

        if (sender.equals("28ab199ec1e9d29c")) { //官方小助手
            return;
        }

        if (sender.equals("@TIM#SYSTEM")) { //系统消息
            return;
        }

        if (sender.equals("@TGS#aSBLTTAFB")) { //系统消息
            return;
        }

        // The sender's profile is fetched asynchronously, and the notification is only built in
        // the success callback.
        List<String> list = new ArrayList<>();
        list.add(sender);
        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {


            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                Log.d(TAG, "recv msg " + contentStr);
                //通知栏内容
                NotificationManager mNotificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyApplication.getContext());
                try {
                    // The target activity is resolved by class name. SINGLE_TOP with CLEAR_TOP
                    // brings back an existing instance and removes the activities stacked above
                    // it, instead of opening a new copy.
                    Intent nfIntent = new Intent(MyApplication.getContext(), Class.forName("com.lc.peipei.activity.NavigationActivity"));
                    nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0, nfIntent, 0);

                    // The request listed one sender, so the first profile is that sender's.
                    mBuilder.setContentTitle(timUserProfiles.get(0).getNickName())//设置通知栏标题
                            .setContentText(contentStr)
                            .setContentIntent(pendingIntent) //设置通知栏点击意图
                            .setTicker(contentStr) //通知首次出现在通知栏，带上升动画效果的
                            .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                            .setDefaults(Notification.DEFAULT_ALL)//获取默认铃声和震动
                            .setSmallIcon(R.mipmap.ic_launcher_logo);//设置通知小ICON
                    Notification notification = mBuilder.build();
                    // AUTO_CANCEL removes the notification once the user taps it.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    mNotificationManager.notify(pushId, notification);

                    // Called only after the notification is posted, so the listener can refresh
                    // counts that depend on it.
                    if (onReadNumberListener != null) {
                        onReadNumberListener.onUpdate();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setOnReadNumberListener(OnReadNumberListener onReadNumberListener) {
        this.onReadNumberListener = onReadNumberListener;
    }

    // 重置当前未读消息数量
    public static void resetPushNum() {
        pushNum = 0;
    }

    public void reset() {
        NotificationManager mNotificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(pushId);
    }

    @Override
    public void update(Observable o, Object arg) {

        // 当前处于聊天界面时不弹通知
        ActivityManager activityManager = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only, and index 0 is read as the task currently in front.
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);

        String topActivity = info.get(0).topActivity.getClassName();
        // Compares the fully qualified class name, so a chat screen with any other name does not
        // suppress notifications.
        boolean isChatActivity = topActivity.equals("com.mivinia.tim.activity.ChatActivity");

        if (!isChatActivity) {
            if (o instanceof MessageEvent) {
                // The observed argument is assumed to be a TIMMessage. A null argument raises no
                // notification.
                TIMMessage msg = (TIMMessage) arg;
                if (msg != null)
                    try {
                        PushNotify(msg);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
            }
        }
    }


    public interface OnReadNumberListener {
        void onUpdate();
    }
}
