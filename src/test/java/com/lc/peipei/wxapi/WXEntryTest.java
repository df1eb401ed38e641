/*
 * These tests drive WeChat sign-in and WeChat binding. weChatReply lets the WeChat SDK's
 * MMessageActV2.send build the intent the WeChat app would return, captures the start of
 * WXEntryActivity it causes, and hands that intent to each test. The first test signs in with a
 * code the server does not yet know: it binds a new phone on ChangePhoneActivity, then replays the
 * same code after signing out and reaches NavigationActivity directly. The second test signs a
 * member in through preferences, starts binding from the account settings and lets a WeChat reply
 * complete it. setUp runs before each test, because both tests read members and sent codes from
 * AppRunner.server.
 */
package com.lc.peipei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.BindAccountActivity;
import com.lc.peipei.activity.BindDetailActivity;
import com.lc.peipei.activity.ChangePhoneActivity;
import com.lc.peipei.activity.LoginTest;
import com.lc.peipei.activity.NavigationActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: WeChat sign-in (a new member binds a phone first) and WeChat binding from the settings. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void weChatSignInBindsAPhoneThenSignsIn() {
        Activity entry = AppRunner.launch(WXEntryActivity.class, weChatReply("code-12-a"));
        Intent next = AppRunner.nextScreen(entry, 5000);
        // An unknown WeChat identity must lead to the phone-binding screen, not straight into the
        // app.
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());

        ChangePhoneActivity bind = AppRunner.launch(ChangePhoneActivity.class, next);
        // A member arriving from WeChat has no old number, so the old-number row must stay hidden.
        assertFalse(bind.findViewById(R.id.old_num).isShown());
        String phone = "13500120031";
        LoginTest.type(bind, R.id.new_num, phone);
        bind.findViewById(R.id.get_code).performClick();
        AppRunner.idle(500);
        // The code is read from the server's record of what it sent to this phone, so get_code
        // must be clicked and given time first.
        LoginTest.type(bind, R.id.code, AppRunner.server.users.sentCode(phone));
        LoginTest.type(bind, R.id.password, "wx1234");
        bind.findViewById(R.id.confirm).performClick();
        assertEquals(NavigationActivity.class.getName(), AppRunner.nextScreen(bind, 5000).getComponent().getClassName());
        JsonObject member = AppRunner.server.users.findBy("phone", phone);
        assertEquals(member.get("user_id").getAsString(), BaseApplication.basePreferences.getUserID());
        assertEquals("the newly bound number is saved", phone, BaseApplication.basePreferences.getPhone());
        // The member record now holds the WeChat key, which is what lets the replayed code below
        // sign in without a phone.
        assertTrue(member.get("open_key").getAsString().startsWith("wx:"));

        // Clearing the preferences signs the app out, so the second pass proves that the same code
        // alone signs in; the phone asserted after it must then come from the server.
        BaseApplication.basePreferences.clear();
        entry = AppRunner.launch(WXEntryActivity.class, weChatReply("code-12-a"));
        assertEquals(NavigationActivity.class.getName(), AppRunner.nextScreen(entry, 5000).getComponent().getClassName());
        assertEquals(phone, BaseApplication.basePreferences.getPhone());
    }

    @Test
    public void weChatBindingFromTheSettings() {
        JsonObject member = LoginTest.member("13500120032", "123456");
        // Setting the user id directly leaves the app signed in as this member without going
        // through the login screen.
        BaseApplication.basePreferences.setUserID(member.get("user_id").getAsString());
        BindAccountActivity account = AppRunner.launch(BindAccountActivity.class, new Intent());
        AppRunner.idle(500);
        account.findViewById(R.id.wx_layout).performClick();
        final BindDetailActivity detail = AppRunner.launch(BindDetailActivity.class, AppRunner.nextScreen(account, 1000));
        detail.findViewById(R.id.bind_btn).performClick();

        AppRunner.launch(WXEntryActivity.class, weChatReply("code-12-b"));
        // waitFor polls until the detail screen closes; the assertion after it turns a timeout
        // into a failure with a message.
        LoginTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        assertTrue("the bind screen closes after sundry/bindwx", detail.isFinishing());
        assertTrue(member.get("open_key").getAsString().startsWith("wx:"));
    }

    /** The intent the WeChat app sends back after the user allows the sign-in (SendAuth.Resp). */
    static Intent weChatReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "peipeilaile";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + BaseApplication.WX_APP_ID;
        args.bundle = bundle;
        // send starts the target activity as the SDK would; the shadow application records that
        // start instead of running it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // The SDK's intent handling accepts only intents that carry this token under wx_token_key,
        // so the reply would otherwise be ignored.
        return reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
