/*
 * The live list is checked end to end: hosts and their open lives are seeded on the local server,
 * a viewer is signed in, and LiveListActivity is launched. member writes users straight into the
 * server's store, while post sends a form over HTTP to the same interface paths the app calls.
 * page finds a tab's page by its horizontal offset in the pager, tab switches tabs through the
 * indicator, and pullUp fakes an upward drag so that the next page loads. The tests check paging,
 * that the 附近 and 关注 tabs keep separate rows and pages, the banner, and the charm ranking screen.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.Banner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 直播 list: tabs with paging, the banner, and the rankings it opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveBrowseTest {

    /**
     * Each test starts from its own server and granted permissions.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /**
     * Creates the user directly in the server's user store without HTTP and returns its user_id as
     * a string; LiveSearchTest uses it too.
     */
    public static String member(String phone, String nickname, String diamonds) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("nickname", nickname);
        fields.put("diamonds", diamonds);
        return AppRunner.server.users.create(fields).get("user_id").getAsString();
    }

    /** A call to the stand-in server as another member's app would make it. */
    public static String post(String inlet, String... keyValues) throws Exception {
        // Arguments are read as key, value pairs; an odd count would index past the array.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        // The base URL comes from the system property peipei.server, and the call runs
        // synchronously on the test thread; the raw body is returned, and callers parse it with
        // JSONObject.
        Request request = new Request.Builder().url(System.getProperty("peipei.server") + "/index.php/interfaces/" + inlet)
                .post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Scrolls to the last row first so the drag starts at the bottom of the list, where a pull-up
     * can trigger loading.
     */
    static void pullUp(PullToRefreshLayout pull) {
        RecyclerView list = (RecyclerView) pull.findViewById(R.id.trends_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle(50);
        // All four events share one down time: a down at y 600, moves to 540 and then 20, and an
        // up at 20, which makes a 580 px upward drag within 30 ms of event time.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 540, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 20, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 20, 0));
    }

    /** The page of that tab, once the pager has laid it out. */
    static View page(ViewPager pager, int tab) {
        // The pager keeps its offscreen pages as children in no fixed order, so a page is matched
        // by its left edge: on a 1080 px pager, tab 2 sits at 2160. Only children that contain
        // pull_refresh qualify.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.findViewById(R.id.pull_refresh) != null && child.getLeft() == tab * pager.getWidth()) return child;
        }
        throw new AssertionError("no page " + tab);
    }

    static RecyclerView list(ViewPager pager, int tab) {
        return (RecyclerView) page(pager, tab).findViewById(R.id.trends_list);
    }

    /**
     * Clicks the tab's title view in the navigator's title container, then idles 1000 so the page
     * can switch and load.
     */
    static void tab(LiveListActivity activity, int tab) {
        MagicIndicator indicator = (MagicIndicator) activity.findViewById(R.id.live_magic);
        ((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildAt(tab).performClick();
        AppRunner.idle(1000);
    }

    @Test
    public void tabsPageAndRank() throws Exception {
        // Twelve hosts each open a live; after the loop, followed and liveId refer to the last
        // one, index 11, whom the viewer then follows and sends one gift, so that host is expected
        // on the ranking screen.
        String viewer = member("13522000001", "看客22", "100000");
        String followed = null;
        String liveId = null;
        for (int i = 0; i < 12; i++) {
            // Suffixes 10 + i give distinct phones, from 13522000110 to 13522000121.
            followed = member("135220001" + (10 + i), "主播22_" + i, "0");
            liveId = new JSONObject(post("live/open", "user_id", followed, "title", "直播22_" + i)).getString("live_id");
        }
        post("user_relation/addAttention", "user_id", viewer, "attention_id", followed);
        post("live/sendGift", "live_id", liveId, "user_id", viewer, "service_id", followed, "gift_id", "1", "number", "1");
        BaseApplication.basePreferences.setUserID(viewer);

        LiveListActivity activity = AppRunner.launch(LiveListActivity.class, new Intent());
        AppRunner.idle(1500);
        for (int id : new int[]{R.id.back, R.id.toolbar_video, R.id.toolbar_search}) assertTrue("the title bar lies inside the window", ScreenKit.inWindow(activity.findViewById(id)));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.live_pager);
        // Only the first 10 lives load before paging; after the pull-up, the count must reach at
        // least 14.
        assertEquals(10, list(pager, 0).getAdapter().getItemCount());
        Banner banner = (Banner) activity.findViewById(R.id.banner);
        assertTrue("the live banners of banner/get", banner.getChildCount() > 0);

        pullUp((PullToRefreshLayout) page(pager, 0).findViewById(R.id.pull_refresh));
        AppRunner.idle(1500);
        int all = list(pager, 0).getAdapter().getItemCount();
        assertTrue("page 2 appended: " + all, all >= 14);

        // Tab 2 is 关注, and only one host is followed, so it shows exactly one row; tab 0's count
        // staying at all shows that the tabs do not share rows.
        tab(activity, 2);
        RecyclerView followedTab = list(pager, 2);
        assertNotNull("the 关注 tab gets its own rows", followedTab.getAdapter());
        assertEquals(1, followedTab.getAdapter().getItemCount());
        assertEquals(all, list(pager, 0).getAdapter().getItemCount());

        activity.findViewById(R.id.charm_list).performClick();
        // Robolectric records started screens without launching them, so the rank Intent is taken
        // and launched here by hand.
        Intent rank = AppRunner.nextScreen(activity, 1000);
        LiveRankActivity ranks = AppRunner.launch(LiveRankActivity.class, rank);
        AppRunner.idle(1500);
        // Gives the rank list another second of looper time, and prints all visible texts in the
        // message if the host's name is missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRunner.visibleTexts(ranks).toString(), AppRunner.visibleTexts(ranks).contains("主播22_11"));
    }

    @Test
    public void eachTabKeepsItsOwnRoomsAndPages() throws Exception {
        // In this test the viewer follows only host 0, so 关注 should hold one row.
        String viewer = member("13522000002", "看客22b", "0");
        for (int i = 0; i < 12; i++) {
            String host = member("135220002" + (10 + i), "主播22b_" + i, "0");
            post("live/open", "user_id", host, "title", "直播22b_" + i);
            if (i == 0) post("user_relation/addAttention", "user_id", viewer, "attention_id", host);
        }
        BaseApplication.basePreferences.setUserID(viewer);
        LiveListActivity activity = AppRunner.launch(LiveListActivity.class, new Intent());
        AppRunner.idle(1500);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.live_pager);
        // Switches to 关注 and back before paging, so an answer for 关注 has been handled before 附近
        // pages.
        tab(activity, 2);
        tab(activity, 0);

        // 附近 pages by its own answer, not by the 关注 answer seen in between
        pullUp((PullToRefreshLayout) page(pager, 0).findViewById(R.id.pull_refresh));
        AppRunner.idle(1500);
        assertTrue("附近 paged after 关注 was seen", list(pager, 0).getAdapter().getItemCount() > 10);

        // a pull-down on 附近 answered after the switch to 关注 stays in 附近
        activity.onRefreshListener.onPullDownToRefresh();
        tab(activity, 2);
        assertEquals("关注 keeps its own row", 1, list(pager, 2).getAdapter().getItemCount());
        assertEquals(10, list(pager, 0).getAdapter().getItemCount());
    }
}
