/*
 * A Robolectric test of resetting a password with an SMS code along two routes: from the sign-in
 * screen (LoginToForgetActivity) and from settings through ModifyPasswordActivity to
 * ForgetPasswordActivity. Each route types the phone, requests a code, reads that code back from
 * the server, waits for the second step and sets a new password. After each route, signing in with
 * the old password must fail and signing in with the new one must succeed. The settings route also
 * checks that two differing passwords are rejected with a toast. The closes helper waits for a
 * screen to finish and expects the "修改成功" toast.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.content.Intent;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 4: reset the password with an SMS code, from the sign-in screen and from settings (auth/seek). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void resetFromSignInAndFromSettings() throws Exception {
        String phone = "13500120021";
        // Creates the member with the first password and keeps the id for the settings route,
        // which needs a signed-in user.
        String id = LoginTest.member(phone, "old111").get("user_id").getAsString();

        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.forget_pass).performClick();
        LoginToForgetActivity forget = AppRunner.launch(LoginToForgetActivity.class, AppRunner.nextScreen(login, 1000));
        LoginTest.type(forget, R.id.phone_number, phone);
        forget.findViewById(R.id.get_code).performClick();
        AppRunner.idle(500);
        LoginTest.type(forget, R.id.code_edit, AppRunner.server.users.sentCode(phone));
        forget.findViewById(R.id.next).performClick();
        LoginTest.waitFor(RegisterTest.visible(forget, R.id.forget_2));
        // The latest toast is the failure message, so a rejected code shows the screen's own
        // message instead of a bare false.
        assertTrue(ShadowToast.getTextOfLatestToast(), RegisterTest.visible(forget, R.id.forget_2).call());
        LoginTest.type(forget, R.id.new_pass, "new222");
        forget.findViewById(R.id.next).performClick();
        closes(forget);

        // signIn returns null when the server refuses the password, so the first reset must have
        // replaced "old111".
        assertNull("the old password no longer signs in", LoginTest.signIn(phone, "old111"));
        assertNotNull(LoginTest.signIn(phone, "new222"));

        // Settings is opened as this member by storing the id, without going through the sign-in
        // screen.
        BaseApplication.basePreferences.setUserID(id);
        SettingsActivity settings = AppRunner.launch(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.edit_password).performClick();
        ModifyPasswordActivity modify = AppRunner.launch(ModifyPasswordActivity.class, AppRunner.nextScreen(settings, 1000));
        modify.findViewById(R.id.forget).performClick();
        ForgetPasswordActivity forget2 = AppRunner.launch(ForgetPasswordActivity.class, AppRunner.nextScreen(modify, 1000));
        LoginTest.type(forget2, R.id.forget_phone, phone);
        forget2.findViewById(R.id.get_code).performClick();
        AppRunner.idle(500);
        LoginTest.type(forget2, R.id.forget_code, AppRunner.server.users.sentCode(phone));
        forget2.findViewById(R.id.next).performClick();
        LoginTest.waitFor(RegisterTest.visible(forget2, R.id.second));
        assertTrue(ShadowToast.getTextOfLatestToast(), RegisterTest.visible(forget2, R.id.second).call());
        LoginTest.type(forget2, R.id.new_pass, "new333");
        LoginTest.type(forget2, R.id.new_pass2, "new334");
        forget2.findViewById(R.id.complete).performClick();
        // Mismatched entries are caught on the screen with a toast, and the screen stays open for
        // a second try.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        LoginTest.type(forget2, R.id.new_pass2, "new333");
        // Lets the corrected text settle on the idle loop before the second submit.
        AppRunner.idle(100);
        forget2.findViewById(R.id.complete).performClick();
        closes(forget2);

        // The second reset replaces the first, so "new222" must be refused and "new333" accepted.
        assertNull(LoginTest.signIn(phone, "new222"));
        assertNotNull(LoginTest.signIn(phone, "new333"));
    }

    /**
     * Waits until the screen finishes, then asserts it. The latest toast is the failure message,
     * so an error reply from the server is shown if the screen stayed open.
     */
    static void closes(final Activity activity) {
        LoginTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
