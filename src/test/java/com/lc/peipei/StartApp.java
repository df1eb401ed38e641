package com.lc.peipei;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.lc.peipei.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the stand-in server, then WelcomeActivity through BaseApplication,
 * printing what each screen shows and the screen it goes on to. With -Dstart.signedIn=true a
 * member registered on the stand-in server is saved as signed in first, as an earlier sign-in
 * leaves it. The device stands in 北京市 (DeviceGeocoder).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // the device's position and its geocoder's places, as a phone gives them
        DeviceGeocoder.place(39.91, 116.40, DeviceGeocoder.address("北京市", "东城区", "王府井", 39.914, 116.405));
        if (Boolean.getBoolean("start.signedIn")) {
            java.util.Map<String, String> fields = new java.util.HashMap<>();
            fields.put("phone", "13900000000");
            fields.put("password", "123456");
            fields.put("nickname", "陪陪用户");
            BaseApplication.basePreferences.setUserID(AppRunner.server.users.create(fields).get("user_id").getAsString());
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> screen = WelcomeActivity.class;
        for (int i = 0; i < 3 && screen != null; i++) {
            Activity activity = AppRunner.launch(screen, intent);
            System.out.println("== Screen: " + screen.getSimpleName());
            for (String text : AppRunner.visibleTexts(activity)) System.out.println("   " + text);
            intent = AppRunner.nextScreen(activity, 5000);
            if (intent != null && intent.getComponent().getClassName().endsWith(".GuideActivity")) {
                System.out.println("== Guide (first start), paged through to its end, then back");
                intent = AppRunner.throughGuide(activity, intent);
            }
            ComponentName next = intent == null ? null : intent.getComponent();
            System.out.println("== Goes on to: " + (next == null ? "(stays)" : next.getShortClassName()));
            screen = next == null ? null : Class.forName(next.getClassName()).asSubclass(Activity.class);
        }
    }
}
