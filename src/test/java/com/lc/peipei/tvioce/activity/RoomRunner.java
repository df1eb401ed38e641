package com.lc.peipei.tvioce.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.ChatRoomActivity;
import com.lc.peipei.activity.ScreenKit;
import com.lc.peipei.tvioce.service.SocketLongConnect;
import com.lc.peipei.tvioce.service.TVoiceService;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the voice room tests share: a member signed in as the app leaves it, the room list, a row
 * tapped until the room screen the first snapshot opens is up, texts tapped on screen or dialog.
 * The voice service is made by Robolectric as Android would make it on startService/bindService.
 */
class RoomRunner {

    static ServiceController<TVoiceService> service;

    static org.robolectric.android.controller.ActivityController<? extends TGameChatRoomActivity> roomScreen;

    /** A new member on the stand-in server, saved and signed in to IM as LoginActivity leaves it. */
    static String signIn(String phone, String nickname, String sex) {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", "123456");
        fields.put("nickname", nickname);
        fields.put("sex", sex);
        String id = signInMember(AppRunner.server.users.create(fields), nickname, sex);
        com.tencent.TIMFriendshipManager.getInstance().setNickName(nickname, new com.tencent.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        return id;
    }

    /** A seeded member (a room's owner) signed in as the app leaves it after an earlier sign-in. */
    static String signInAs(String nickname, String sex) {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        if (AppRunner.server.users.findBy("nickname", nickname) == null) roomList(0).finish();
        return signInMember(AppRunner.server.users.findBy("nickname", nickname), nickname, sex);
    }

    /** Saves the member as signed in, lists the app's task as a device does and logs in to the IM. */
    private static String signInMember(com.google.gson.JsonObject u, String nickname, String sex) {
        String id = u.get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        BaseApplication.basePreferences.setNICKNAME(nickname);
        BaseApplication.basePreferences.setSEX(sex);
        BaseApplication.basePreferences.setVIP("0");
        BaseApplication.basePreferences.setENTERED_CHATROOM(true);
        // the app's own task, as a device lists it (PushUtil reads the top one)
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), "com.lc.peipei.activity.NavigationActivity");
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        ILiveLoginManager.getInstance().iLiveLogin(id, u.get("user_sig").getAsString(), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        AppRunner.idle(100);
        return id;
    }

    /** The room list on the tab (0 热门 ... 4 K歌). */
    static ChatRoomActivity roomList(int tab) {
        ChatRoomActivity list = AppRunner.launch(ChatRoomActivity.class, new Intent());
        AppRunner.idle(500);
        if (tab != 0) {
            ((ViewPager) list.findViewById(R.id.chat_pager)).setCurrentItem(tab, false);
            AppRunner.idle(500);
        }
        return list;
    }

    /** The list shown on the current tab. */
    static RecyclerView rows(ChatRoomActivity list) {
        frames();
        ViewPager pager = (ViewPager) list.findViewById(R.id.chat_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView rv = (RecyclerView) page.findViewById(R.id.recycler_view);
            if (rv != null && rv.getAdapter() != null && page.getLeft() == pager.getScrollX()) return rv;
        }
        return null;
    }

    /** Taps the row whose text holds title and returns the room screen the first snapshot opens. */
    static TGameChatRoomActivity enter(ChatRoomActivity list, String title) throws Exception {
        row(list, title).findViewById(R.id.container).performClick();
        return opened(list);
    }

    /** The row of the current tab whose text holds title, scrolled into view. */
    static View row(ChatRoomActivity list, String title) {
        RecyclerView rv = rows(list);
        for (int p = 0; rv != null && p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            frames();
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (find(rv.getChildAt(i), title) != null) return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + AppRunner.visibleTexts(list));
    }

    /** Runs until the room screen is started and shows it with the voice service up. */
    static TGameChatRoomActivity opened(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        until(8000, () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().contains("tvioce")) started[0] = next;
            return started[0] != null;
        });
        if (started[0] == null) throw new AssertionError("no room screen; toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " room=" + com.lc.peipei.tvioce.model.RoomInfoHolder.getINSTANCE().getRoomId() + " socket=" + SocketLongConnect.INSTANCE
                + " info=" + com.lc.peipei.tvioce.model.RoomInfoHolder.getINSTANCE().getRoomInfo());
        return show(started[0]);
    }

    static TGameChatRoomActivity show(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (service == null) {
            service = Robolectric.buildService(TVoiceService.class).create();
            Intent bind = new Intent(app, TVoiceService.class);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, TVoiceService.class), service.get().onBind(bind));
        }
        Class<? extends TGameChatRoomActivity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(TGameChatRoomActivity.class);
        roomScreen = Robolectric.buildActivity(cls, intent).setup();
        TGameChatRoomActivity room = roomScreen.get();
        room.onWindowFocusChanged(true);
        until(800, () -> false);
        return room;
    }

    /** The host destroys the room screen once it finished (back = minimise, 离开房间 = leave). */
    static void finished() {
        if (roomScreen != null && roomScreen.get().isFinishing()) {
            roomScreen.pause().stop().destroy();
            roomScreen = null;
        }
        AppRunner.idle(300);
    }

    /** Leaves the room screen fully (as 离开房间) and the host stops the service once it stopped itself (float window closed / full exit). */
    static void afterRoom() {
        if (roomScreen != null) {
            // a screen still open leaves as 离开房间 does; a finished one is destroyed by the host
            if (!roomScreen.get().isFinishing()) {
                roomScreen.get().close = true;
                roomScreen.get().finish();
            }
            roomScreen.pause().stop().destroy();
            roomScreen = null;
        }
        AppRunner.idle(300);
        if (service != null) {
            if (until(2000, () -> shadowOf(service.get()).isStoppedBySelf())) {
                service.destroy();
                service = null;
            }
        }
        if (SocketLongConnect.INSTANCE != null) SocketLongConnect.INSTANCE.disconnect();
        AppRunner.idle(200);
    }

    /** Taps a room view once the screen's click guard (one tap a second) lets it through. */
    static void click(View view) {
        until(1100, () -> false);
        view.performClick();
        AppRunner.idle(300);
    }

    /** The view with that id in the last shown dialog holding one. */
    static View inDialog(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (view != null && shown.get(i).isShowing()) return view;
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The view showing exactly text under root, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text in the dialog on top (or the screen): the nearest clickable view around it. */
    static void tap(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        View v = view;
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        (v != null && v.hasOnClickListeners() ? v : view).performClick();
        AppRunner.idle(500);
    }

    /** Another member in the room, over its own socket as the app would talk: sends "0" on open. */
    static okhttp3.WebSocket other(final int roomId, final String uid) {
        final java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
        okhttp3.WebSocket ws = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url("ws://" + System.getProperty("peipei.room.socket")).build(), new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                open.countDown();
            }
        });
        try {
            open.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        send(ws, roomId, "0", "-1", uid);
        return ws;
    }

    /** An operate frame as SocketOpearteBean writes it. */
    static void send(okhttp3.WebSocket ws, int roomId, String operate, String macOrder, String object) {
        ws.send("{\"mac_order\":\"" + macOrder + "\",\"object\":\"" + object + "\",\"operate\":\"" + operate
                + "\",\"roomId\":" + roomId + "}");
        AppRunner.idle(300);
    }

    /** Fails unless each view is shown with a size, laid out inside the screen's window. */
    static void inWindow(Activity activity, View... views) {
        frames();
        View window = activity.getWindow().getDecorView();
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight()
                    + " in " + window.getWidth() + "x" + window.getHeight();
            if (!ScreenKit.inWindow(view)) {
                throw new AssertionError("not inside the window: " + where);
            }
        }
    }

    /** Lets the screen draw its frames (layouts waiting for the next frame). */
    static void frames() {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until check holds or ms pass. */
    static boolean until(long ms, java.util.function.BooleanSupplier check) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (check.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return check.getAsBoolean();
    }
}
