/*
 * A Robolectric test of registration from the sign-in screen. The phone number and SMS code come
 * first, with the code read back from the server's user store. Then comes the password step, with
 * a check that the back button restores its title and button. Last is the profile step: the avatar
 * arrives as a faked crop result holding a real PNG, the nickname is typed, and the sex is picked
 * in a dialog. The test then checks the server's member record, downloads the stored avatar to
 * compare its bytes with the PNG, and signs in. It also provides visible, a polling condition that
 * other tests reuse.
 */
package com.lc.peipei.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: register in three steps from the sign-in screen, the avatar uploaded, then sign in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // Reports external storage as mounted for each test, so the avatar path on the profile
        // step finds storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void registerInThreeStepsThenSignIn() throws Exception {
        String phone = "13500120011";
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.phone_register).performClick();
        // The register screen is launched with the intent the sign-in screen started within 1000
        // ms of the click.
        final RegisterActivity register = AppRunner.launch(RegisterActivity.class, AppRunner.nextScreen(login, 1000));

        LoginTest.type(register, R.id.phone_number, phone);
        register.findViewById(R.id.get_code).performClick();
        AppRunner.idle(500);
        // sentCode returns what the server sent to this phone. It needs the get_code click and the
        // idle before it, otherwise no code has been sent yet.
        LoginTest.type(register, R.id.authcode, AppRunner.server.users.sentCode(phone));
        register.findViewById(R.id.next).performClick();
        // Passing the code check shows step_2; waitFor polls the visibility until then.
        LoginTest.waitFor(visible(register, R.id.step_2));
        assertTrue(AppRunner.visibleTexts(register).contains("设置密码(2/3)"));

        LoginTest.type(register, R.id.password, "abc123");
        register.findViewById(R.id.next).performClick();
        assertTrue(AppRunner.visibleTexts(register).contains("完善信息(3/3)"));
        // Back from the last step shows the password step's own title and button again.
        register.findViewById(R.id.left_container).performClick();
        java.util.List<String> back = AppRunner.visibleTexts(register);
        assertTrue(back.toString(), back.contains("设置密码(2/3)") && back.contains("下一步"));
        register.findViewById(R.id.next).performClick();
        assertTrue(AppRunner.visibleTexts(register).contains("完善信息(3/3)"));

        register.findViewById(R.id.set_avatar).performClick();
        // Tapping the avatar starts an activity for result. Its intent is kept so the result can
        // be routed back to the same request.
        Intent picker = shadowOf(register).getNextStartedActivityForResult().intent;
        File avatar = new File(register.getCacheDir(), "avatar.png");
        // Writes a 64×64 PNG into the cache directory and keeps its exact bytes to compare with
        // the uploaded file.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", avatar);
        byte[] picture = Files.readAllBytes(avatar.toPath());
        // Delivers the crop result with the code the screen checks and the file path in the
        // CropImageUri extra, as the cropper would.
        shadowOf(register).receiveResult(picker, 4001, new Intent().putExtra("CropImageUri", avatar.getPath()));
        LoginTest.type(register, R.id.nickname, "小注册");
        AppRunner.idle(100);
        register.findViewById(R.id.chose_sex).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        // Choosing "女" in the dialog is stored by the server as sex "2", which the check below
        // expects.
        Jobs.clickText(sex.getWindow().getDecorView(), "女");

        register.findViewById(R.id.next).performClick();
        // The register screen finishes itself after a successful submit, so waiting for
        // isFinishing marks the end of the request.
        LoginTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });
        assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
        JsonObject member = AppRunner.server.users.findBy("phone", phone);
        assertEquals("小注册", member.get("nickname").getAsString());
        assertEquals("2", member.get("sex").getAsString());
        // Only the path of the stored avatar URL is kept and looked up under the server's "files"
        // route. This tolerates a host in the URL that differs from the test server's address.
        String path = new URL(member.get("avatar").getAsString()).getPath();
        try (InputStream in = new URL(AppRunner.server.url("files" + path)).openStream()) {
            assertArrayEquals("the avatar reached the file store", picture, readAll(in));
        }

        // signIn returns the intent started after signing in, or null when the server refuses.
        // Here it must lead to NavigationActivity.
        Intent next = LoginTest.signIn(phone, "abc123");
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Copies the stream into memory in 4096-byte chunks. The loop ends when read returns -1 at end
     * of stream, and would also end on a zero-length read.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Builds a condition for LoginTest.waitFor that reads the view's visibility each time it is
     * polled. The id must exist in the activity's layout; otherwise call() throws a
     * NullPointerException.
     */
    static Callable<Boolean> visible(final android.app.Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
