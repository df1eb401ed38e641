/*
 * Tests the nearby-people list reached from the Discover tab. The server's queue page size is set
 * to 2 so that paging shows after a little data. The test opens the list from the Discovery
 * fragment and loads a second page with OrderCenterTest.pullUp. It then opens the filter popup,
 * whose PopupWindow is read through reflection, chooses a sex and confirms. The list must reload
 * from page 1 with only that sex. The finally block sets the page size back to 10.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** Nearby people on the Discover tab (queue/nearby): paging and the sex filter. */
@RunWith(RobolectricTestRunner.class)
public class NearlyPersonTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void filterStartsAgainFromTheFirstPage() throws Exception {
        MainScreenTest.signIn("13500130301", "附近人");
        // Nearby search needs a position, so one is stored before the screen opens.
        BaseApplication.basePreferences.setLATITUDE("39.90");
        BaseApplication.basePreferences.setLONGITUDE("116.40");
        JsonObject queue = AppRunner.server.data().getAsJsonObject("queue");
        // With two per page, the first load gives 2 items and one pull-up gives 4.
        queue.addProperty("page_size", 2);
        try {
            NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
            main.findViewById(R.id.discovery_fragment).performClick();
            AppRunner.idle(300);
            // The Discovery fragment is found by type among the manager's fragments; only its view
            // holds nearly_person.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.lc.peipei.fragment.DiscoveryFragment) f.getView().findViewById(R.id.nearly_person).performClick();
            }
            Intent next = AppRunner.nextScreen(main, 1000);
            assertEquals(NearlyPersonActivity.class.getName(), next.getComponent().getClassName());

            NearlyPersonActivity activity = AppRunner.launch(NearlyPersonActivity.class, next);
            AppRunner.idle(500);
            assertEquals(2, activity.adapter.getItemCount());
            OrderCenterTest.pullUp(activity.pullRefresh);
            AppRunner.idle(500);
            assertEquals(4, activity.adapter.getItemCount());

            activity.titleView.findViewById(R.id.right_container).performClick();
            // The PopupWindow is kept in a private field named pop, declared in the superclass of
            // popupWindow's class.
            Field popField = activity.popupWindow.getClass().getSuperclass().getDeclaredField("pop");
            popField.setAccessible(true);
            PopupWindow pop = (PopupWindow) popField.get(activity.popupWindow);
            TagFlowLayout sex = (TagFlowLayout) pop.getContentView().findViewById(R.id.sex_flow);
            // Tapping tag 1 and then tag 2 leaves only index 2 selected, so the sex flow keeps one
            // choice.
            sex.getChildAt(1).performClick();
            sex.getChildAt(2).performClick();
            assertEquals("one sex stays chosen", "[2]", sex.getSelectedList().toString());
            pop.getContentView().findViewById(R.id.confirm).performClick();
            AppRunner.idle(500);
            // Confirming copies the choice into the request as the sex value "2".
            assertEquals("2", activity.queueNearbyAsyPost.sex);
            // Paging restarts at page 1 and the list is replaced, not appended: 2 items again
            // instead of 4 plus more.
            assertEquals(1, activity.bean.getData().getCurrent_page());
            assertEquals(2, activity.adapter.getItemCount());
            // Every user on the reloaded page has sex "2".
            for (int i = 0; i < activity.bean.getData().getData().size(); i++) {
                assertEquals("2", activity.bean.getData().getData().get(i).getUser_info().getSex());
            }
        } finally {
            // Restores the page size of 10 whatever the outcome.
            queue.addProperty("page_size", 10);
        }
    }
}
