/*
 * Checks the My tab against the test server. A member is created with a nickname, diamonds and a
 * balance, then stored as the current user. NavigationActivity is switched to the tab, and its
 * header must show those values. Each entry is clicked in turn and must start its own screen, and
 * the balance entry must pass the balance on. The qualification entry must toast that none is
 * held. The online-service screen must list one row per item in the server data.
 */
package com.lc.peipei.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.AccountChargeActivity;
import com.lc.peipei.activity.BuildRoomActivity;
import com.lc.peipei.activity.HelpActivity;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.activity.OnlineServiceActivity;
import com.lc.peipei.activity.YHQActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab: user_info/get fills the header, each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void setUp() {
        // Both steps run before each test, so the server is up and permissions are granted before
        // any screen launches.
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void headerAndEntries() {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13500130401");
        fields.put("nickname", "我的十三");
        fields.put("diamonds", "120");
        fields.put("account", "35.50");
        JsonObject user = AppRunner.server.users.create(fields);
        // The id is stored before launch because the tab's header request is made for the stored
        // user. Set it after launch and the header belongs to someone else.
        BaseApplication.basePreferences.setUserID(user.get("user_id").getAsString());
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        activity.findViewById(R.id.my_fragment).performClick();
        AppRunner.idle(800);
        View my = null;
        // The tab's own root view is kept so the entries below are looked up inside the My
        // fragment rather than across the whole activity.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = f.getView();
        }
        List<String> texts = AppRunner.visibleTexts(activity);
        // The balance comes from the account field "35.50" and must appear with a currency sign
        // prefixed as "￥35.50". The diamonds appear as the bare number.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("我的十三", "120", "￥35.50", "创建广播聊天室")));

        // entries and screens are parallel arrays: the view at index i must start the activity at
        // index i. For example, index 3 pairs build_room with BuildRoomActivity, so reordering one
        // array means reordering the other.
        int[] entries = {R.id.help, R.id.online, R.id.yhq_layout, R.id.build_room, R.id.account_layout};
        Class<?>[] screens = {HelpActivity.class, OnlineServiceActivity.class, YHQActivity.class, BuildRoomActivity.class, AccountChargeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            my.findViewById(entries[i]).performClick();
            // Each click is followed by a wait of up to 1000 for the next started intent, so every
            // entry must start exactly one screen.
            Intent next = AppRunner.nextScreen(activity, 1000);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Index 4 is account_layout. Its intent must carry the balance unchanged, without the
            // currency sign, as the account extra.
            if (i == 4) assertEquals("35.50", next.getStringExtra("account"));
        }

        my.findViewById(R.id.join_setting).performClick();
        AppRunner.idle(500);
        // With no qualification on the created user, the entry only toasts rather than opening a
        // screen.
        assertEquals("您未开通任何资质", ShadowToast.getTextOfLatestToast());

        OnlineServiceActivity online = AppRunner.launch(OnlineServiceActivity.class, new Intent());
        AppRunner.idle(500);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) online.findViewById(R.id.service_list);
        // The list must hold exactly one item per element of the server data's online_service
        // array, so adding an item to the data changes the expected count.
        assertEquals(AppRunner.server.data().getAsJsonArray("online_service").size(), list.getAdapter().getItemCount());
    }
}
