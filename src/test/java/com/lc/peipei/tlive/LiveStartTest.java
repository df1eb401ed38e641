/*
 * Walks a member through starting their own live. At first the user is not identified, so the
 * video button only raises a dialog. Once the server user is marked identified, the button opens
 * EditActivity. That screen hands the typed title back to the list with result code 200, and the
 * list then opens LiveActivity for the new live. The test then checks through search/live that the
 * live is on and matches the room the IM client holds. It also checks that the host sees no gift
 * button, that confirming the beauty settings closes their panel, and that confirming close
 * finishes the screen.
 */
package com.lc.peipei.tlive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.EditActivity;
import com.lc.peipei.activity.LiveBrowseTest;
import com.lc.peipei.activity.LiveListActivity;
import com.lc.peipei.activity.ScreenKit;
import com.torsarel.xlibrary.view.TitleView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting one's own live: the identity check, a title, live/open, the host's screen, beauty, ending. */
@RunWith(RobolectricTestRunner.class)
public class LiveStartTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void identifiedMemberGoesLive() throws Exception {
        String me = LiveBrowseTest.member("13522300001", "开播22", "0");
        BaseApplication.basePreferences.setUserID(me);
        BaseApplication.basePreferences.setNICKNAME("开播22");
        // The IM sign-in reads the user_sig the server stored for this member, so the member must
        // be created first.
        LiveWatchTest.imAs(me);
        LiveListActivity list = AppRunner.launch(LiveListActivity.class, new Intent());

        list.findViewById(R.id.toolbar_video).performClick();
        AppRunner.idle(1000);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The first click must only show a dialog; it is dismissed so the next click starts from a
        // clean state.
        assertTrue("not identified: asks to 去认证", ask.isShowing());
        ask.dismiss();

        // The flag is changed directly on the server's user object, so the second click sees an
        // identified member with no other step.
        AppRunner.server.users.find(me).addProperty("is_identification", "1");
        list.findViewById(R.id.toolbar_video).performClick();
        Intent edit = AppRunner.nextScreen(list, 3000);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Robolectric only records started intents, so the edit screen is built from the recorded
        // intent by hand.
        EditActivity editActivity = AppRunner.launch(EditActivity.class, edit);
        ((EditText) editActivity.findViewById(R.id.edit_text)).setText("开播啦22");
        ((TitleView) editActivity.findViewById(R.id.title_view)).findViewById(R.id.right_container).performClick();
        // Tapping the title bar's right container must set result code 200 on the edit screen.
        assertEquals(200, shadowOf(editActivity).getResultCode());
        // The edit screen's result is delivered to the list against the same request intent.
        // Without this step the list never opens the live, and the nextScreen call below gets
        // nothing.
        shadowOf(list).receiveResult(edit, 200, shadowOf(editActivity).getResultIntent());

        Intent next = AppRunner.nextScreen(list, 3000);
        assertNotNull("live/open then live/details open the host's live", next);
        LiveActivity live = AppRunner.launch(LiveActivity.class, next);
        // The first search hit for the host's nickname must be the live just opened. Its status
        // must read "0", and its id must equal the room id MySelfInfo holds.
        JSONObject found = new JSONObject(LiveBrowseTest.post("search/live", "search", "开播22")).getJSONObject("data")
                .getJSONArray("data").getJSONObject(0);
        assertEquals("the live is on", "0", found.getString("status"));
        assertEquals(found.getString("id"), String.valueOf(com.mivinia.tim.model.MySelfInfo.getInstance().getMyRoomRealId()));
        assertEquals(android.view.View.GONE, live.findViewById(R.id.gift).getVisibility());
        // Idling the main looper for 500 ms lets layout run, so the chat list has a measured
        // height and the window checks see real bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the chat has a height", live.findViewById(R.id.chat_list).getHeight() > 0);
        assertTrue(ScreenKit.inWindow(live.findViewById(R.id.send)) && ScreenKit.inWindow(live.findViewById(R.id.close)));

        // The beauty panel is opened by its label text, a progress of 40 is set and confirmed, and
        // after a second of looper time the panel's outer container must be gone from the view
        // tree.
        com.lc.peipei.activity.ScreenKit.click(live.getWindow().getDecorView(), "美颜");
        ((SeekBar) live.findViewById(R.id.qav_beauty_progress)).setProgress(40);
        live.findViewById(R.id.qav_beauty_setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("the beauty panel closes", live.findViewById(R.id.outmost_container));

        // Closing asks for confirmation first. The positive button ends the live, and the activity
        // must then be finishing.
        live.findViewById(R.id.close).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) end).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(500);
        assertTrue(live.isFinishing());
    }
}
