/*
 * Tests of the app's main screen, run under Robolectric against the server that AppRunner starts
 * before each test. Each test creates a new user on that server through signIn, which only stores
 * the id in the app's preferences, so the activity opens as that user. It then launches
 * NavigationActivity, runs the looper for a while and checks fragments, view backgrounds, the
 * latest dialog and the services that were started. The version test changes the server's shared
 * version data and puts it back in a finally block. until and signIn are public statics, and
 * NearlyPersonTest reuses signIn.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.fragment.DiscoveryFragment;
import com.lc.peipei.fragment.HomeFragment;
import com.lc.peipei.fragment.MyFragment;
import com.lc.peipei.fragment.PayoutFragment;
import com.mivinia.tim.fragment.ConversationFragment;
import com.zcx.helper.service.UpdataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: five tabs each showing its page, and the version check with the update download. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the server up and permissions granted
        // before any screen opens.
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Runs at most 100 rounds of 50 ms, so about 5 s. It returns quietly even when the
        // condition never holds, so the caller must assert the result itself.
        for (int i = 0; i < 100 && !condition.call(); i++) AppRunner.idle(50);
    }

    public static String signIn(String phone, String nickname) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", "123456");
        fields.put("nickname", nickname);
        // The server's user store returns the new record; its user_id is what the app keeps as the
        // current user in basePreferences.
        String id = AppRunner.server.users.create(fields).get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        return id;
    }

    /** Whether the nearest background behind the view is a solid colour dark enough for white titles. */
    static boolean onColour(android.view.View view) {
        // Climbs the parent chain and stops when a parent is not a View, such as the root that
        // holds the window.
        for (android.view.View v = view; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            // Only the nearest view that has any background decides. A drawable that is not a
            // plain colour gives false, and so does a light colour: black has luminance 0 and
            // passes, white has 1 and fails.
            if (v.getBackground() != null) {
                return v.getBackground() instanceof android.graphics.drawable.ColorDrawable
                        && android.graphics.Color.luminance(((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor()) < 0.5f;
            }
        }
        // No view up to the root has a background.
        return false;
    }

    private static Class<?> shown(NavigationActivity activity) {
        Class<?> shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Counts only fragments placed in main_content and not hidden. A second match trips
            // the assert, because shown is already set.
            if (f.getId() == R.id.main_content && !f.isHidden()) {
                assertEquals("one page at a time", null, shown);
                shown = f.getClass();
            }
        }
        // Null when no page in main_content is visible.
        return shown;
    }

    @Test
    public void fiveTabsShowTheirPages() {
        signIn("13500130001", "十三");
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        // Gives the home page a second to load its lists from the server before its texts are
        // checked.
        AppRunner.idle(1000);
        assertEquals(HomeFragment.class, shown(activity));
        assertTrue(AppRunner.visibleTexts(activity).containsAll(java.util.Arrays.asList("可能喜欢", "热门", "附近", "王者荣耀")));
        assertTrue("the white tab titles stand on a colour", onColour(activity.findViewById(R.id.magic_indicator)) && onColour(activity.findViewById(R.id.image_search)));

        // Parallel to pages, index by index. The run ends on the home tab so the last check shows
        // that returning home keeps its content.
        int[] tabs = {R.id.discovery_fragment, R.id.payout_fragment, R.id.msg_fragment, R.id.my_fragment, R.id.home_fragment};
        Class<?>[] pages = {DiscoveryFragment.class, PayoutFragment.class, ConversationFragment.class, MyFragment.class, HomeFragment.class};
        // Results are gathered first and compared once, so a failure shows the whole sequence of
        // pages.
        Class<?>[] seen = new Class<?>[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            AppRunner.idle(300);
            seen[i] = shown(activity);
        }
        assertArrayEquals(pages, seen);
        assertTrue(AppRunner.visibleTexts(activity).contains("王者荣耀"));
    }

    @Test
    public void newerVersionOffersTheUpdateDownload() throws Exception {
        signIn("13500130002", "十三乙");
        // A version code of 99 on the server makes the app's version check offer an update.
        AppRunner.server.data().getAsJsonObject("version").addProperty("code", 99);
        byte[] apk = "apk-13".getBytes("UTF-8");
        // The server serves these few known bytes as the apk, so the downloaded file can be
        // compared byte for byte.
        AppRunner.server.putFile("apk/peipei.apk", apk, null);
        try {
            AppRunner.launch(NavigationActivity.class, new Intent());
            AppRunner.idle(1000);
            // Takes the most recent dialog as the update prompt, since launch is the only thing
            // that shows one here.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRunner.idle(200);
            Intent service;
            // Drains the queue of started services until it reaches UpdataService, skipping any
            // started earlier; null means the queue ran out.
            do {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (service != null && !service.getComponent().getClassName().equals(UpdataService.class.getName()));
            assertNotNull("立即更新 starts the update service", service);
            // Robolectric does not run a started service by itself, so the service is built and
            // created with the captured intent.
            UpdataService updata = Robolectric.buildService(UpdataService.class, service).create().get();
            File file = new File(updata.getExternalFilesDir(null), "pei_pei_lai_le.apk");
            // Polls up to 5 s until the file has at least as many bytes as were served.
            for (int i = 0; i < 100 && file.length() < apk.length; i++) AppRunner.idle(50);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            // Restores code 1 whatever the outcome, so later tests do not see an update.
            AppRunner.server.data().getAsJsonObject("version").addProperty("code", 1);
        }
    }
}
