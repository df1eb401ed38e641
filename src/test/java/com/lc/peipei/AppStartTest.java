/*
 * Each test starts WelcomeActivity from a launcher intent through AppRunner, pages through the
 * guide that a first start opens, and checks which screen the app goes on to. It also checks what
 * becomes of the member id saved in BaseApplication.basePreferences. setUp points the app at the
 * local servers and grants permissions before every test. The shared start() helper asserts that a
 * next screen was reached, so each test fails there if the app stays on the welcome screen.
 */
package com.lc.peipei;

import android.app.Dialog;
import android.content.Intent;

import com.lc.peipei.activity.LoginActivity;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.activity.WelcomeActivity;
import com.lc.peipei.checkdata_whole.DBOperate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's start from its launcher through BaseApplication, with and without a saved member. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // The servers are created once per sandbox and reused, but the address properties are set
        // again before each test.
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    /** A first start: the guide, then the screen the splash goes on to. */
    private Intent start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = AppRunner.launch(WelcomeActivity.class, launcher);
        // nextScreen must yield the guide intent here; throughGuide asserts that the intent names
        // GuideActivity.
        Intent next = AppRunner.throughGuide(welcome, AppRunner.nextScreen(welcome, 5000));
        assertNotNull(next);
        return next;
    }

    @Test
    public void withoutSavedMemberReachesSignIn() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstStart() {
        start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The second launch in the same test skips the guide and goes straight to sign-in.
        Intent next = AppRunner.nextScreen(AppRunner.launch(WelcomeActivity.class, launcher), 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedMemberSignsInAgainToTheMainScreen() {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13900000001");
        fields.put("password", "123456");
        // This registers a member on the server and saves its id, as an earlier sign-in would.
        String id = AppRunner.server.users.create(fields).get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        Intent next = start();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, BaseApplication.basePreferences.getUserID());

        // the main screen: no update offered for this version, the resource check done from the stand-in's pack
        NavigationActivity main = AppRunner.launch(NavigationActivity.class, next);
        // This waits up to 400 × 50 ms = 20 s for every shown dialog to close before checking that
        // none is still showing.
        for (int i = 0; i < 400 && ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing); i++) AppRunner.idle(50);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertTrue(new DBOperate(main).checkDataComplete());
    }

    @Test
    public void rejectedAutoSignInClearsTheMember() {
        // An id the test expects the server to refuse; after the refusal the saved id must be
        // empty.
        BaseApplication.basePreferences.setUserID("999999");
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("", BaseApplication.basePreferences.getUserID());
    }
}
