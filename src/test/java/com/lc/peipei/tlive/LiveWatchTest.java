/*
 * Drives a viewer through a live that another member opened on the server. The viewer searches by
 * the host's nickname and opens the first result. The test then checks host info, the member count
 * and that the controls lie inside the window. Next the two sides exchange chat lines, the viewer
 * sends a gift, and the host ends the live. One IM client in the test process plays both sides.
 * imAs switches the signed-in member before each side acts, and the test switches back before the
 * viewer's screen is read. members and chat turn the IM group's member ids and the chat list's
 * rendered rows into lists for assertions.
 */
package com.lc.peipei.tlive;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.LiveBrowseTest;
import com.lc.peipei.activity.LiveSearchActivity;
import com.lc.peipei.activity.ScreenKit;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a live: host info, chat both ways, a gift to the host, and the host ending the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /** Signs the IM in as that member as the app does (another member's device when it is not the viewer). */
    public static void imAs(String id) {
        // The app's own task, as a device lists it (PushUtil reads the top one).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // setTasks replaces the shadow activity manager's task list with just this one task, so
        // any read of the running tasks sees NavigationActivity in front.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), "com.lc.peipei.activity.NavigationActivity");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // Signs in with the user_sig the server stored for the member. An error callback fails the
        // test with the SDK's own message.
        ILiveLoginManager.getInstance().iLiveLogin(id, AppRunner.server.users.find(id).get("user_sig").getAsString(), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        // as NavigationActivity puts the member's nickname into the IM profile
        TIMFriendshipManager.getInstance().setNickName(AppRunner.server.users.find(id).get("nickname").getAsString(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // The pause gives the login and nickname callbacks time to finish before the caller acts
        // as this member.
        AppRunner.idle(200);
    }

    /**
     * Returns the user ids in the given IM group. The list is filled only from onSuccess, so on
     * error, or if the callback has not run by the end of the 100 ms idle, it comes back empty.
     */
    static List<String> members(String group) {
        final List<String> ids = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupMembers(group, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                for (TIMGroupMemberInfo m : list) ids.add(m.getUser());
            }
        });
        AppRunner.idle(100);
        return ids;
    }

    /**
     * Reads each chat row's text in adapter order.
     */
    static List<String> chat(LiveActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.chat_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered with a null convertView and cast to TextView, so every row of
            // the chat adapter must be a TextView for this to work.
            lines.add(((android.widget.TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return lines;
    }

    @Test
    public void watchChatGiftAndHostLeaves() throws Exception {
        String viewer = LiveBrowseTest.member("13522200001", "看客22w", "1000");
        String host = LiveBrowseTest.member("13522200002", "主播22w", "0");
        // The host opens the live over the web API before the viewer signs in. The returned
        // live_id also serves as the IM group id for members, sendText and the host's command.
        String liveId = new JSONObject(LiveBrowseTest.post("live/open", "user_id", host, "title", "来看")).getString("live_id");
        BaseApplication.basePreferences.setUserID(viewer);
        BaseApplication.basePreferences.setNICKNAME("看客22w");
        imAs(viewer);

        LiveSearchActivity search = AppRunner.launch(LiveSearchActivity.class, new Intent());
        EditText edit = (EditText) search.findViewById(R.id.edittext);
        edit.setText("主播22w");
        // Firing the editor action with IME_ACTION_SEARCH starts the search as the keyboard's
        // search key would.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(1000);
        ((RecyclerView) search.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.container).performClick();
        // The first result's container click records the intent to LiveActivity, which is then
        // launched by hand.
        LiveActivity live = AppRunner.launch(LiveActivity.class, AppRunner.nextScreen(search, 3000));
        AppRunner.idle(500);
        assertTrue(AppRunner.visibleTexts(live).toString(), AppRunner.visibleTexts(live).contains("主播22w"));
        assertTrue(members(liveId).contains(viewer));
        // Only the viewer is in the room, so the count reads "1观看" and the member list holds one
        // row.
        assertTrue("the room's members", AppRunner.visibleTexts(live).contains("1观看"));
        assertEquals(1, ((RecyclerView) live.findViewById(R.id.member_list)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the chat has a height", live.findViewById(R.id.chat_list).getHeight() > 0);
        for (int id : new int[]{R.id.input_edit, R.id.send, R.id.gift, R.id.close, R.id.focus_state, R.id.income_container}) {
            // Each control is named by its resource entry name in the failure message, so a
            // failure shows which one fell outside the window.
            assertTrue(live.getResources().getResourceEntryName(id), ScreenKit.inWindow(live.findViewById(id)));
        }

        ((EditText) live.findViewById(R.id.input_edit)).setText("你好22");
        live.findViewById(R.id.send).performClick();
        AppRunner.idle(300);
        // The host's line goes out as a group message to the live's group. Switching back to the
        // viewer afterwards keeps the viewer's screen the one under test.
        imAs(host);
        ILVLiveManager.getInstance().sendText(new ILVText(ILVText.ILVTextType.eGroupMsg, liveId, "欢迎22"), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        AppRunner.idle(300);
        imAs(viewer);
        // Lines are checked in arrival order as "nickname: text", with the viewer's own line first
        // and the host's second.
        assertEquals("[看客22w: 你好22, 主播22w: 欢迎22]", chat(live).toString());

        live.findViewById(R.id.gift).performClick();
        AppRunner.idle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View pop = live.findViewById(R.id.outmost_container);
        RecyclerView gifts = (RecyclerView) pop.findViewById(R.id.recycler_view);
        View gift = gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_layout);
        assertTrue("the gifts show", ScreenKit.inWindow(gift) && ScreenKit.inWindow(pop.findViewById(R.id.send)));
        gift.performClick();
        // the count picker opens with its choices inside the window; one picks the count
        pop.findViewById(R.id.num_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("the choices show", ScreenKit.inWindow(pop.findViewById(R.id.other_num)));
        ((RecyclerView) pop.findViewById(R.id.choseGiftNum).findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // The first count choice is picked before sending. Afterwards the viewer's server balance
        // must go from 1000 to 999, and the chat must show a gift line with count 1.
        pop.findViewById(R.id.send).performClick();
        AppRunner.idle(1000);
        assertEquals("999", AppRunner.server.users.find(viewer).get("diamonds").getAsString());
        assertTrue(chat(live).toString(), chat(live).contains("看客22w 送出 1 个玫瑰"));

        imAs(host);
        // The host sends command 2 to the live's group. The viewer then sees a dialog; confirming
        // it must finish the screen, and the viewer must no longer be in the group.
        ILVLiveManager.getInstance().sendCustomCmd(cmd2(liveId), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        AppRunner.idle(300);
        imAs(viewer);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        ((android.support.v7.app.AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(500);
        assertTrue(live.isFinishing());
        assertFalse(members(liveId).contains(viewer));
    }

    /**
     * Builds a custom command with cmd 2 and an empty parameter, typed as a group message.
     */
    private static com.tencent.livesdk.ILVCustomCmd cmd2(String liveId) {
        com.tencent.livesdk.ILVCustomCmd cmd = new com.tencent.livesdk.ILVCustomCmd();
        cmd.setCmd(2);
        cmd.setParam("");
        cmd.setType(ILVText.ILVTextType.eGroupMsg);
        return cmd;
    }
}
