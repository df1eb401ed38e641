/*
 * Drives the account settings end to end against the test server. A member is created and signed
 * in, then changes the bound phone through the settings, bind-account, bind-detail and
 * change-phone screens. Each screen is launched from the intent the one before it started, so the
 * clicks must keep this order. The password is changed next, with a wrong old password tried
 * first. The results are checked in the saved preferences, in the server's user store and by a
 * final sign-in.
 */
package com.lc.peipei.activity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 6: from the settings, change the bound phone (auth/changePhone) and the password (auth/mod). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void changePhoneThenPassword() {
        // The two numbers differ only in the last digit, so the masked text 135****0041 checked
        // below can only be the old one: its first three and last four digits.
        String oldPhone = "13500120041";
        String newPhone = "13500120042";
        // The member is created and signed in first, and the non-null sign-in result confirms that
        // the account exists with this password before any settings screen opens.
        LoginTest.member(oldPhone, "pass111");
        assertNotNull(LoginTest.signIn(oldPhone, "pass111"));

        SettingsActivity settings = AppRunner.launch(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.bind_account).performClick();
        BindAccountActivity account = AppRunner.launch(BindAccountActivity.class, AppRunner.nextScreen(settings, 1000));
        AppRunner.idle(500);
        assertTrue(AppRunner.visibleTexts(account).contains("135****0041"));
        account.findViewById(R.id.phone_layout).performClick();
        BindDetailActivity detail = AppRunner.launch(BindDetailActivity.class, AppRunner.nextScreen(account, 1000));
        detail.findViewById(R.id.bind_layout).performClick();
        final ChangePhoneActivity change = AppRunner.launch(ChangePhoneActivity.class, AppRunner.nextScreen(detail, 1000));
        assertTrue(AppRunner.visibleTexts(change).contains("修改绑定手机"));
        LoginTest.type(change, R.id.new_num, newPhone);
        change.findViewById(R.id.get_code).performClick();
        AppRunner.idle(500);
        // The verification code is read back from the server's user store for the new number, so
        // this works only once the get_code click has reached the server.
        LoginTest.type(change, R.id.code, AppRunner.server.users.sentCode(newPhone));
        // The current password is typed alongside the code.
        LoginTest.type(change, R.id.password, "pass111");
        change.findViewById(R.id.confirm).performClick();
        // Confirming does not close the screen at once, so the test polls until the screen is
        // finishing before it checks anything.
        LoginTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        // The new phone is checked in two places: the locally saved preferences and the server's
        // store, looked up by the new number.
        assertTrue("the screen closes after the change", change.isFinishing());
        assertEquals(newPhone, BaseApplication.basePreferences.getPhone());
        assertNotNull(AppRunner.server.users.findBy("phone", newPhone));

        settings.findViewById(R.id.edit_password).performClick();
        final ModifyPasswordActivity modify = AppRunner.launch(ModifyPasswordActivity.class, AppRunner.nextScreen(settings, 1000));
        // A wrong old password comes first: the screen must stay open and show the error toast.
        LoginTest.type(modify, R.id.old_password, "wrong11");
        LoginTest.type(modify, R.id.new_password, "pass222");
        LoginTest.type(modify, R.id.new_password2, "pass222");
        modify.findViewById(R.id.confirm).performClick();
        AppRunner.idle(500);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // Only the old password is retyped; both new-password fields still hold pass222 from the
        // failed attempt.
        LoginTest.type(modify, R.id.old_password, "pass111");
        modify.findViewById(R.id.confirm).performClick();
        LoginTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Signing in with the new phone and the new password confirms both changes on the server
        // together.
        assertNotNull(LoginTest.signIn(newPhone, "pass222"));
    }
}
