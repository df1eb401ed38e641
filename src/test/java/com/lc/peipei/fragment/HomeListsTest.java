/*
 * Exercises the home screen's lists against the server: may-like paging, nearby members, a
 * category page's rank tabs and sex filter, and the city picked on LocationActivity. open creates
 * a member, clears the current city, fixes the coordinates and launches the navigation screen.
 * page finds a fragment of a given type that has a view, and pullUp calls the pull layout's
 * listener directly. The first test shrinks the server's queue page size to 3 and puts it back in
 * finally; the second uses DeviceGeocoder to map the fixed coordinates to an address.
 */
package com.lc.peipei.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.DeviceGeocoder;
import com.lc.peipei.R;
import com.lc.peipei.activity.LocationActivity;
import com.lc.peipei.activity.NavigationActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home lists: may-like paging, nearby members, a category page's rank tabs, and the city the lists follow. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /**
     * Creates a member with the given phone and, when categories is non-null, that category list.
     * It stores the member's id, an empty current city and the coordinates 39.90, 116.40 in
     * preferences, then launches and idles 1500 ms so the first lists have loaded.
     */
    private NavigationActivity open(String phone, String categories) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        JsonObject user = AppRunner.server.users.create(fields);
        if (categories != null) user.addProperty("categories", categories);
        BaseApplication.basePreferences.setUserID(user.get("user_id").getAsString());
        BaseApplication.basePreferences.setCurrentCity("");
        BaseApplication.basePreferences.setLATITUDE("39.90");
        BaseApplication.basePreferences.setLONGITUDE("116.40");
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        AppRunner.idle(1500);
        return activity;
    }

    /**
     * Returns the first fragment of that type that has a view, skipping ones created but not
     * showing; it fails the test if no such fragment exists.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(NavigationActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Instead of a touch drag, it reads the private onRefreshListener and calls onPullUpToRefresh
     * on it, then idles 800 ms so the next page can load.
     */
    private static void pullUp(PullToRefreshLayout layout) throws Exception {
        Field f = PullToRefreshLayout.class.getDeclaredField("onRefreshListener");
        f.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) f.get(layout)).onPullUpToRefresh();
        AppRunner.idle(800);
    }

    /**
     * With a page size of 3, the may-like list starts with 1 header + 3 rows = 4 items, and one
     * pull-up adds the second page for 1 + 6 = 7.
     */
    @Test
    public void maybeLikePagesAndCategoryRankTabs() throws Exception {
        JsonObject queue = AppRunner.server.data().getAsJsonObject("queue");
        queue.addProperty("page_size", 3);
        try {
            NavigationActivity activity = open("13500130101", "13");
            MaybeLikeFragment maybe = page(activity, MaybeLikeFragment.class);
            assertEquals("the header and the first page", 1 + 3, maybe.adapter.getItemCount());
            assertTrue("the rows are laid out with a height", maybe.maybeList.getChildCount() > 1 && maybe.maybeList.getChildAt(1).getHeight() > 0);
            pullUp(maybe.pullRefresh);
            assertEquals("the second page is added", 1 + 6, maybe.adapter.getItemCount());

            // A member is created at the same coordinates open stored before page 2 is shown, so
            // it appears in the nearby list with the text used for a member without a skill.
            ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
            Map<String, String> fields = new HashMap<>();
            fields.put("nickname", "附近新人");
            fields.put("latitude", "39.90");
            fields.put("longitude", "116.40");
            AppRunner.server.users.create(fields);
            pager.setCurrentItem(2, false);
            AppRunner.idle(1500);
            List<String> nearby = AppRunner.visibleTexts(activity);
            assertTrue("附近 lists a member without a skill: " + nearby, nearby.contains("附近新人") && nearby.contains("用户暂未认证大神"));
            // Page 3 is the category 13 page taken from open's category list. Its first row must
            // have a height and must start above the bottom of the window.
            pager.setCurrentItem(3, false);
            AppRunner.idle(1500);
            ElseFragment pubg = page(activity, ElseFragment.class);
            assertEquals(View.VISIBLE, pubg.elseBanner.getVisibility());
            View row = pubg.elseList.getChildAt(0);
            int[] at = new int[2];
            if (row != null) row.getLocationInWindow(at);
            assertTrue("the rows are laid out with a height inside the window",
                    row != null && row.getHeight() > 0 && at[1] < activity.getWindow().getDecorView().getHeight());
            assertTrue(AppRunner.visibleTexts(activity).containsAll(java.util.Arrays.asList("智能", "每周", "每月", "新人", "筛选")));
            // 智能: nearest first (阿杰 in 北京市 before 大伟 in 广州市)
            assertEquals("阿杰", pubg.elseBean.getData().getData().get(0).getUser_info().getNickname());
            // Each rank tab sets queueGetAsyPost.ranking and reloads. Week puts 大伟 first; for
            // month only the ranking value is checked; going back to 智能 puts 阿杰 first again, with
            // 2 rows in all.
            pubg.headWeek.performClick();
            AppRunner.idle(800);
            assertEquals("week", pubg.queueGetAsyPost.ranking);
            assertEquals("大伟", pubg.elseBean.getData().getData().get(0).getUser_info().getNickname());
            pubg.headMonth.performClick();
            AppRunner.idle(800);
            assertEquals("month", pubg.queueGetAsyPost.ranking);
            pubg.headSmart.performClick();
            AppRunner.idle(800);
            assertEquals("阿杰", pubg.elseBean.getData().getData().get(0).getUser_info().getNickname());
            assertEquals(2, pubg.adapter.getItemCount());

            // The filter popup's sex choices are read by reflection. Tapping index 2 and then
            // index 1 leaves only [1] selected. After confirm, index 1 is sent as sex 2 and no
            // rows match.
            pubg.headScreen.performClick();
            AppRunner.idle(800);
            Field flow = pubg.filtratePopHelper.getClass().getDeclaredField("sexFlow");
            flow.setAccessible(true);
            TagFlowLayout sex = (TagFlowLayout) flow.get(pubg.filtratePopHelper);
            sex.getChildAt(2).performClick();
            sex.getChildAt(1).performClick();
            assertEquals("one sex stays chosen", "[1]", sex.getSelectedList().toString());
            sex.getRootView().findViewById(R.id.confirm).performClick();
            AppRunner.idle(800);
            assertEquals("只看 女", "2", pubg.queueGetAsyPost.sex);
            assertEquals("no woman plays 绝地求生", 0, pubg.adapter.getItemCount());
        } finally {
            // Runs even when an assertion fails, so the shared queue data is not left with a page
            // size of 3 for later tests.
            queue.addProperty("page_size", 10);
        }
    }

    /**
     * The geocoder is told that 39.90, 116.40, the coordinates open stores, lies in 北京市. The home
     * page's left button starts LocationActivity.
     */
    @Test
    public void pickedCityReloadsTheList() {
        DeviceGeocoder.place(39.90, 116.40, DeviceGeocoder.address("北京市", "东城区", "天安门", 39.90, 116.40));
        NavigationActivity activity = open("13500130102", null);
        page(activity, HomeFragment.class).getView().findViewById(R.id.left_container).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), request.getComponent().getClassName());

        LocationActivity location = AppRunner.launch(LocationActivity.class, request);
        AppRunner.idle(500);
        // The full list must have more than 5 cities, with rows as wide as the list and a first
        // row inside the window. Tapping that row sets the result intent's city extra to the row's
        // text.
        android.support.v7.widget.RecyclerView cities = (android.support.v7.widget.RecyclerView) location.findViewById(R.id.recycler);
        assertTrue("sundry/city lists the cities", cities.getAdapter().getItemCount() > 5);
        assertEquals("a city's row is as wide as the list", cities.getWidth(), cities.getChildAt(0).getWidth());
        android.widget.TextView first = (android.widget.TextView) cities.getChildAt(0).findViewById(R.id.city);
        assertTrue("a city of the full list lies inside the window", com.lc.peipei.activity.ScreenKit.inWindow(first));
        first.performClick();
        assertEquals(first.getText().toString(), shadowOf(location).getResultIntent().getStringExtra("city"));
        ((android.widget.EditText) location.findViewById(R.id.edittext)).setText("上海");
        // Typing 上海 hides the full list and leaves one match in the result list. Tapping the match
        // finishes the screen with result code 200.
        android.support.v7.widget.RecyclerView result = (android.support.v7.widget.RecyclerView) location.findViewById(R.id.result_recycler);
        AppRunner.idle(100);
        assertFalse("the full list is not shown while a name is typed", cities.isShown());
        assertEquals(1, result.getAdapter().getItemCount());
        View found = result.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city);
        assertTrue("a result lies inside the window", com.lc.peipei.activity.ScreenKit.inWindow(found));
        found.performClick();
        AppRunner.idle(100);
        assertTrue(location.isFinishing());
        assertEquals(200, shadowOf(location).getResultCode());

        // The result is handed back by hand. The current city becomes 上海市, the may-like request's
        // city follows it, and every loaded row belongs to 糖糖.
        shadowOf(activity).receiveResult(request, 200, shadowOf(location).getResultIntent());
        AppRunner.idle(1000);
        assertEquals("上海市", BaseApplication.basePreferences.getCurrentCity());
        MaybeLikeFragment maybe = page(activity, MaybeLikeFragment.class);
        assertEquals("上海市", maybe.queueEnjoy.city);
        assertTrue(maybe.adapter.getItemCount() > 1);
        for (int i = 0; i < maybe.maybeBean.getData().getData().size(); i++) {
            assertEquals("糖糖", maybe.maybeBean.getData().getData().get(i).getUser_info().getNickname());
        }

        // the next start offers the located city
        AppRunner.launch(NavigationActivity.class, new Intent());
        AppRunner.idle(500);
        // The confirm dialog is found among all shown dialogs by its message text. Accepting it
        // switches the stored city from 上海市 back to 北京市.
        android.support.v7.app.AlertDialog offer = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = (android.widget.TextView) d.findViewById(android.R.id.message);
            if (d.isShowing() && message != null && "是否切换到北京市?".equals(message.getText().toString())) {
                offer = (android.support.v7.app.AlertDialog) d;
            }
        }
        assertTrue("是否切换到北京市? is asked", offer != null);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(500);
        assertEquals("北京市", BaseApplication.basePreferences.getCurrentCity());
    }
}
