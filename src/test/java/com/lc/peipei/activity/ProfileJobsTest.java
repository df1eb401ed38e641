/*
 * Exercises profile screens end to end against the test server. Each test seeds members directly
 * in the server's user store and signs one in by writing its id to preferences. It then launches
 * activities and checks both the visible texts and the stored records. Shared helpers find and
 * click views by their text, advancing the main looper until layout has built the rows, and they
 * reach dialogs through the latest one shown. Results from child screens are fed back by hand
 * through onActivityResult or receiveResult, and picked images are temp files passed under the
 * CropImageUri extra. The 4000dp-high qualifier gives long pages and lists a tall window to lay
 * out in.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles, relations, editing, identity, settings and social lists, from the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class ProfileJobsTest {

    /**
     * Suffix for generated phone numbers; each member call takes the next value, so members made
     * in one run get distinct phones.
     */
    private static int next = 0;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.enableTaps();
    }

    @After
    public void tearDown() {
        // Gives queued work 100 ms to run after each test, before the next test starts.
        AppRunner.idle(100);
    }

    /** A new member with those fields (key, value, ...). */
    static JsonObject member(String... kv) {
        Map<String, String> fields = new HashMap<>();
        // The generated phone goes in first, so a "phone" pair in kv overrides it (settingsRows
        // relies on this). With next at 7, %04d gives 0007 and the phone is 14000140007. The pairs
        // are read two at a time, so an odd number of arguments throws an
        // ArrayIndexOutOfBoundsException.
        fields.put("phone", "1400014" + String.format("%04d", next++));
        for (int i = 0; i < kv.length; i += 2) {
            fields.put(kv[i], kv[i + 1]);
        }
        return AppRunner.server.users.create(fields);
    }

    static String signIn(JsonObject u) {
        // Signing in only stores the id in preferences; no server call is made.
        String id = u.get("user_id").getAsString();
        BaseApplication.basePreferences.setUserID(id);
        return id;
    }

    static boolean follows(String userId, String targetId) {
        // A follow is a key named after the target under the user's attention object; a user with
        // no attention object follows nobody.
        JsonObject a = AppRunner.server.users.find(userId).getAsJsonObject("attention");
        return a != null && a.has(targetId);
    }

    /** Clicks the view showing that text, or its nearest clickable parent. */
    static void click(View root, String text) {
        // A frame is run first so rows created by layout exist before the first search.
        frame();
        View v = find(root, text);
        // Retries up to 100 times, 30 ms of idle plus a 200 ms frame each, before the assertion
        // fails with a dump of the tree.
        for (int i = 0; i < 100 && v == null; i++) {
            AppRunner.idle(30);
            frame();
            v = find(root, text);
        }
        assertNotNull("shown: " + text + " in " + describe(root), v);
        // Climbs from the matched text to its first clickable ancestor, so text inside a row fires
        // the row's listener. If no ancestor is clickable, the top view of the tree gets the
        // click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Gives the click's follow-up work, such as requests and new screens, 500 ms to run.
        AppRunner.idle(500);
    }

    /** Lets the main looper's clock run, so that layout passes (and the rows they make) happen. */
    static void frame() {
        // idleFor moves the paused main looper's clock forward by 200 ms and runs every task that
        // falls due in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    static String describe(View view) {
        // Builds a depth-first dump of the tree for failure messages: quoted TextView texts, plus
        // item count, child count and height for each RecyclerView (-1 items when it has no
        // adapter). A list with items but zero children or zero height has not laid out its rows.
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) b.append('"').append(((TextView) view).getText()).append("\" ");
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) view;
            b.append("[list items=").append(r.getAdapter() == null ? -1 : r.getAdapter().getItemCount())
                    .append(" children=").append(r.getChildCount()).append(" h=").append(r.getHeight()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    static View find(View view, String text) {
        // Compares the full text by content with no trimming, so "关注" does not match "已关注". The
        // search is depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View dialogView() {
        // Needs a dialog to have been shown; returns the decor view of the latest one so that
        // click can search its buttons.
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    static void waitFor(Activity a, String text) {
        // Waits up to 60 rounds of 50 ms idle plus a frame. It returns quietly on timeout, so
        // callers assert on the texts afterwards.
        for (int i = 0; i < 60 && !AppRunner.visibleTexts(a).contains(text); i++) {
            AppRunner.idle(50);
            frame();
        }
    }

    @Test
    public void viewProfile() {
        JsonObject other = member("nickname", "小夏", "sex", "2", "birthday", "2000-01-01", "sign", "今天也要开心",
                "address", "杭州", "avatar", "http://127.0.0.1/a.png", "image_drawing1", "http://127.0.0.1/b.png");
        JsonObject fan = member("nickname", "粉丝甲");
        String otherId = other.get("user_id").getAsString();
        JsonObject me = member("nickname", "我自己");
        String myId = signIn(me);
        // a fan of the other member
        AppRunner.server.users.find(fan.get("user_id").getAsString()).add("attention", new JsonObject());
        // Adding the other member's id under the fan's attention is what follows() treats as a
        // follow, so the profile should show a fan count of 1.
        AppRunner.server.users.find(fan.get("user_id").getAsString()).getAsJsonObject("attention").add(otherId, new JsonObject());

        PersonalActivity page = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", otherId));
        waitFor(page, "小夏");
        List<String> texts = AppRunner.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("今天也要开心"));
        assertTrue(texts.contains("粉丝数 1"));
        assertTrue(texts.contains("杭州"));
        assertTrue(texts.contains("聊天") && texts.contains("关注"));
        assertFalse("the photo pages show only photos", texts.contains("昵称"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.follow).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.talk_order).getVisibility());

        // On one's own profile, the follow key is gone and neither 关注 nor 聊天 is shown.
        PersonalActivity own = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", myId));
        waitFor(own, "我自己");
        assertTrue(AppRunner.visibleTexts(own).contains("我自己"));
        assertEquals(View.GONE, own.findViewById(R.id.follow).getVisibility());
        assertFalse("no 关注 is left over the hidden key", AppRunner.visibleTexts(own).contains("关注"));
        assertFalse(AppRunner.visibleTexts(own).contains("聊天"));
    }

    @Test
    public void relations() {
        String otherId = member("nickname", "阿伟").get("user_id").getAsString();
        String myId = signIn(member("nickname", "小明"));
        PersonalActivity page = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", otherId));
        waitFor(page, "阿伟");

        // Following sends a request; the 800 ms idle lets the reply land before the server record
        // is checked.
        page.findViewById(R.id.follow).performClick();
        AppRunner.idle(800);
        assertTrue(follows(myId, otherId));
        // The follow image must now be created from the followed mipmap resource.
        assertEquals(R.mipmap.followed, shadowOf(((android.widget.ImageView) page.findViewById(R.id.follow)).getDrawable()).getCreatedFromResId());

        // The relation panel opened by shareHelper is searched from the activity's decor view.
        View panel = page.getWindow().getDecorView();
        page.shareHelper.show();
        click(panel, "标星关注");
        // The star flag is stored on the attention entry for the other member, which means they
        // must already be followed.
        assertEquals("1", AppRunner.server.users.find(myId).getAsJsonObject("attention").getAsJsonObject(otherId).get("star").getAsString());

        page.shareHelper.show();
        click(panel, "备注");
        // The remark screen is not really started; its captured intent is launched by hand.
        Intent remark = shadowOf(page).getNextStartedActivity();
        assertEquals(SetRemarkActivity.class.getName(), remark.getComponent().getClassName());
        SetRemarkActivity set = AppRunner.launch(SetRemarkActivity.class, remark);
        assertEquals("用户昵称：阿伟", ((TextView) set.findViewById(R.id.real_name)).getText().toString());
        ((TextView) set.findViewById(R.id.edit_name)).setText("伟哥");
        click(set.getWindow().getDecorView(), "保存");
        assertEquals("伟哥", standin.server.ProfileApi.alias(AppRunner.server, myId, otherId));
        // After the remark is saved, the profile header shows the alias in place of the nickname.
        assertEquals("伟哥", ((TextView) page.findViewById(R.id.user_name)).getText().toString());

        page.shareHelper.show();
        click(panel, "拉黑");
        click(dialogView(), "确定");
        // Blacklisting also drops the follow made above.
        assertFalse(follows(myId, otherId));
        BlackListActivity black = AppRunner.launch(BlackListActivity.class, new Intent());
        waitFor(black, "阿伟");
        assertTrue(AppRunner.visibleTexts(black).contains("阿伟"));
    }

    static String imageFile(String name) {
        // Writes a small temp file with a .png suffix and returns its path for a crop result. An
        // IO failure is rethrown unchecked, so tests need no throws clause.
        try {
            java.io.File f = java.io.File.createTempFile(name + "img", ".png");
            java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            return f.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent crop(String path) {
        // Wraps a path as the result data the tests pass to onActivityResult for a cropped image.
        return new Intent().putExtra("CropImageUri", path);
    }

    @Test
    public void reportUserWithReasonAndImage() {
        String otherId = member("nickname", "坏人").get("user_id").getAsString();
        String myId = signIn(member());
        ReportActivity report = AppRunner.launch(ReportActivity.class, new Intent().putExtra("targetId", otherId)
                .putExtra("targetName", "坏人").putExtra("type", "1"));
        AppRunner.idle(500);
        assertTrue(AppRunner.visibleTexts(report).contains("举报 坏人 原因"));
        report.findViewById(R.id.submit).performClick();
        AppRunner.idle(300);
        // Submitting before a reason is chosen must store nothing for this target.
        assertEquals("no report before a reason is chosen", 0, reportsOn(otherId));

        android.support.v7.widget.RecyclerView reasons = (android.support.v7.widget.RecyclerView) report.findViewById(R.id.report_recycler);
        // Takes the second laid-out reason row and its first non-empty text, so the check below
        // holds whatever the reason list says.
        String reason = reasonText(reasons.getChildAt(1));
        click(reasons.getChildAt(1), reason);
        ((TextView) report.findViewById(R.id.report_edit)).setText("骂人");
        // Request code 300 with result code 4001 hands the screen a cropped image, as the feedback
        // tests also do.
        report.onActivityResult(300, 4001, crop(imageFile("r")));
        report.findViewById(R.id.submit).performClick();
        AppRunner.idle(1500);

        JsonObject sent = null;
        for (JsonObject r : standin.server.ProfileApi.reports(AppRunner.server)) {
            // If several reports match, the last one in the list is kept.
            if (r.get("service_id").getAsString().equals(otherId)) sent = r;
        }
        assertNotNull(sent);
        assertEquals("user", sent.get("kind").getAsString());
        assertEquals(myId, sent.get("user_id").getAsString());
        assertEquals(reason, sent.get("content").getAsString());
        assertEquals("骂人", sent.get("replenish").getAsString());
        // The uploaded image is stored by the server under an images/ path.
        assertTrue(sent.get("image").getAsString().contains("images/"));
        assertTrue(report.isFinishing());
    }

    private static int reportsOn(String otherId) {
        int n = 0;
        for (JsonObject r : standin.server.ProfileApi.reports(AppRunner.server)) {
            if (r.get("service_id").getAsString().equals(otherId)) n++;
        }
        return n;
    }

    private static String reasonText(View row) {
        // Depth-first, it returns the first non-empty text in the row, or null if the row has
        // none.
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                String t = reasonText(((ViewGroup) row).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    @Test
    public void editProfile() {
        String myId = signIn(member("nickname", "旧名字", "sign", "旧签名"));
        EditPersonalActivity edit = AppRunner.launch(EditPersonalActivity.class, new Intent());
        AppRunner.idle(500);
        assertEquals("旧名字", ((TextView) edit.findViewById(R.id.nickname)).getText().toString());

        edit.findViewById(R.id.nickname_layout).performClick();
        // The editor is started for a result; its intent is captured, and the editor is launched
        // and answered by hand.
        Intent toEdit = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditActivity name = AppRunner.launch(EditActivity.class, toEdit);
        ((TextView) name.findViewById(R.id.edit_text)).setText("新名字");
        name.findViewById(R.id.right_container).performClick();
        AppRunner.idle(800);
        // The nickname editor finishes with result code 3, and the signature editor below with 4.
        assertEquals(3, shadowOf(name).getResultCode());
        // receiveResult delivers the editor's result to the edit screen, as the system would.
        shadowOf(edit).receiveResult(toEdit, 3, shadowOf(name).getResultIntent());
        assertEquals("新名字", ((TextView) edit.findViewById(R.id.nickname)).getText().toString());

        edit.findViewById(R.id.signature_layout).performClick();
        toEdit = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditActivity sign = AppRunner.launch(EditActivity.class, toEdit);
        ((TextView) sign.findViewById(R.id.edit_text)).setText("新签名");
        sign.findViewById(R.id.right_container).performClick();
        AppRunner.idle(800);
        assertEquals(4, shadowOf(sign).getResultCode());

        // Request code 500 sets the avatar and 22 sets the second photo slot, image_drawing2.
        edit.onActivityResult(500, 4001, crop(imageFile("avatar")));
        AppRunner.idle(1500);
        // The record returned by find is read again after later uploads and sees their values, so
        // it is the live server object, not a copy.
        JsonObject me = AppRunner.server.users.find(myId);
        assertTrue(me.get("avatar").getAsString().contains("images/"));

        edit.onActivityResult(22, 4001, crop(imageFile("photo2")));
        AppRunner.idle(1500);
        assertTrue(me.get("image_drawing2").getAsString().contains("images/"));
        // A long press and then a confirm in the dialog clear the slot to an empty string.
        edit.findViewById(R.id.photo_2).performLongClick();
        AppRunner.idle(300);
        click(dialogView(), "确定");
        AppRunner.idle(500);
        assertEquals("", me.get("image_drawing2").getAsString());

        PersonalActivity page = AppRunner.launch(PersonalActivity.class, new Intent().putExtra("service_id", myId));
        waitFor(page, "新名字");
        assertTrue(AppRunner.visibleTexts(page).contains("新签名"));
    }

    static String get(String url) {
        // Plain GET that decodes the body as UTF-8; IO failures become unchecked. readAllBytes
        // needs Java 9 or later.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void zmVerification() {
        String myId = signIn(member());
        android.content.pm.ResolveInfo alipay = new android.content.pm.ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("alipays://")), alipay);

        SettingsActivity settings = AppRunner.launch(SettingsActivity.class, new Intent());
        AppRunner.idle(500);
        assertEquals("未认证", ((TextView) settings.findViewById(R.id.check_text)).getText().toString());
        settings.findViewById(R.id.id_check).performClick();
        Intent toZm = shadowOf(settings).getNextStartedActivity();
        assertEquals(EditZMActivity.class.getName(), toZm.getComponent().getClassName());

        EditZMActivity zm = AppRunner.launch(EditZMActivity.class, toZm);
        ((TextView) zm.findViewById(R.id.real_name)).setText("李四");
        ((TextView) zm.findViewById(R.id.id_number)).setText("330102199505051234");
        zm.findViewById(R.id.confirm).performClick();
        AppRunner.idle(800);
        Intent toAlipay = shadowOf(zm).getNextStartedActivity();
        // The app opens an alipays URI whose url query parameter points at a certification page on
        // the test server.
        assertTrue(toAlipay.getDataString().startsWith("alipays://platformapi/startapp?appId=20000067&url="));
        // what Alipay does: the certification page, then its return link, which the system opens in the app
        JsonObject done = new com.google.gson.JsonParser().parse(get(toAlipay.getData().getQueryParameter("url"))).getAsJsonObject();
        // The certification page answers with JSON whose url field is the return link. The package
        // manager must route that link to EditZMActivity.
        Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(done.get("url").getAsString()));
        assertEquals(EditZMActivity.class.getName(), zm.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        EditZMActivity result = AppRunner.launch(EditZMActivity.class, back);
        AppRunner.idle(800);
        JsonObject me = AppRunner.server.users.find(myId);
        // A completed ZM check marks the user verified and stores the real name.
        assertEquals("1", me.get("is_identification").getAsString());
        assertEquals("李四", me.get("real_name").getAsString());
        assertTrue(result.isFinishing());
    }

    @Test
    public void photoIdSubmission() {
        String myId = signIn(member());
        IDActivity id = AppRunner.launch(IDActivity.class, new Intent());
        id.findViewById(R.id.goto_detail).performClick();
        Intent next = AppRunner.nextScreen(id, 3000);
        assertEquals(EditIDActivity.class.getName(), next.getComponent().getClassName());

        EditIDActivity form = AppRunner.launch(EditIDActivity.class, next);
        form.findViewById(R.id.real_name_layout).performClick();
        // Opening the name editor passes an empty realName because no name has been entered yet.
        assertEquals("the name editor opens empty", "", shadowOf(form).getNextStartedActivity().getStringExtra("realName"));
        AppRunner.idle(100);
        form.findViewById(R.id.id_submit).performClick();
        AppRunner.idle(300);
        // Submitting without a name is refused with this toast.
        assertEquals("请输入您的姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Request and result codes 1 carry the name, and 2 carry the ID number. Request codes 4001
        // and 4002 carry the two photos.
        form.onActivityResult(1, 1, new Intent().putExtra("realName", "王五"));
        form.onItemClicked.clicked(1);
        form.onActivityResult(2, 2, new Intent().putExtra("id", "11010119900101123X"));
        form.onActivityResult(4001, 4001, crop(imageFile("front")));
        form.onActivityResult(4002, 4001, crop(imageFile("hand")));
        form.findViewById(R.id.id_submit).performClick();
        AppRunner.idle(2000);
        JsonObject me = AppRunner.server.users.find(myId);
        // Photo submission leaves is_identification at -2, unlike the 1 set by the ZM flow.
        assertEquals("-2", me.get("is_identification").getAsString());
        assertEquals("王五", me.get("real_name").getAsString());
        assertTrue(me.get("card_front").getAsString().contains("card/"));
    }

    @Test
    public void settingsRows() {
        // An explicit phone overrides the generated one so the mask can be checked: 14000149876
        // keeps 140 and 9876 and stars the middle four digits.
        String myId = signIn(member("phone", "14000149876"));
        SettingsActivity settings = AppRunner.launch(SettingsActivity.class, new Intent());
        click(settings.getWindow().getDecorView(), "账号绑定");
        BindAccountActivity bind = AppRunner.launch(BindAccountActivity.class, shadowOf(settings).getNextStartedActivity());
        AppRunner.idle(500);
        assertEquals("140****9876", ((TextView) bind.findViewById(R.id.phone_number)).getText().toString());
        assertEquals("未绑定", ((TextView) bind.findViewById(R.id.is_wx_bind)).getText().toString());

        click(settings.getWindow().getDecorView(), "隐身设置");
        InvisibleSettingActivity invisible = AppRunner.launch(InvisibleSettingActivity.class, shadowOf(settings).getNextStartedActivity());
        // The close option stores invisible 3 both on the server and in local preferences.
        invisible.findViewById(R.id.close_layout).performClick();
        AppRunner.idle(600);
        assertEquals("3", AppRunner.server.users.find(myId).get("invisible").getAsString());
        assertEquals("3", BaseApplication.basePreferences.getInvisible());

        click(settings.getWindow().getDecorView(), "视频自动播放");
        Intent toVideo = shadowOf(settings).getNextStartedActivity();
        assertEquals(VideoSettingActivity.class.getName(), toVideo.getComponent().getClassName());
        VideoSettingActivity video = AppRunner.launch(VideoSettingActivity.class, toVideo);
        video.findViewById(R.id.wifi).performClick();
        AppRunner.idle(600);
        // The wifi option stores video_play 2.
        assertEquals("2", AppRunner.server.users.find(myId).get("video_play").getAsString());

        click(settings.getWindow().getDecorView(), "新消息提醒");
        assertEquals(MessageSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.clear_cache).performClick();
        // The pattern accepts the zero sizes a cache formatter may print, such as 0B, 0K, 0.0MB or
        // 0.0Byte.
        assertTrue(((TextView) settings.findViewById(R.id.cache_text)).getText().toString().matches("0(\\.0+)?[KMG]?B?|0K|0B|0.0Byte"));
    }

    @Test
    public void feedbackFromHelp() {
        String myId = signIn(member());
        HelpActivity help = AppRunner.launch(HelpActivity.class, new Intent());
        click(help.getWindow().getDecorView(), "产品反馈");
        FeedBackActivity feed = AppRunner.launch(FeedBackActivity.class, shadowOf(help).getNextStartedActivity());
        ((TextView) feed.findViewById(R.id.edit_feed)).setText("希望增加夜间模式");
        feed.onActivityResult(300, 4001, crop(imageFile("f")));
        feed.findViewById(R.id.submit_feed).performClick();
        AppRunner.idle(1500);
        assertTrue(feed.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("提交成功"));
    }

    /** A post that fails after its images went up is sent whole, with the same images, on the next submit. */
    @Test
    public void submitAgainAfterAFailedPost() {
        String otherId = member("nickname", "坏人").get("user_id").getAsString();
        String myId = signIn(member());
        FeedBackActivity feed = AppRunner.launch(FeedBackActivity.class, new Intent());
        ((TextView) feed.findViewById(R.id.edit_feed)).setText("希望增加夜间模式");
        feed.onActivityResult(300, 4001, crop(imageFile("f")));
        ReportActivity report = AppRunner.launch(ReportActivity.class, new Intent().putExtra("targetId", otherId)
                .putExtra("targetName", "坏人").putExtra("type", "1"));
        AppRunner.idle(500);
        android.support.v7.widget.RecyclerView reasons = (android.support.v7.widget.RecyclerView) report.findViewById(R.id.report_recycler);
        click(reasons.getChildAt(1), reasonText(reasons.getChildAt(1)));
        report.onActivityResult(300, 4001, crop(imageFile("r")));

        BaseApplication.basePreferences.setUserID("0");   // the server answers 用户不存在
        // With user id 0 the submits are answered with an error, so neither screen may finish.
        feed.findViewById(R.id.submit_feed).performClick();
        AppRunner.enableTaps();
        report.findViewById(R.id.submit).performClick();
        AppRunner.idle(1500);
        assertFalse(feed.isFinishing() || report.isFinishing());

        // Signing the real member back in lets the same screens resubmit without new input.
        signIn(AppRunner.server.users.find(myId));
        feed.findViewById(R.id.submit_feed).performClick();
        AppRunner.enableTaps();
        report.findViewById(R.id.submit).performClick();
        AppRunner.idle(1500);
        assertTrue(feed.isFinishing() && report.isFinishing());
        // Exactly one report shows that the failed attempt stored none and the retry stored only
        // one.
        assertEquals(1, reportsOn(otherId));
        for (JsonObject r : standin.server.ProfileApi.reports(AppRunner.server)) {
            // No comma in image means the retry sent the single uploaded image once, for example
            // images/a rather than images/a,images/b.
            if (r.get("service_id").getAsString().equals(otherId)) assertFalse(r.get("image").getAsString().contains(","));
        }
    }

    @Test
    public void vipCentre() {
        // Level 2 with 150 experience points drives the VIP texts and the progress bar below.
        signIn(member("nickname", "会员甲", "level", "2", "experience", "150"));
        VipCenterActivity vip = AppRunner.launch(VipCenterActivity.class, new Intent());
        waitFor(vip, "会员甲");
        List<String> texts = AppRunner.visibleTexts(vip);
        assertTrue(texts.toString(), texts.contains("VIP2"));
        assertTrue(texts.contains("V2"));
        assertTrue(texts.contains("V3"));
        assertTrue(texts.contains("已开启"));
        // Progress is out of 100, so 150 of 1000 points shows as 15.
        assertEquals(15, ((android.widget.ProgressBar) vip.findViewById(R.id.progress_bar)).getProgress());   // 150 of 1000
    }

    @Test
    public void contactsFansAndAddFriend() {
        JsonObject fan = member("nickname", "新粉丝");
        String fanId = fan.get("user_id").getAsString();
        JsonObject me = member("nickname", "主人");
        String myId = me.get("user_id").getAsString();
        // The fan signs in and follows the owner by searching for the owner's id.
        ProfileJobsTest.signIn(fan);
        AddFriendActivity add = AppRunner.launch(AddFriendActivity.class, new Intent());
        TextView search = (TextView) add.findViewById(R.id.search_edit);
        search.setText(myId);
        // Sending the search action through onEditorAction runs the search as the keyboard's
        // search key would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(800);
        click(add.findViewById(R.id.recycler), "关注");
        assertTrue(follows(fanId, myId));

        signIn(me);
        NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
        main.findViewById(R.id.msg_fragment).performClick();
        click(main.getWindow().getDecorView(), "通讯录");
        Intent toContacts;
        // Skips earlier started intents until the contacts screen appears; this needs a
        // ConnectsActivity intent to have been started.
        do {
            toContacts = shadowOf(main).getNextStartedActivity();
        } while (!ConnectsActivity.class.getName().equals(toContacts.getComponent().getClassName()));
        ConnectsActivity contacts = AppRunner.launch(ConnectsActivity.class, toContacts);
        AppRunner.idle(500);
        // The fan's follow from the search above gives the owner one fan.
        assertEquals("1", ((TextView) contacts.findViewById(R.id.fans_num)).getText().toString());
        contacts.findViewById(R.id.fans_container).performClick();
        MyFansActivity fans = AppRunner.launch(MyFansActivity.class, shadowOf(contacts).getNextStartedActivity());
        waitFor(fans, "新粉丝");
        // Following back from the fan list makes the follow mutual, and the new contacts screen
        // then lists the fan.
        click(fans.findViewById(R.id.recycler_view), "关注");
        assertTrue(follows(myId, fanId));
        ConnectsActivity again = AppRunner.launch(ConnectsActivity.class, new Intent());
        waitFor(again, "新粉丝");
        assertTrue(AppRunner.visibleTexts(again).toString(), AppRunner.visibleTexts(again).toString().contains("新粉丝"));
    }

    @Test
    public void systemMessageRefuse() {
        JsonObject owner = member();
        String ownerId = signIn(owner);
        JsonObject info = new JsonObject();
        info.addProperty("message", "让我进家族吧");
        info.addProperty("user_id", member().get("user_id").getAsString());
        info.addProperty("group_id", "1");
        // The news entry is kept so its info can be checked after the refusal changes its status
        // on the server.
        JsonObject news = standin.server.ProfileApi.addNews(AppRunner.server, ownerId, "1", "", info);
        SystemMessageActivity messages = AppRunner.launch(SystemMessageActivity.class, new Intent());
        waitFor(messages, "申请验证:让我进家族吧");
        click(messages.findViewById(R.id.recycler), "拒绝");
        // Refusing sets the application's status to -1, and the row then reads 已拒绝.
        assertEquals("-1", news.getAsJsonObject("info").get("status").getAsString());
        assertTrue(AppRunner.visibleTexts(messages).contains("已拒绝"));
    }
}
