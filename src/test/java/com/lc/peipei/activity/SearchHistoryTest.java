/*
 * A Robolectric test of SearchActivity. It signs in, creates a member whose nickname contains the
 * search term and who has one post, and submits the term through the keyboard's search action.
 * Three result tabs are then checked: people lists exactly that member in a row fully inside the
 * window, family shows the "无搜索结果" toast, and trends shows the member's post. Launching the screen
 * again must show the saved term as the only history entry, and clearing the history empties the
 * list.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search (search/home) from the keyboard's search action, its history, and the tabs searching again. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void searchKeepsHistoryAndTabsSearchAgain() throws Exception {
        MainScreenTest.signIn("13500130201", "寻人者");
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13500130202");
        fields.put("nickname", "十三号星");
        // The searched-for member is created straight in the server's store; it never signs in.
        String star = AppRunner.server.users.create(fields).get("user_id").getAsString();
        // Gives the member one post for the trends tab to find.
        Jobs.post("dynamic/set", "user_id", star, "content", "十三号星的第一条动态");

        SearchActivity activity = AppRunner.launch(SearchActivity.class, new Intent());
        activity.searchEdit.setText("十三号");
        // Sending IME_ACTION_SEARCH to the edit box is what submits the search; setting the text
        // alone does not.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchActivity searching = activity;
        MainScreenTest.until(() -> searching.searchLater.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.searchLater.getVisibility());
        // Exactly one person matches "十三号", the member created above, and not the signed-in
        // searcher.
        assertEquals(1, activity.personAdapter.getItemCount());
        assertEquals("十三号星", activity.personAdapter.get(0).nickname);
        ViewGroup results = (ViewGroup) activity.searchPager.findViewById(R.id.recycler_view);
        // Waits until the people tab's list has a row, then checks the row lies fully inside the
        // window, not clipped.
        MainScreenTest.until(() -> results.getChildCount() > 0);
        assertTrue("a result row is laid out inside the window", ScreenKit.inWindow(results.getChildAt(0)));

        activity.searchPager.setCurrentItem(1);
        // Switching to the family tab searches again, and an empty result is reported only through
        // a toast.
        MainScreenTest.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no family is named so", "无搜索结果", ShadowToast.getTextOfLatestToast());
        activity.searchPager.setCurrentItem(2);
        MainScreenTest.until(() -> searching.trendsAdapter.getItemCount() > 0);
        assertEquals("十三号星的第一条动态", activity.trendsAdapter.get(0).content);

        // A fresh screen reads its history from the preferences, so the earlier search must have
        // been stored there as the only entry.
        activity = AppRunner.launch(SearchActivity.class, new Intent());
        assertEquals(1, activity.historyList.getAdapter().getItemCount());
        assertEquals("十三号", BaseApplication.basePreferences.getHistory().iterator().next());
        activity.clearHistory.performClick();
        // Clearing is applied on the idle loop before the adapter count drops to zero.
        AppRunner.idle(100);
        assertEquals(0, activity.historyList.getAdapter().getItemCount());
    }
}
