package com.lc.peipei;

import android.content.Intent;

import com.lc.peipei.activity.LoginActivity;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's start from its launcher through BaseApplication, with and without a saved member. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    private Intent start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent next = AppRunner.nextScreen(AppRunner.launch(WelcomeActivity.class, launcher), 5000);
        assertNotNull(next);
        return next;
    }

    @Test
    public void withoutSavedMemberReachesSignIn() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void savedMemberSignsInAgainToTheMainScreen() {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", "13900000001");
        fields.put("password", "123456");
        String id = AppRunner.server.users.create(fields).get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        Intent next = start();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, BaseApplication.basePreferences.getUserID());
    }

    @Test
    public void rejectedAutoSignInClearsTheMember() {
        BaseApplication.basePreferences.setUserID("999999");
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("", BaseApplication.basePreferences.getUserID());
    }
}
