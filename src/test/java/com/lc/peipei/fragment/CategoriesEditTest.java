/*
 * Checks that adding a category in the home edit popup reaches the server and gives the home pager
 * one more page for it. A new member is created on the server and made current through the stored
 * user id, and the navigation screen opens with six pages. The popup is reached through private
 * fields read by reflection. Tapping the add key of a category not yet open and then closing the
 * popup should append its id to the member's categories. It should also bring a seventh page whose
 * fragment has that id and lists providers.
 */
package com.lc.peipei.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.popwindow.HomePopHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing the home categories (category/get, category/create): an added category gets its page. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesEditTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /**
     * Reads a private field declared on the given class c, which may be a supertype of o.
     * getDeclaredField does not search supertypes, so the class is passed in rather than taken
     * from o.
     */
    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void addedCategoryGetsItsPage() throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13500130601");
        JsonObject user = AppRunner.server.users.create(fields);
        BaseApplication.basePreferences.setUserID(user.get("user_id").getAsString());
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        AppRunner.idle(1000);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());

        // The edit button opens the popup held by HomeFragment's homePopHelper; if the fragment
        // manager lists more than one HomeFragment, the loop keeps the last.
        activity.findViewById(R.id.edit_classify).performClick();
        AppRunner.idle(300);
        HomeFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        HomePopHelper helper = (HomePopHelper) field(home, HomeFragment.class, "homePopHelper");
        PopupWindow pop = (PopupWindow) field(helper, HomePopHelper.class, "popWindow");
        assertTrue(pop.isShowing());
        RecyclerView groups = (RecyclerView) pop.getContentView().findViewById(R.id.not_open_list);
        // The first group in the not-open list holds an inner list of its own. Position 1 in it is
        // the entry whose width and label are checked before its image is tapped.
        RecyclerView games = (RecyclerView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.not_list);
        // 游戏's children not yet open: 英雄联盟, 绝地求生
        assertTrue("a category has a width to tap", games.findViewHolderForAdapterPosition(1).itemView.getWidth() > 0);
        assertEquals("the add key reads 添加", "添加", ((android.widget.TextView) games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_word)).getText().toString());
        games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_img).performClick();
        AppRunner.idle(300);
        // The popup is closed and the screen idles before the server is checked: the stored
        // categories must end as 11,21,31,13, with 13 last, and the pager must have seven pages.
        pop.getContentView().findViewById(R.id.close).performClick();
        AppRunner.idle(1000);

        assertEquals("11,21,31,13", user.get("categories").getAsString());
        assertEquals(7, pager.getAdapter().getCount());
        // Index 6 is the seventh page. The pager can keep several ElseFragments alive, so the
        // wanted one is the one with a view and the category_id argument 13.
        pager.setCurrentItem(6, false);
        AppRunner.idle(1000);
        ElseFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ElseFragment && f.getView() != null && "13".equals(f.getArguments().getString("category_id"))) page = (ElseFragment) f;
        }
        assertTrue("the page of 绝地求生 lists its providers", page != null && page.adapter.getItemCount() >= 2);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
    }
}
