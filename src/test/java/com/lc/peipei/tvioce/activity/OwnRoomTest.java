/*
 * Walks one member through creating a password-protected room from 我的 and renaming it from the
 * room's title. The same 我的 entry then opens that room. A second member tries a wrong password and
 * then the right one. The NavigationActivity controller is kept so the screen can be paused and
 * resumed to refresh the entry after creation.
 */
package com.lc.peipei.tvioce.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.activity.BuildRoomActivity;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.tvioce.model.RoomInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的 → 创建房间 with a password; the same entry then opens the member's own room,
 * where the owner renames it (RoomNameActivity, op 18). Another member needs the password to enter.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnRoomTest {

    @After
    public void tearDown() {
        RoomRunner.afterRoom();
    }

    @Test
    public void createEnterRenameAndLock() throws Exception {
        RoomRunner.signIn("13521000031", "二一房主", "1");
        // The controller is kept, not just the activity, for the later pause and resume.
        org.robolectric.android.controller.ActivityController<NavigationActivity> navScreen =
                Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup();
        NavigationActivity nav = navScreen.get();
        nav.findViewById(R.id.my_fragment).performClick();
        // Gives the 我的 tab time to load before its build_room entry is tapped.
        AppRunner.idle(800);
        nav.findViewById(R.id.build_room).performClick();
        // Waits up to 3000 ms for the screen the entry starts.
        Intent next = AppRunner.nextScreen(nav, 3000);
        assertEquals(BuildRoomActivity.class.getName(), next.getComponent().getClassName());
        BuildRoomActivity build = Robolectric.buildActivity(BuildRoomActivity.class, next).setup().get();
        ((EditText) build.findViewById(R.id.room_name)).setText("二一的小屋");
        ((EditText) build.findViewById(R.id.room_notice)).setText("欢迎来玩");
        ((CheckBox) build.findViewById(R.id.cb_visible)).setChecked(true);
        ((CheckBox) build.findViewById(R.id.cb_pass)).setChecked(true);
        ((EditText) build.findViewById(R.id.edit_pass)).setText("1234");
        RoomRunner.tap(build, "保存");
        // Saving finishes the build screen on success; the latest toast is put in the message to
        // explain a failure.
        assertTrue("not created: " + ShadowToast.getTextOfLatestToast(), RoomRunner.until(3000, build::isFinishing));

        // back on 我的 the entry now opens the member's own room
        navScreen.pause().resume();
        AppRunner.idle(800);
        nav.findViewById(R.id.build_room).performClick();
        // opened waits for the room screen's intent and shows it with the voice service bound.
        final TGameChatRoomActivity room = RoomRunner.opened(nav);
        assertTrue(AppRunner.visibleTexts(room).contains("二一的小屋"));

        RoomRunner.click(room.titleview.findViewById(R.id.title));
        // Tapping the title starts the rename screen; its intent is built into RoomNameActivity
        // below.
        Intent rename = shadowOf(room).getNextStartedActivity();
        RoomNameActivity name = Robolectric.buildActivity(RoomNameActivity.class, rename).setup().get();
        ((EditText) name.findViewById(R.id.et_room)).setText("二一的新屋");
        RoomRunner.tap(name, "完成");
        // Both the held room info and the visible texts must carry the new name.
        assertTrue("not renamed", RoomRunner.until(3000, () -> "二一的新屋".equals(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getTitle())
                && AppRunner.visibleTexts(room).contains("二一的新屋")));
        // Leaves the room and stops the service before signing in as the second member.
        RoomRunner.afterRoom();

        // another member needs the password
        RoomRunner.signIn("13521000032", "二一访客", "2");
        com.lc.peipei.activity.ChatRoomActivity list = RoomRunner.roomList(2);
        // Tab 2 lists rooms with the [广播] prefix, which the new room carries.
        android.view.View row = RoomRunner.row(list, "[广播]二一的小屋");
        row.findViewById(R.id.container).performClick();
        AppRunner.idle(800);
        ((EditText) RoomRunner.inDialog(R.id.edit_password)).setText("0000");
        RoomRunner.inDialog(R.id.cofirm).performClick();
        AppRunner.idle(300);
        // The wrong password "0000" must be refused with this toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The check is always false, so this just runs the main looper about 1100 ms before the
        // row is tapped again, the same pause click uses for its one-tap-a-second guard.
        RoomRunner.until(1100, () -> false);
        row.findViewById(R.id.container).performClick();
        AppRunner.idle(800);
        ((EditText) RoomRunner.inDialog(R.id.edit_password)).setText("1234");
        RoomRunner.inDialog(R.id.cofirm).performClick();
        // The right password opens the room, which must show the renamed title.
        assertTrue(AppRunner.visibleTexts(RoomRunner.opened(list)).contains("二一的新屋"));
    }
}
