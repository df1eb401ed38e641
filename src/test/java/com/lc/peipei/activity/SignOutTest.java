/*
 * Robolectric tests that both ways of losing the session end on the sign-in screen.
 * signOutFromSettings confirms the sign-out dialog in settings. It then expects the stored user id
 * and the IM login user to be empty, and the navigation and settings screens to be finishing.
 * forcedOfflineShowsTheNoticeOnSignIn reaches the IM SDK's private status listener by reflection
 * and reports a forced offline. It expects the main screen to hand over to LoginActivity, which
 * must show the signed-in-elsewhere notice when launched with that intent.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: signing out from the settings, and the IM forcing the member offline, both end on the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void signOutFromSettings() {
        LoginTest.member("13500120051", "123456");
        // Returns the intent the sign-in screen starts after a successful sign-in;
        // NavigationActivity is launched with it.
        Intent main = LoginTest.signIn("13500120051", "123456");
        NavigationActivity navigation = AppRunner.launch(NavigationActivity.class, main);
        // Gives the main screen a second on the idle loop to finish its startup before settings is
        // opened on top.
        AppRunner.idle(1000);
        SettingsActivity settings = AppRunner.launch(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.exit_account).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sign-out only happens after the confirmation dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), AppRunner.nextScreen(settings, 1000).getComponent().getClassName());
        assertEquals("", BaseApplication.basePreferences.getUserID());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertTrue(navigation.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void forcedOfflineShowsTheNoticeOnSignIn() throws Exception {
        LoginTest.member("13500120052", "123456");
        NavigationActivity navigation = AppRunner.launch(NavigationActivity.class, LoginTest.signIn("13500120052", "123456"));
        AppRunner.idle(1000);
        // The IM SDK tells the status listener that this account signed in elsewhere.
        Field listener = ILiveLoginManager.class.getDeclaredField("statusListener");
        listener.setAccessible(true);
        ((ILiveLoginManager.TILVBStatusListener) listener.get(ILiveLoginManager.getInstance())).onForceOffline(8050, "kicked");

        // The main screen reacts to being forced offline by starting LoginActivity within 1000 ms
        // and finishing itself.
        Intent next = AppRunner.nextScreen(navigation, 1000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(navigation.isFinishing());
        // The notice is raised by the sign-in screen launched with that intent, so it is the
        // latest dialog after launch.
        AppRunner.launch(LoginActivity.class, next);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的帐号已在其它地方登陆,是否退出?",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }
}
