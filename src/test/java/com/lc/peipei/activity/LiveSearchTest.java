/*
 * Live search is driven through LiveSearchActivity: a keyword is typed and the keyboard's search
 * action is fired, as a user would do. An unknown key must give the 没有找到相关直播间 toast, and the
 * host's nickname must give one row. Tapping that row must start LiveActivity with the room id,
 * host id and host name set in the static room and user state.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tlive.LiveActivity;
import com.lc.peipei.tlive.model.CurLiveInfo;
import com.mivinia.tim.model.MySelfInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 直播 search: a keyword finds the live of a host, and a tap opens that live. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {

    /**
     * Starts the server and grants permissions before the test.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH, as the search key does, then idles 1000 for the
     * server's answer.
     */
    private static void search(EditText edit, String key) {
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(1000);
    }

    @Test
    public void searchAndOpen() throws Exception {
        // Reuses LiveBrowseTest's helpers, with phones of their own so that these users stay apart
        // from that test's users.
        String viewer = LiveBrowseTest.member("13522100001", "看客22s", "0");
        String host = LiveBrowseTest.member("13522100002", "搜索主播22", "0");
        String liveId = new JSONObject(LiveBrowseTest.post("live/open", "user_id", host, "title", "搜我")).getString("live_id");
        BaseApplication.basePreferences.setUserID(viewer);

        LiveSearchActivity activity = AppRunner.launch(LiveSearchActivity.class, new Intent());
        EditText edit = (EditText) activity.findViewById(R.id.edittext);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        search(edit, "没有这个主播22");
        assertEquals("没有找到相关直播间", ShadowToast.getTextOfLatestToast());

        search(edit, "搜索主播22");
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 must already be laid out, since findViewHolderForAdapterPosition gives null
        // otherwise; the tap goes to its container view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // Waits up to 3000 for the started screen; the room id is compared as text through
        // String.valueOf.
        Intent next = AppRunner.nextScreen(activity, 3000);
        assertNotNull("live/details opens the live", next);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(liveId, String.valueOf(MySelfInfo.getInstance().getMyRoomRealId()));
        assertEquals(host, CurLiveInfo.getHostID());
        assertEquals("搜索主播22", CurLiveInfo.getHostName());
    }
}
