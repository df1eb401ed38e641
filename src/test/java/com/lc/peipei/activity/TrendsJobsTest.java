/*
 * Drives the trends screens under Robolectric against the test server AppRunner starts before each
 * test. Static helpers post forms straight to the web API to seed members, trends, likes and
 * comments, and to read back what the server stored. The screens are then launched and tapped as a
 * user would. Each test checks both the screen and the server's own answer, so a like, gift, post
 * or delete has to reach the server and also show on screen. rowWith and scan find a list row by
 * its text by scrolling through every adapter position, retrying while answers arrive. Members and
 * sign-in come from ProfileJobsTest's shared helpers.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static com.lc.peipei.activity.ProfileJobsTest.click;
import static com.lc.peipei.activity.ProfileJobsTest.crop;
import static com.lc.peipei.activity.ProfileJobsTest.dialogView;
import static com.lc.peipei.activity.ProfileJobsTest.frame;
import static com.lc.peipei.activity.ProfileJobsTest.imageFile;
import static com.lc.peipei.activity.ProfileJobsTest.member;
import static com.lc.peipei.activity.ProfileJobsTest.signIn;
import static com.lc.peipei.activity.ProfileJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trends: the feed, likes, gifts, posting, the detail and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class TrendsJobsTest {

    @Before
    public void setUp() {
        // Each test starts the test server, grants permissions and enables taps before it launches
        // any screen, since the screens call the server as they load.
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.enableTaps();
    }

    @After
    public void tearDown() {
        // Idles briefly after each test so that work queued by the last step has a chance to run
        // before the next test starts.
        AppRunner.idle(100);
    }

    /** Posts a form to the web API as another client would; returns the answer. */
    static JsonObject post(String inlet, String... kv) {
        // kv holds name, value, name, value, and so on; an odd count reads past the end of the
        // array at kv[i + 1]. Values are URL-encoded but names are not: post("x", "a", "1", "b",
        // "c d") sends "a=1&b=c+d".
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The inlet is a path under index.php/interfaces/ on the test server, such as
            // "dynamic/get".
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.url("index.php/interfaces/" + inlet)).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Try-with-resources closes the request body before the answer is read, which
            // completes the request.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // The whole answer must be one JSON object, or Gson throws. An error status makes
            // getInputStream throw an IOException, which becomes the IllegalStateException below.
            return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Requires code "200" from dynamic/set. It then takes the first row of that author's first
     * page as the new trend, which holds only if the server lists the author's newest trend first.
     */
    static String trend(String userId, String content) {
        assertEquals("200", post("dynamic/set", "user_id", userId, "content", content).get("code").getAsString());
        JsonArray rows = post("dynamic/get", "service_id", userId, "page", "1", "user_id", userId)
                .getAsJsonObject("data").getAsJsonArray("data");
        return rows.get(0).getAsJsonObject().get("id").getAsString();
    }

    static JsonObject details(String id, String viewer) {
        // Gives only the answer's data object, so a caller reading like_total or gift_total sees
        // the server's current totals as that viewer.
        return post("dynamic/details", "dynamic_id", id, "user_id", viewer).getAsJsonObject("data");
    }

    @SuppressWarnings("unchecked")
    static RecyclerView tabList(TrendsHomeActivity home, int tab) {
        try {
            // recyclerViewList is a private field of the home screen that holds one list per tab,
            // in tab order. Reflection reads it, and tab 0 is the first title.
            java.lang.reflect.Field f = TrendsHomeActivity.class.getDeclaredField("recyclerViewList");
            f.setAccessible(true);
            return ((java.util.List<RecyclerView>) f.get(home)).get(tab);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean shows(RecyclerView list, String text) {
        return rowWith(list, text) != null;
    }

    /** The row of the list that shows that text, scrolled to. */
    static View rowWith(RecyclerView list, String text) {
        // Up to 20 scans with a 100 ms idle between them, so a row that arrives late still counts.
        // After the last try the result is null, and shows then gives false.
        for (int tries = 0; tries < 20; tries++) {
            View row = scan(list, text);
            if (row != null) return row;
            AppRunner.idle(100);
        }
        return null;
    }

    private static View scan(RecyclerView list, String text) {
        // Runs a frame first so that an answer that has arrived is laid out before the adapter is
        // read. A list without an adapter is scanned as empty.
        frame();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Only bound children exist, so each position is scrolled to and framed before the
            // children are searched. The row that is returned is the matching child view, not its
            // position.
            list.scrollToPosition(i);
            frame();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (ProfileJobsTest.find(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** How many trends dynamic/get gives over all its pages. */
    static int count(String... kv) {
        // Pages through dynamic/get from page 1 and stops at the first empty page. The loop has no
        // other exit, so it ends only when the server returns an empty page.
        int n = 0;
        for (int page = 1; ; page++) {
            // Appends the page pair to a copy of the caller's arguments: ("user_id", "7") becomes
            // ("user_id", "7", "page", "1"), then page "2", and so on.
            String[] args = java.util.Arrays.copyOf(kv, kv.length + 2);
            args[kv.length] = "page";
            args[kv.length + 1] = String.valueOf(page);
            JsonArray rows = post("dynamic/get", args).getAsJsonObject("data").getAsJsonArray("data");
            if (rows.size() == 0) return n;
            n += rows.size();
        }
    }

    @Test
    public void feedTabsAndPaging() {
        String followed = member("nickname", "被关注者").get("user_id").getAsString();
        String stranger = member("nickname", "路人").get("user_id").getAsString();
        String myId = signIn(member());
        // The signed-in member follows only one author, so the third tab should hold that author's
        // single trend.
        post("user_relation/addAttention", "user_id", myId, "attention_id", followed);
        trend(followed, "关注的人发的动态");
        // Twelve trends from a stranger plus one from the followed author give at least 13 rows,
        // more than one 10-row page.
        for (int i = 0; i < 12; i++) {
            trend(stranger, "路人动态" + i);
        }

        // The server-side total for the first tab caps each paging check, so the test holds
        // however many trends the server already had.
        int all = count("user_id", myId, "latitude", "", "longitude", "");
        TrendsHomeActivity home = AppRunner.launch(TrendsHomeActivity.class, new Intent());
        AppRunner.idle(800);
        LinearLayout titles = ((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.magic_indicator)).getNavigator()).getTitleContainer();
        // The first tab shows one 10-row page when it opens.
        assertEquals(10, tabList(home, 0).getAdapter().getItemCount());
        home.onPullUpToRefresh();
        AppRunner.idle(800);
        // One pull-up adds a second page. With exactly 13 trends in total, the check expects
        // min(20, 13) = 13 rows.
        assertEquals(Math.min(20, all), tabList(home, 0).getAdapter().getItemCount());

        // Title index 2 is the third tab. Opening it must load that tab's own list without
        // touching the rows already loaded in the first tab.
        titles.getChildAt(2).performClick();
        AppRunner.idle(800);
        RecyclerView following = tabList(home, 2);
        assertNotNull("the following tab loads its own page", following.getAdapter());
        assertEquals(1, following.getAdapter().getItemCount());
        assertTrue(shows(following, "关注的人发的动态"));
        assertEquals(Math.min(20, all), tabList(home, 0).getAdapter().getItemCount());

        // The second tab starts from its own first page. Back on the first tab, another pull-up
        // brings a third page there while the second tab stays at 10 rows, so each tab keeps its
        // own page count.
        titles.getChildAt(1).performClick();
        AppRunner.idle(800);
        assertEquals(10, tabList(home, 1).getAdapter().getItemCount());
        titles.getChildAt(0).performClick();
        AppRunner.idle(300);
        home.onPullUpToRefresh();
        AppRunner.idle(500);
        assertEquals(Math.min(30, all), tabList(home, 0).getAdapter().getItemCount());
        assertEquals(10, tabList(home, 1).getAdapter().getItemCount());
    }

    @Test
    public void likeInFeedAndDetail() {
        String author = member("nickname", "点赞作者").get("user_id").getAsString();
        String id = trend(author, "给我点个赞");
        String myId = signIn(member());
        TrendsHomeActivity home = AppRunner.launch(TrendsHomeActivity.class, new Intent());
        AppRunner.idle(800);
        home.findViewById(R.id.magic_indicator);
        ((LinearLayout) ((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.magic_indicator)).getNavigator())
                .getTitleContainer()).getChildAt(1).performClick();
        AppRunner.idle(800);
        // The new trend is found in the second tab by its content and then liked from the feed
        // row.
        View row = rowWith(tabList(home, 1), "给我点个赞");
        assertNotNull(row);
        row.findViewById(R.id.item_trends_zan).performClick();
        AppRunner.idle(600);
        // The row's count and its icon change after one tap, and the server's like_total agrees
        // with the row.
        assertEquals("1", ((TextView) row.findViewById(R.id.zan_text)).getText().toString());
        View zan = row.findViewById(R.id.item_trends_zan);
        assertTrue("the like key shows 赞 and its count", ScreenKit.find(zan, "赞") != null && ScreenKit.find(zan, "1") != null);
        assertEquals("the row is as wide as the list", tabList(home, 1).getWidth(), row.getWidth());
        // The comment key and the detail key share a top edge only if the row's action keys lie on
        // one line.
        assertEquals("评论, 赞, 礼物 and 详情 stand in one line", row.findViewById(R.id.item_dynamic_comment).getTop(), row.findViewById(R.id.goto_detail).getTop());
        assertEquals(R.mipmap.dy_zan2, shadowOf(((ImageView) row.findViewById(R.id.zan_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(1, details(id, myId).get("like_total").getAsInt());

        // The detail screen opens on the same trend and must show the count and icon the feed
        // showed.
        DynamicDetailActivity detail = AppRunner.launch(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", id));
        AppRunner.idle(600);
        assertEquals("1", ((TextView) detail.findViewById(R.id.zan_text)).getText().toString());
        assertEquals(R.mipmap.dy_zan2, shadowOf(((ImageView) detail.findViewById(R.id.zan_img)).getDrawable()).getCreatedFromResId());
        // A second like from the same member must raise the total to 2 rather than undo the first,
        // both on screen and on the server.
        detail.findViewById(R.id.zan).performClick();
        AppRunner.idle(600);
        assertEquals("2", ((TextView) detail.findViewById(R.id.zan_text)).getText().toString());
        assertEquals(2, details(id, myId).get("like_total").getAsInt());
    }

    @Test
    public void tipAGift() {
        String author = member("nickname", "收礼作者").get("user_id").getAsString();
        String id = trend(author, "送我礼物");
        // A member with no diamonds picks the first gift and confirms. The shortage toast appears,
        // and the charge key opens the diamond charge screen.
        signIn(member("diamonds", "0"));
        DynamicDetailActivity poor = AppRunner.launch(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", id));
        AppRunner.idle(600);
        poor.findViewById(R.id.gift).performClick();
        AppRunner.idle(600);
        View dialog = dialogView();
        frame();
        RecyclerView gifts = (RecyclerView) dialog.findViewById(R.id.gift_list);
        gifts.getChildAt(0).findViewById(R.id.gift_layout).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        AppRunner.idle(300);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("钻石数量不足"));
        dialog.findViewById(R.id.go_charge).performClick();
        assertEquals(DiamondChargeActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());

        // A second member signs in with 100 diamonds, and the gift panel shows that balance before
        // the gift is sent.
        String richId = signIn(member("diamonds", "100"));
        DynamicDetailActivity detail = AppRunner.launch(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", id));
        AppRunner.idle(600);
        detail.findViewById(R.id.gift).performClick();
        AppRunner.idle(600);
        dialog = dialogView();
        frame();
        assertEquals("100", ((TextView) dialog.findViewById(R.id.have_diamond)).getText().toString());
        ((RecyclerView) dialog.findViewById(R.id.gift_list)).getChildAt(0).findViewById(R.id.gift_layout).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        AppRunner.idle(800);
        assertEquals("1", ((TextView) detail.findViewById(R.id.gift_text)).getText().toString());
        assertEquals(1, details(id, richId).get("gift_total").getAsInt());
        // Only a drop in balance is checked, not the exact gift price.
        assertTrue(AppRunner.server.users.find(richId).get("diamonds").getAsDouble() < 100);
    }

    @Test
    public void giftConfirmedBeforeTheGiftsArriveAsksForAGift() {
        String author = member("nickname", "早送礼作者").get("user_id").getAsString();
        String id = trend(author, "礼物还没来");
        signIn(member("diamonds", "100"));
        DynamicDetailActivity detail = AppRunner.launch(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", id));
        AppRunner.idle(600);
        detail.findViewById(R.id.gift).performClick();   // the panel shows; its gift list is not answered yet
        View dialog = dialogView();
        AppRunner.enableTaps();
        // Confirming with no gift chosen, and no gift list loaded yet, must ask the member to pick
        // a gift rather than send anything.
        dialog.findViewById(R.id.confirm).performClick();
        AppRunner.idle(300);
        assertEquals("请选择您想要送的礼物~", ShadowToast.getTextOfLatestToast());
    }

    /** The WeChat app, as the open SDK checks it: its package with WeChat's signature. */
    static void weChatInstalled() {
        try {
            // Reads the open SDK's private static signature constant by reflection. A package with
            // that name and signature is then installed in Robolectric's package manager so that
            // the SDK's install check finds it.
            java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            sig.setAccessible(true);
            android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) sig.get(null))};
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void postATrend() {
        String myId = signIn(member("nickname", "发帖人"));
        // Publishing with empty text shows the prompt toast and must store nothing, as the
        // server's empty first page confirms.
        WriteTrendsActivity empty = AppRunner.launch(WriteTrendsActivity.class, new Intent().putExtra("CropImageUri", imageFile("pic")));
        empty.publish();
        AppRunner.idle(500);
        assertEquals("请输入这一刻的念想...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post("dynamic/get", "service_id", myId, "page", "1", "user_id", myId)
                .getAsJsonObject("data").getAsJsonArray("data").size());

        // The profile screen is opened before the post, so its trends list later has to show a
        // trend created after it loaded.
        PersonalActivity profile = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", myId));
        AppRunner.idle(600);
        WriteTrendsActivity write = AppRunner.launch(WriteTrendsActivity.class, new Intent().putExtra("CropImageUri", imageFile("pic")));
        ((TextView) write.findViewById(R.id.trends_edit)).setText("第一条动态");
        // The friend key chooses sharing to the timeline, and the next request is asserted to
        // target that scene.
        write.findViewById(R.id.friend).performClick();
        // Stands in for a location pick: request code 10 and result code 200 carry an address,
        // latitude and longitude as string extras.
        write.onActivityResult(10, 200, new Intent().putExtra("address", "西湖").putExtra("latitude", "30.25").putExtra("longitude", "120.15"));
        // WeChat must be present before publish so that sharing starts an activity in its package
        // rather than stopping at the SDK check.
        weChatInstalled();
        write.publish();
        AppRunner.idle(1500);
        assertTrue(write.isFinishing());
        Intent toWeChat = shadowOf(write).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("朋友圈", SendMessageToWX.Req.WXSceneTimeline, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        JsonObject row = post("dynamic/get", "service_id", myId, "page", "1", "user_id", myId)
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("第一条动态", row.get("content").getAsString());
        assertEquals("西湖", row.get("address").getAsString());
        // The cover path must contain "images/", which shows that the cropped picture was uploaded
        // with the text and the address.
        assertTrue(row.get("cover").getAsString().contains("images/"));

        ViewPager pager = (ViewPager) profile.findViewById(R.id.view_pager_down);
        // Page 2 of the profile pager holds the member's own trends. Its list is found through the
        // fragment manager, after the pager has had time to create that fragment.
        pager.setCurrentItem(2);
        AppRunner.idle(800);
        RecyclerView mine = null;
        for (android.support.v4.app.Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lc.peipei.fragment.PersonDynamicFragment) mine = (RecyclerView) f.getView().findViewById(R.id.person_list);
        }
        assertTrue(shows(mine, "第一条动态"));
        // The new trend must also reach the second tab of the feed.
        TrendsHomeActivity home = AppRunner.launch(TrendsHomeActivity.class, new Intent());
        ((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.magic_indicator)).getNavigator())
                .getTitleContainer().getChildAt(1).performClick();
        AppRunner.idle(800);
        assertTrue(shows(tabList(home, 1), "第一条动态"));
    }

    @Test
    public void publishTappedTwiceQuicklyPostsOneTrend() {
        String myId = signIn(member("nickname", "连点发帖人"));
        WriteTrendsActivity write = AppRunner.launch(WriteTrendsActivity.class, new Intent().putExtra("CropImageUri", imageFile("pic")));
        ((TextView) write.findViewById(R.id.trends_edit)).setText("只发一次");
        // Two publishes with no idle between them must store exactly one trend, so the second call
        // cannot start another upload while the first one is pending.
        write.publish();
        write.publish();
        AppRunner.idle(1500);
        assertEquals(1, post("dynamic/get", "service_id", myId, "page", "1", "user_id", myId)
                .getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void detailCommentsListsDeleteAndReport() {
        String authorId = member("nickname", "楼主").get("user_id").getAsString();
        String id = trend(authorId, "来评论");
        String fanId = member("nickname", "沙发").get("user_id").getAsString();
        // An empty reply_id posts a top-level comment. The fan also likes the trend, so the likers
        // screen has someone to show.
        post("dynamic/setComment", "dynamic_id", id, "user_id", fanId, "reply_id", "", "content", "沙发来了");
        post("dynamic/setLike", "dynamic_id", id, "user_id", fanId);

        // Signs in as the stored author record, so the detail screen treats its viewer as the
        // owner and offers delete.
        signIn(AppRunner.server.users.find(authorId));
        DynamicDetailActivity detail = AppRunner.launch(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", id));
        AppRunner.idle(800);
        frame();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.comment_list);
        assertTrue(shows(comments, "沙发来了"));
        assertTrue("发送 lies inside the window", ScreenKit.inWindow(detail.findViewById(R.id.send)));
        // Tapping reply on the fan's comment makes the next send a reply to the fan. The newest
        // comment on page 1 must then carry the fan's nickname.
        rowWith(comments, "沙发来了").findViewById(R.id.replay).performClick();
        ((TextView) detail.findViewById(R.id.comment_edit)).setText("谢谢");
        detail.findViewById(R.id.send).performClick();
        AppRunner.idle(1000);
        frame();
        assertEquals(2, comments.getAdapter().getItemCount());
        JsonObject reply = post("dynamic/comment", "dynamic_id", id, "page", "1").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("沙发", reply.get("reply_nickname").getAsString());
        ((TextView) detail.findViewById(R.id.comment_edit)).setText("大家好");
        detail.findViewById(R.id.send).performClick();
        AppRunner.idle(1000);
        assertEquals("0", post("dynamic/comment", "dynamic_id", id, "page", "1").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("reply_id").getAsString());

        // The more link beside the likes is touched through its parent and opens a likers screen
        // that lists the fan.
        ScreenKit.touch(ScreenKit.find((View) detail.findViewById(R.id.zan_more).getParent(), "更多"));
        EverActivity likers = AppRunner.launch(EverActivity.class, shadowOf(detail).getNextStartedActivity());
        AppRunner.idle(600);
        assertTrue(shows((RecyclerView) likers.findViewById(R.id.ever_list), "沙发"));

        // The title's right key opens the owner's menu. Delete plus confirm closes the screen, and
        // the server then refuses details for that trend.
        detail.findViewById(R.id.right_container).performClick();
        AppRunner.idle(300);
        click(dialogView(), "删除");
        click(dialogView(), "确定");
        AppRunner.idle(500);
        assertTrue(detail.isFinishing());
        assertFalse(post("dynamic/details", "dynamic_id", id, "user_id", authorId).get("code").getAsString().equals("200"));

        String other = trend(authorId, "别人的动态");
        // As a viewer who is not the owner, the same menu offers report. It opens the report
        // screen with type "2" and the trend id as relation_id.
        signIn(AppRunner.server.users.find(fanId));
        DynamicDetailActivity theirs = AppRunner.launch(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", other));
        AppRunner.idle(800);
        theirs.findViewById(R.id.right_container).performClick();
        AppRunner.idle(300);
        click(dialogView(), "举报");
        Intent report = shadowOf(theirs).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2", report.getStringExtra("type"));
        assertEquals(other, report.getStringExtra("relation_id"));
    }
}
