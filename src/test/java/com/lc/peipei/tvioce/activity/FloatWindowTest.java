/*
 * Drives a signed-in member through a voice room's floating window: back minimises the room, a tap
 * on the window restores it, its close button leaves, and the room list then enters the same room
 * again. At each step the test checks two things: whether a FloatWindowView is attached to the
 * window manager, and which room id RoomInfoHolder holds. The floatWindow helper finds the window
 * through Robolectric's shadow window manager. tearDown leaves any room and stops the voice
 * service so the next test starts clean.
 */
package com.lc.peipei.tvioce.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.view.FloatWindowView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Back on the voice page minimises the room to the floating window; tapping it
 * brings the room back without joining again; its ✕ leaves the room, and the same room can then be
 * entered again from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so a room screen, voice service or socket left by a
        // failed step does not carry over into the next test.
        RoomRunner.afterRoom();
    }

    /**
     * Scans every view added to the application's WindowManager and returns the first
     * FloatWindowView, or null when none is attached; callers read null as the window being
     * hidden.
     */
    private static FloatWindowView floatWindow() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof FloatWindowView) return (FloatWindowView) view;
        }
        return null;
    }

    @Test
    public void minimiseRestoreCloseAndEnterAgain() throws Exception {
        RoomRunner.signIn("13521000101", "二一悬浮", "2");
        TGameChatRoomActivity room = RoomRunner.enter(RoomRunner.roomList(2), "[广播]小鹿的深夜电台");
        // Kept so the restored room and the re-entered room can be shown to be this same room.
        int roomId = RoomInfoHolder.getINSTANCE().getRoomId();

        room.onBackPressed();
        // Back finishes the room screen; finished then destroys it as the host would, so only the
        // floating window remains.
        RoomRunner.finished();
        FloatWindowView window = floatWindow();
        assertNotNull("no floating window", window);
        assertNotNull(RoomRunner.find(window, "小鹿的深夜电台"));

        window.findViewById(R.id.container).performClick();
        // A one-slot array lets the lambda store the intent it found, since a lambda may only
        // capture effectively final locals.
        final Intent[] back = new Intent[1];
        assertTrue("room not reopened", RoomRunner.until(3000, () ->
                (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(AccompanyActivity.class.getName(), back[0].getComponent().getClassName());
        room = RoomRunner.show(back[0]);
        assertNull("window still shown", floatWindow());
        // An unchanged id shows the tap restored the held room rather than entering another.
        assertEquals(roomId, RoomInfoHolder.getINSTANCE().getRoomId());
        assertTrue(AppRunner.visibleTexts(room).contains("小鹿的深夜电台"));

        room.onBackPressed();
        RoomRunner.finished();
        // The window's close button leaves the room; afterRoom then destroys the service once it
        // has stopped itself.
        floatWindow().findViewById(R.id.close).performClick();
        RoomRunner.afterRoom();
        assertNull("window still shown", floatWindow());
        // A room id of 0 means no room is held after the window closes.
        assertEquals(0, RoomInfoHolder.getINSTANCE().getRoomId());

        room = RoomRunner.enter(RoomRunner.roomList(2), "[广播]小鹿的深夜电台");
        assertEquals(roomId, RoomInfoHolder.getINSTANCE().getRoomId());
        assertTrue(AppRunner.visibleTexts(room).contains("小鹿的深夜电台"));
    }
}
