/*
 * Sign-in is driven through LoginActivity against the local server. A wrong password must give the
 * 密码错误 toast and leave 登录 clickable; the right password must show a captcha dialog, and closing
 * that dialog must re-enable the button. Passing the captcha must lead to NavigationActivity and
 * store the user id in the preferences and the IM login. The public static helpers let other tests
 * sign in the same way.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 2: sign-in with phone and password on LoginActivity, through the captcha, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Every test gets its own server and granted permissions.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void passwordSignInPassesTheCaptchaToTheMainScreen() {
        // The member is created with password 123456, so the first attempt, with 654321, is
        // refused.
        String id = member("13500120001", "123456").get("user_id").getAsString();

        LoginActivity login = confirm("13500120001", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.confirm).isClickable());

        type(login, R.id.password, "123456");
        login.findViewById(R.id.confirm).performClick();
        AlertDialog captcha = captcha();
        // Cancels the captcha rather than passing it, to check that the button comes back.
        captcha.cancel();
        AppRunner.idle(100);
        assertTrue("closing the captcha lets the user try again", login.findViewById(R.id.confirm).isClickable());

        // A second press shows the captcha again; passCaptcha presses its positive button and
        // waits up to 5000 for the next screen.
        login.findViewById(R.id.confirm).performClick();
        Intent next = passCaptcha(login);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, BaseApplication.basePreferences.getUserID());
        assertEquals(id, TIMManager.getInstance().getLoginUser());
    }

    /**
     * Writes the user straight into the server's store and returns its record, including user_id.
     */
    public static JsonObject member(String phone, String password) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", password);
        return AppRunner.server.users.create(fields);
    }

    /** Signs in on LoginActivity as a person would; the next screen, or null when the server refused. */
    public static Intent signIn(String phone, String password) {
        // A refusal shows a toast rather than a dialog, so when no alert dialog exists this gives
        // null without touching the captcha.
        LoginActivity login = confirm(phone, password);
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null : passCaptcha(login);
    }

    /** Opens LoginActivity, types phone and password and presses 登录, waiting for the server's answer. */
    static LoginActivity confirm(String phone, String password) {
        // Both records are cleared so that a dialog or toast from an earlier sign-in cannot end
        // the wait at once or be mistaken for this answer.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        final LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        type(login, R.id.phone_number, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.confirm).performClick();
        // The wait ends on whichever comes first: a captcha dialog when the password is accepted,
        // or any toast when it is refused.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.shownToastCount() > 0;
            }
        });
        return login;
    }

    /**
     * Waits until the latest alert dialog is showing, so a cancelled one does not count, then
     * fails if none appeared.
     */
    static AlertDialog captcha() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing();
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the captcha shows", dialog);
        return dialog;
    }

    static Intent passCaptcha(Activity login) {
        AlertDialog dialog = captcha();
        // Checks the button's label before pressing it.
        assertEquals("完成验证", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return AppRunner.nextScreen(login, 5000);
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        // Runs up to 100 rounds of idle(50). A condition that never holds does not fail here, so
        // callers assert afterwards; exceptions from the condition are rethrown unchecked.
        try {
            for (int i = 0; i < 100 && !condition.call(); i++) {
                AppRunner.idle(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
