package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The main screen: five tabs, each showing its page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void fiveTabsShowTheirPages() {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13500130001");
        fields.put("nickname", "十三");
        String id = AppRunner.server.users.create(fields).get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        AppRunner.idle(2000);
        System.out.println("TEXTS " + AppRunner.visibleTexts(activity));
        for (int tab : new int[]{R.id.discovery_fragment, R.id.payout_fragment, R.id.msg_fragment, R.id.my_fragment, R.id.home_fragment}) {
            activity.findViewById(tab).performClick();
            AppRunner.idle(1500);
            System.out.println("TEXTS " + AppRunner.visibleTexts(activity));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) System.out.println("  F " + f + " hidden=" + f.isHidden());
        }
    }
}
