/*
 * Tests paid one-to-one chat and voice calls against the test server and the call SDK: the home
 * page's chat switch and matching, an outgoing call charged per minute, the fee set in call
 * settings, and answering or rejecting an incoming call. The other side of a call is played in the
 * same process. The IM session signs in as that member, registers an SDK listener or places the
 * call, and then signs back in as the app's member, so the helpers must keep that order. Looper
 * time is advanced with idleFor to run the matching wait, the free minute and the paid minutes.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.mivinia.tim.activity.ChatActivity;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.lc.peipei.activity.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid one-to-one chat and calls: the switch and matching, outgoing and incoming calls, the call settings. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        topActivity(NavigationActivity.class.getName());
    }

    @Test
    public void switchOnHomePageAndMatchingCallsAWaitingMember() {
        JsonObject me = newMember("13500190011", "一九一一");
        JsonObject waiting = newMember("13500190012", "一九一二");
        // Only the second member is given the switch on, so the matching below has a waiting
        // member to call.
        waiting.addProperty("alone_chat_switch", "1");
        NavigationActivity main = main(me).get();
        // The list is polled in steps of 50 ms, up to about 5 s, because the home page fills it
        // only after it has loaded.
        RecyclerView maybe = null;
        for (int i = 0; i < 100 && maybe == null; i++) {
            AppRunner.idle(50);
            maybe = (RecyclerView) main.findViewById(R.id.maybe_List);
        }
        View head = row(maybe, 0);
        AppRunner.idle(500);
        assertTrue(text(head, R.id.waiting_number).endsWith("人在等你"));

        // The open and close taps each change the member's switch on the server, read back as 1
        // and then 0.
        head.findViewById(R.id.audio_open).performClick();
        AppRunner.idle(500);
        assertEquals("1", AppRunner.server.users.find(id(me)).get("alone_chat_switch").getAsString());
        head.findViewById(R.id.audio_close).performClick();
        AppRunner.idle(500);
        assertEquals("0", AppRunner.server.users.find(id(me)).get("alone_chat_switch").getAsString());

        head.findViewById(R.id.matching).performClick();
        MatchingActivity matching = AppRunner.launch(MatchingActivity.class, AppRunner.nextScreen(main, 2000));
        // Ten seconds of looper time let the matching screen finish its wait and start the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent call = AppRunner.nextScreen(matching, 3000);
        assertEquals(CallNewActivity.class.getName(), call.getComponent().getClassName());
        String callee = call.getStringExtra("CallNumbers");
        // The callee must be someone other than the member and must have the switch on.
        assertNotEquals(id(me), callee);
        assertEquals("1", AppRunner.server.users.find(callee).get("alone_chat_switch").getAsString());
        assertTrue(matching.isFinishing());
    }

    @Test
    public void outgoingCallIsChargedPerMinuteUntilDiamondsRunOut() {
        JsonObject me = newMember("13500190013", "一九一三");
        JsonObject callee = newMember("13500190014", "一九一四");
        // 10 diamonds pay for exactly one paid minute at the fee of 10 checked below.
        me.addProperty("diamonds", "10");
        ActivityController<NavigationActivity> main = main(me);
        // The main screen is paused and stopped while the chat and call screens are in front. It
        // is resumed at the end to check its listener.
        main.pause().stop();
        calleeAccepts(callee, me);

        Intent chatIntent = new Intent(main.get(), ChatActivity.class).putExtra("identify", id(callee)).putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = AppRunner.launch(ChatActivity.class, chatIntent);
        View input = chat.findViewById(R.id.input_panel);
        click(input, "+");
        click(input, "语音通话");
        Intent callIntent = AppRunner.nextScreen(chat, 2000);
        // The call intent carries one free minute and a fee of 10 diamonds per minute.
        assertEquals("1", callIntent.getStringExtra("freeTime"));
        assertEquals("10", callIntent.getStringExtra("fee"));

        // Built through a controller so the call screen can be destroyed before the main screen
        // comes back.
        ActivityController<CallNewActivity> controller = Robolectric.buildActivity(CallNewActivity.class, callIntent).setup();
        CallNewActivity call = controller.get();
        // Robolectric leaves the window's visibility GONE, where a device reports it shown; the
        // call's chronometer only ticks in a shown window.
        call.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        AppRunner.idle(300);
        assertTrue(AppRunner.visibleTexts(call).contains("10钻石/分钟"));
        call.findViewById(R.id.mic_status).performClick();
        // The mic toggle swaps the image, which is checked by the resource id it was created from.
        assertEquals(R.mipmap.mac_close, shadowOf(((ImageView) call.findViewById(R.id.mic_status)).getDrawable()).getCreatedFromResId());

        // The free minute, then the first paid minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        AppRunner.idle(500);
        // 62 s pass the free minute and one paid minute: 10 − 10 leaves 0 diamonds, the toast
        // shows 0 minutes left, and the call stays open.
        assertEquals("通话剩余 0分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AppRunner.server.users.find(id(me)).get("diamonds").getAsString());
        assertTrue(!call.isFinishing());

        // The next minute cannot be paid: the call ends and its screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppRunner.idle(800);
        assertEquals("钻石不足,通话将关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        // The call screen is torn down fully before the main screen resumes, so the listener read
        // below is the one set after the call.
        controller.pause().stop().destroy();

        // Back on the main screen the session listener is the main screen's again.
        main.restart().start().resume();
        // The status listener is a private field of the login manager and is read by reflection. A
        // forced-offline event sent to it must lead to the login screen.
        ILiveLoginManager.TILVBStatusListener listener = ReflectionHelpers.getField(ILiveLoginManager.getInstance(), "statusListener");
        listener.onForceOffline(8050, "kicked");
        assertEquals(LoginActivity.class.getName(), AppRunner.nextScreen(main.get(), 2000).getComponent().getClassName());
    }

    /** The callee, signed in on another device, accepts the calls that come; then the member is signed in again. */
    private static void calleeAccepts(JsonObject callee, JsonObject me) {
        // Incoming calls to the callee are accepted at once, with the caller's id as the sponsor.
        // The member signs in again last, so the app's calls go out as the member.
        imLogin(id(callee));
        ILVCallManager.getInstance().addIncomingListener((callId, callType, from) ->
                ILVCallManager.getInstance().acceptCall(callId, new ILVCallOption(from.getSponsorId())));
        imLogin(id(me));
    }

    @Test
    public void feeSetInCallSettingsIsChargedByTheNextCallAndListed() {
        JsonObject callee = newMember("13500190017", "一九一七");
        JsonObject me = newMember("13500190018", "一九一八");
        me.addProperty("diamonds", "10");
        // The callee signs in first to set its own fee. The coordinates are the same ones main
        // uses.
        signIn(callee, "39.91", "116.40");
        SettingsActivity settings = AppRunner.launch(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.phone_setting).performClick();
        Intent toCallSettings = AppRunner.nextScreen(settings, 2000);
        assertEquals(PhoneSettingActivity.class.getName(), toCallSettings.getComponent().getClassName());
        PhoneSettingActivity callSettings = AppRunner.launch(PhoneSettingActivity.class, toCallSettings);
        // The fee shows 10 per minute before the change and 3 per minute once set_fee has been
        // tapped.
        waitFor(callSettings, "10钻石/分钟");
        ((TextView) callSettings.findViewById(R.id.price_edit)).setText("3");
        callSettings.findViewById(R.id.set_fee).performClick();
        waitFor(callSettings, "3钻石/分钟");

        // main signs the member in, and the screen is then stopped so the chat can take over.
        main(me).pause().stop();
        calleeAccepts(callee, me);
        Intent chatIntent = new Intent(callSettings, ChatActivity.class).putExtra("identify", id(callee)).putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = AppRunner.launch(ChatActivity.class, chatIntent);
        click(chat.findViewById(R.id.input_panel), "+");
        click(chat.findViewById(R.id.input_panel), "语音通话");
        Intent callIntent = AppRunner.nextScreen(chat, 2000);
        assertEquals("3", callIntent.getStringExtra("fee"));
        CallNewActivity call = Robolectric.buildActivity(CallNewActivity.class, callIntent).setup().get();
        call.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 62 s pass the free minute and one paid minute at the new fee: 10 − 3 = 7 diamonds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        AppRunner.idle(500);
        assertEquals("7", AppRunner.server.users.find(id(me)).get("diamonds").getAsString());
        // Hanging up through the shown 挂断 label ends the call after that one paid minute.
        touch(find(call.findViewById(R.id.make_call_layout), "挂断"));

        // The callee signs in again to read its call records; the first row is the call just made,
        // with the caller's name and a duration of 1 minute.
        signIn(callee, "39.91", "116.40");
        View record = row((RecyclerView) AppRunner.launch(PhoneSettingActivity.class, toCallSettings).findViewById(R.id.record_list), 0);
        assertEquals("一九一八", text(record, R.id.item_phone_name));
        assertEquals("通话时长: 1分钟", text(record, R.id.item_phone_time));
        // The row's width equals the root view's width, so it spans the whole window.
        assertEquals("the row is as wide as the window's list", record.getRootView().getWidth(), record.getWidth());
    }

    @Test
    public void incomingCallIsAnsweredOrRejected() {
        JsonObject me = newMember("13500190015", "一九一五");
        JsonObject caller = newMember("13500190016", "一九一六");
        NavigationActivity main = main(me).get();
        // The caller, signed in on another device, calls the member and hears how the call goes.
        final List<String> heard = new ArrayList<>();
        imLogin(id(caller));
        ILVCallManager.getInstance().addCallListener(new ILVCallListener() {
            @Override
            public void onCallEstablish(int callId) {
                heard.add("established " + callId);
            }

            @Override
            public void onCallEnd(int callId, int endResult, String endInfo) {
                heard.add("ended " + callId + " " + endResult);
            }

            @Override
            public void onException(int iExceptionId, int errCode, String errMsg) {
            }
        });
        // call() leaves the app signed in as the member, so the incoming call screen is started
        // from main.
        int first = call(caller, me);

        Intent incoming = AppRunner.nextScreen(main, 2000);
        // The incoming screen is started with type 2 and shows the caller's name.
        assertEquals("2", incoming.getStringExtra("type"));
        CallNewActivity call = AppRunner.launch(CallNewActivity.class, incoming);
        assertEquals("一九一六", ((TextView) call.findViewById(R.id.user_name)).getText().toString());
        // The caller's listener hears nothing until the member answers.
        assertTrue(heard.isEmpty());
        // Answering establishes the call for the caller, hides the accept row and shows the
        // in-call row.
        touch(find(call.findViewById(R.id.accept_Call_layout), "接听"));
        AppRunner.idle(200);
        assertEquals("[established " + first + "]", heard.toString());
        assertEquals(View.GONE, call.findViewById(R.id.accept_Call_layout).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.make_call_layout).getVisibility());
        // The caller hangs up.
        ILVCallManager.getInstance().endCall(first);
        AppRunner.idle(200);
        assertTrue(call.isFinishing());

        int next = call(caller, me);
        CallNewActivity second = AppRunner.launch(CallNewActivity.class, AppRunner.nextScreen(main, 2000));
        // On a ringing screen, 挂断 rejects the call: the caller's listener hears END_REJECT for
        // that call id.
        touch(find(second.findViewById(R.id.accept_Call_layout), "挂断"));
        AppRunner.idle(200);
        assertTrue(second.isFinishing());
        assertEquals("ended " + next + " " + ILVCallManager.END_REJECT, heard.get(heard.size() - 1));
    }

    /** The caller, on its device, calls the member; the app is the member's again. */
    private static int call(JsonObject caller, JsonObject member) {
        // Signed in as the caller, makeCall goes out from the caller; an error reply fails the
        // test through the callback.
        imLogin(id(caller));
        int callId = ILVCallManager.getInstance().makeCall(id(member), new ILVCallOption(id(caller)).setCallType(1), new ILiveCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        // The member is signed back in before returning, so the app receives the call as the
        // member.
        imLogin(id(member));
        return callId;
    }

    private static String id(JsonObject member) {
        return member.get("user_id").getAsString();
    }

    /**
     * Signs the member in at fixed coordinates and builds the main screen through setup, then
     * idles 300 ms before handing back the controller.
     */
    private static ActivityController<NavigationActivity> main(JsonObject member) {
        signIn(member, "39.91", "116.40");
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup();
        AppRunner.idle(300);
        return controller;
    }
}
