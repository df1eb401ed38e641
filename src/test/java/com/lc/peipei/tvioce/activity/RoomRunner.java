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

    /** A new member on the stand-in server, saved and signed in to IM as LoginActivity leaves it. */
    static String signIn(String phone, String nickname, String sex) {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", "123456");
        fields.put("nickname", nickname);
        fields.put("sex", sex);
        com.google.gson.JsonObject u = AppRunner.server.users.create(fields);
        String id = u.get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        BaseApplication.basePreferences.setNICKNAME(nickname);
        BaseApplication.basePreferences.setSEX(sex);
        BaseApplication.basePreferences.setVIP("0");
        BaseApplication.basePreferences.setENTERED_CHATROOM(true);
        ILiveLoginManager.getInstance().iLiveLogin(id, u.get("user_sig").getAsString(), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        AppRunner.idle(100);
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

    /** The room list on the tab (0 热门 ... 4 K歌). */
    static ChatRoomActivity roomList(int tab) {
        ChatRoomActivity list = AppRunner.launch(ChatRoomActivity.class, new Intent());
        AppRunner.idle(500);
        if (tab != 0) {
            ((ViewPager) list.findViewById(R.id.chat_pager)).setCurrentItem(tab);
            AppRunner.idle(500);
        }
        return list;
    }

    /** The list shown on the current tab. */
    static RecyclerView rows(ChatRoomActivity list) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.chat_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView rv = (RecyclerView) page.findViewById(R.id.recycler_view);
            if (rv != null && rv.getAdapter() != null && rv.getLeft() == pager.getScrollX()) return rv;
        }
        return null;
    }

    /** Taps the row whose text holds title and returns the room screen the first snapshot opens. */
    static TGameChatRoomActivity enter(ChatRoomActivity list, String title) throws Exception {
        RecyclerView rv = rows(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (find(row, title) != null) {
                row.findViewById(R.id.container).performClick();
                return opened(list);
            }
        }
        throw new AssertionError("no row " + title + " in " + AppRunner.visibleTexts(list) + " rv=" + rv + " children=" + (rv == null ? -1 : rv.getChildCount()) + " items=" + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
    }

    /** Runs until the room screen is started and shows it with the voice service up. */
    static TGameChatRoomActivity opened(Activity from) throws Exception {
        Intent intent = AppRunner.nextScreen(from, 8000);
        if (intent == null || !intent.getComponent().getClassName().contains("tvioce")) {
            throw new AssertionError("no room screen, got " + intent);
        }
        return show(intent);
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
        TGameChatRoomActivity room = Robolectric.buildActivity(cls, intent).setup().get();
        room.onWindowFocusChanged(true);
        AppRunner.idle(800);
        return room;
    }

    /** The host stops the service once it stopped itself (float window closed / full exit). */
    static void afterRoom() {
        AppRunner.idle(300);
        if (service != null) {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
        }
        if (SocketLongConnect.INSTANCE != null) SocketLongConnect.INSTANCE.disconnect();
        AppRunner.idle(200);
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

    /** Runs the main looper until check holds or ms pass. */
    static boolean until(long ms, java.util.function.BooleanSupplier check) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            AppRunner.idle(50);
            if (check.getAsBoolean()) return true;
        }
        return check.getAsBoolean();
    }
}
