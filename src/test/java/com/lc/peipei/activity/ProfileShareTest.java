/*
 * Checks that one tap on a share row in a profile's menu sends exactly one share. setUp saves
 * EShare's static QQ listener and puts a counting one in its place; tearDown restores the saved
 * one, so the listener does not leak into other tests. WeChat shares are counted from the SDK's
 * log lines reporting a refused signature check. The counts run across the whole test: two shares
 * from the member's own share menu, then three from another member's more menu.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.eshare.EShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a profile from its menu: to QQ through its SDK and to WeChat through the real open SDK,
 * which here (no WeChat app) refuses the request at its signature check. Each tap sends one share.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileShareTest {

    /**
     * The app's own QQ listener, kept so tearDown can put it back.
     */
    private IUiListener appListener;
    /**
     * Number of QQ shares that reported completion through the counting listener.
     */
    private int qqShares;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        appListener = EShare.qqShareListener;
        EShare.qqShareListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                qqShares++;
            }

            @Override
            public void onError(UiError e) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @After
    public void tearDown() {
        EShare.qqShareListener = appListener;
    }

    private static int weChatRequests() {
        int n = 0;
        // Counts only the log lines where a send request was refused at the signature check, one
        // for each WeChat share sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.contains("sendReq failed for wechat app signature check failed")) n++;
        }
        return n;
    }

    private static void tapShareItem(PersonalActivity activity, int menuId, int position) {
        // Lets pending layout and requests run before the menu action is fired through the
        // toolbar's menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(menuId, 0);
        AppRunner.idle(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View panel = activity.findViewById(R.id.outmost_container);
        RecyclerView items = (RecyclerView) panel.findViewById(R.id.recycler_view);
        // The row must be laid out, because findViewHolderForAdapterPosition returns null for rows
        // not yet bound. Its container view carries the click.
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
        AppRunner.idle(300);
        // Leaves a second for the share to reach the SDK or the listener before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eachTapSharesOnce() {
        String me = LiveBrowseTest.member("13523000001", "分享23", "0");
        String other = LiveBrowseTest.member("13523000002", "被分享23", "0");
        BaseApplication.basePreferences.setUserID(me);
        BaseApplication.basePreferences.setNICKNAME("分享23");
        BaseApplication.basePreferences.setAVATAR("");

        PersonalActivity mine = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", me));
        AppRunner.idle(1000);
        // On one's own profile the share menu lists WeChat friends at position 0 and QQ friends at
        // position 2.
        tapShareItem(mine, R.id.share, 0);
        assertEquals("微信好友 reaches the WeChat SDK once", 1, weChatRequests());
        tapShareItem(mine, R.id.share, 2);
        assertEquals("QQ好友", 1, qqShares);

        PersonalActivity theirs = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", other));
        AppRunner.idle(1000);
        tapShareItem(theirs, R.id.more, 0);
        // The extra idle lets the avatar load, since the WeChat count is checked only after it has
        // loaded.
        AppRunner.idle(1000);
        assertEquals("微信 on the relation panel, once the avatar (user/avatar, the default picture of a member with none) has loaded", 2, weChatRequests());
        tapShareItem(theirs, R.id.more, 2);
        assertEquals("QQ好友 on the relation panel", 2, qqShares);
        tapShareItem(theirs, R.id.more, 3);
        // The QQ count is cumulative: one from the own profile and two from this panel make 3.
        assertEquals("QQ空间 on the relation panel", 3, qqShares);
    }
}
