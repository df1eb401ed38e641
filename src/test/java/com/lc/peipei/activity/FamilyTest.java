/*
 * Drives the app's family screens under Robolectric against the server AppRunner starts before
 * each test. Each test signs in a member, launches activities with intents and clicks views as a
 * user would. Screens are chained by taking the intent a click started (AppRunner.nextScreen) and
 * launching it, so the order of clicks in a test is the order of the user's path. Each test checks
 * both what the screens show and what the server then holds, read back through post calls such as
 * group/get and group/userList. The helpers at the end look families and members up on the server
 * and work the member screen's menu and confirmation dialogs.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.mivinia.tim.activity.ChatActivity;
import com.mivinia.tim.model.GroupInfo;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.ui.ChatInput;
import com.zcx.helper.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lc.peipei.activity.ScreenKit.*;
import static org.robolectric.Shadows.shadowOf;

/** Families: browse and apply, create, members, settings, my families. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    /**
     * Runs before each test, so every test starts with the server running and runtime permissions
     * granted.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // A first family list request for page 1 is sent before any test signs in; its answer is
        // not kept.
        post("group/get", "page", "1");
    }

    @Test
    public void nearbyFamilyIsOpenedAndAppliedTo() {
        // Signs in a new member at the given coordinates; the list's first row is then expected to
        // be the family nearby.
        signIn(newMember("13500200001", "会员0001"), "39.91", "116.40");
        FamilyListActivity list = AppRunner.launch(FamilyListActivity.class, new Intent());
        View row = row((RecyclerView) list.findViewById(R.id.family_list), 0);
        assertEquals("北京开黑家族", text(row, R.id.family_name));
        // "2/50人" is members out of capacity, the same pair the detail shows as "成员(2/50)" below.
        assertEquals("2/50人", text(row, R.id.member_num));
        row.findViewById(R.id.container).performClick();

        // The click only records the started intent; launching it opens the detail, and nextScreen
        // waits up to 2000 ms for that intent.
        FamilyDetailActivity detail = AppRunner.launch(FamilyDetailActivity.class, AppRunner.nextScreen(list, 2000));
        // Waits until "申请加入" shows, so the detail's answer has arrived before its buttons are
        // used.
        waitFor(detail, "申请加入");
        assertTrue(AppRunner.visibleTexts(detail).contains("成员(2/50)"));
        // For this non-member the group_talk button leads to the application editor rather than to
        // the chat.
        detail.findViewById(R.id.group_talk).performClick();

        Intent apply = AppRunner.nextScreen(detail, 2000);
        // The detail passes type "6" to the shared EditActivity; the assertion pins that value.
        assertEquals("6", apply.getStringExtra("type"));
        EditActivity edit = AppRunner.launch(EditActivity.class, apply);
        ((EditText) edit.findViewById(R.id.edit_text)).setText("我也想一起开黑");
        // right_container is the title bar's right button, which submits the text.
        edit.findViewById(R.id.right_container).performClick();
        AppRunner.idle(500);
        // The editor finishes itself once the application has been sent within the 500 ms of idle
        // time.
        assertTrue(edit.isFinishing());
        // The application reaches the family's owner as a system news entry; the newest is the
        // last in system_news.
        JsonObject owner = AppRunner.server.users.findBy("nickname", "小鹿");
        JsonObject news = last(owner.getAsJsonArray("system_news"));
        assertEquals("我也想一起开黑", news.getAsJsonObject("info").get("message").getAsString());
    }

    @Test
    public void applyingToAFamilyTheServerDoesNotKnowOpensNothing() {
        signIn(newMember("13500209001", "会员9001"), "39.91", "116.40");
        // 999999 is a group id the server does not know.
        FamilyDetailActivity detail = AppRunner.launch(FamilyDetailActivity.class, new Intent().putExtra("group_id", "999999"));
        detail.findViewById(R.id.group_talk).performClick();   // 申请加入, the details answered 该家族不存在
        // Passes when no screen is started within 300 ms of the click.
        assertNull(AppRunner.nextScreen(detail, 300));
    }

    @Test
    public void searchedFamilyOpensFromItsRow() throws Exception {
        // Members' searches are held back, so the families' answer arrives first; the row must
        // still open the family detail.
        signIn(newMember("13500200009", "会员0009"), "39.91", "116.40");
        // the members' search (type 1) is answered late, after the families' search that the tab sends
        OkHttpClient client = ReflectionHelpers.getField(Http.getInstance(), "client");
        // The replacement is built from the current client, so its other settings stay;
        // Http.getInstance() is shared, so every request of the app passes the interceptor until
        // the finally block puts the old client back.
        ReflectionHelpers.setField(Http.getInstance(), "client", client.newBuilder().addInterceptor(chain -> {
            RequestBody body = chain.request().body();
            // Requests without a form body pass straight on.
            FormBody form = body instanceof FormBody ? (FormBody) body : null;
            for (int i = 0; form != null && i < form.size(); i++) {
                // parkNanos blocks the request's thread for 0.5 s (500,000,000 ns) for each type=1
                // field found.
                if (form.name(i).equals("type") && form.value(i).equals("1")) LockSupport.parkNanos(500_000_000L);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            SearchActivity search = AppRunner.launch(SearchActivity.class, new Intent());
            search.searchEdit.setText("开黑");
            // Setting the text alone does not search; the IME_ACTION_SEARCH editor action fires
            // it.
            search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Page 1 of the pager is the families' tab.
            search.searchPager.setCurrentItem(1);
            // Waits for results, since clicking by text needs the row to be bound.
            MainScreenTest.until(() -> search.groupAdapter.getItemCount() > 0);
            click(search.getWindow().getDecorView(), "北京开黑家族");
            assertEquals(FamilyDetailActivity.class.getName(), AppRunner.nextScreen(search, 2000).getComponent().getClassName());
        } finally {
            // Restores the original client even when an assertion fails, so later tests are not
            // slowed.
            ReflectionHelpers.setField(Http.getInstance(), "client", client);
        }
    }

    @Test
    public void createdFamilyIsReviewedAndFoundAtItsPlace() throws Exception {
        // Signs in at other coordinates; the family list later shows the new family in its first
        // row.
        signIn(newMember("13500200002", "会员0002"), "29.65", "91.11");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CreateFamilyActivity create = AppRunner.launch(CreateFamilyActivity.class, new Intent());
        create.findViewById(R.id.chose_cover).performClick();
        File cover = File.createTempFile("cover", ".png");
        try (OutputStream out = new FileOutputStream(cover)) {
            // The cover is a temp file holding only the first four bytes of a PNG signature.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Answers the picker as the crop step would: request code 4001, with the file path under
        // "CropImageUri".
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, 4001,
                new Intent().putExtra("CropImageUri", cover.getAbsolutePath()));
        ((EditText) create.findViewById(R.id.group_name)).setText("拉萨高原家族");
        ((EditText) create.findViewById(R.id.group_intro)).setText("高原上一起玩");
        ((EditText) create.findViewById(R.id.group_applyinfo)).setText("说说你自己");
        // The right title button submits; 800 ms of idle time lets upload and creation answer
        // before the screen is checked.
        create.findViewById(R.id.right_container).performClick();
        AppRunner.idle(800);
        assertTrue(create.isFinishing());

        MyGroupActivity mine = AppRunner.launch(MyGroupActivity.class, new Intent());
        View row = row((RecyclerView) mine.findViewById(R.id.group_list), 0);
        assertEquals("拉萨高原家族", text(row, R.id.title));
        // A new family starts as under review (审核中) in its owner's list.
        assertEquals("审核中", text(row, R.id.group_status));

        // 5.2 s of idle time passes before the family list is read again; the new family must then
        // be listed.
        AppRunner.idle(5200);
        FamilyListActivity list = AppRunner.launch(FamilyListActivity.class, new Intent());
        assertEquals("拉萨高原家族", text(row((RecyclerView) list.findViewById(R.id.family_list), 0), R.id.family_name));

        // and by its name in the search's 家族 tab
        SearchActivity search = AppRunner.launch(SearchActivity.class, new Intent());
        search.searchEdit.setText("高原");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for searchLater to become visible, the sign used here that the search has run,
        // before switching to the families' tab.
        Jobs.until(() -> search.searchLater.getVisibility() == View.VISIBLE);
        search.searchPager.setCurrentItem(1);
        Jobs.until(() -> search.groupAdapter.getItemCount() > 0);
        // get(0) reads the adapter's first bean directly rather than the bound view.
        assertEquals("拉萨高原家族", search.groupAdapter.get(0).title);
    }

    @Test
    public void ownerKicksHandsOverAndLeaves() {
        // The owner is one of the seeded users, found by nickname.
        JsonObject owner = AppRunner.server.users.findBy("nickname", "糖糖");
        signIn(owner, "30.57", "104.06");
        // The id is read from the server, so the test does not depend on seeded ids.
        String groupId = familyId("成都火锅家族");
        GroupMemeberActivity members = AppRunner.launch(GroupMemeberActivity.class, new Intent()
                .putExtra("group_id", groupId).putExtra("owner_id", owner.get("user_id").getAsString()));
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recycler_view);
        // Row 3 is requested before any menu is opened; the list is expected to hold four members
        // here.
        row(list, 3);

        // Kick 木木 and 大伟 together.
        menu(members, "踢人出家族");
        // In kick mode each row has a check container; rows 2 and 3 are the two picked.
        row(list, 2).findViewById(R.id.checked_container).performClick();
        row(list, 3).findViewById(R.id.checked_container).performClick();
        members.findViewById(R.id.submit).performClick();
        AppRunner.idle(800);
        // Two of the four rows remain: 4 − 2 = 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[糖糖, 阿杰]", nicknames(groupId).toString());

        // Hand the family over to 阿杰, then leave it as a member.
        menu(members, "移交族长");
        row(list, 1).findViewById(R.id.checked_container).performClick();
        members.findViewById(R.id.submit).performClick();
        AppRunner.idle(800);
        // The owner is listed first, so after the hand-over the two names swap places.
        assertEquals("[阿杰, 糖糖]", nicknames(groupId).toString());
        menu(members, "退出家族");
        // Leaving asks first; confirm presses the dialog's positive button.
        confirm();
        AppRunner.idle(800);
        assertTrue(members.isFinishing());
        assertEquals("[阿杰]", nicknames(groupId).toString());
    }

    @Test
    public void memberMutesAndLeavesFromTheFamilySettings() {
        signIn(AppRunner.server.users.findBy("nickname", "木木"), "22.54", "114.05");
        String groupId = familyId("深圳加班家族");
        FamilyDetailActivity detail = AppRunner.launch(FamilyDetailActivity.class, new Intent().putExtra("group_id", groupId));
        waitFor(detail, "深圳加班家族");
        // The detail's right title button opens a menu that holds 家族设置.
        detail.findViewById(R.id.right_container).performClick();
        AppRunner.idle(300);
        click(detail.getWindow().getDecorView(), "家族设置");

        GroupSettingActivity setting = AppRunner.launch(GroupSettingActivity.class, AppRunner.nextScreen(detail, 2000));
        // Toggles message shielding; 800 ms lets the setting reach the server.
        setting.findViewById(R.id.shield_message).performClick();
        AppRunner.idle(800);
        ImageView shield = (ImageView) setting.findViewById(R.id.shield_switch);
        // The switch image is checked by the resource it was created from; check_open is the on
        // state.
        assertEquals(R.mipmap.check_open, shadowOf(shield.getDrawable()).getCreatedFromResId());
        setting.findViewById(R.id.out_group).performClick();
        confirm();
        AppRunner.idle(800);
        assertTrue(setting.isFinishing());
        assertFalse(nicknames(groupId).contains("木木"));
    }

    @Test
    public void myFamilyOpensItsGroupChat() {
        signIn(AppRunner.server.users.findBy("nickname", "小鹿"), "39.91", "116.40");
        MyGroupActivity mine = AppRunner.launch(MyGroupActivity.class, new Intent());
        View row = row((RecyclerView) mine.findViewById(R.id.group_list), 0);
        assertEquals("北京开黑家族", text(row, R.id.title));
        row.findViewById(R.id.container).performClick();
        Intent chat = AppRunner.nextScreen(mine, 2000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // identify carries the family id, the same id familyId reads from the server.
        assertEquals(familyId("北京开黑家族"), chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.Group, chat.getSerializableExtra("type"));

        // 小鹿 writes to the family; another member's app finds it in the family's chat, by its title.
        topActivity(ChatActivity.class.getName());
        // topActivity is called with ChatActivity's name before the chat is launched and used.
        ChatInput input = (ChatInput) AppRunner.launch(ChatActivity.class, chat).findViewById(R.id.input_panel);
        input.setText("今晚八点开黑");
        click(input, "发送");
        AppRunner.idle(100);
        // 小鹿 owns this family and owners are listed first, so index 1 is another member; signing
        // in switches the app's user.
        signIn(AppRunner.server.users.findBy("nickname", nicknames(familyId("北京开黑家族")).get(1)), "39.91", "116.40");
        // that member's app, started afresh, reads its groups (GroupInfo reads them once)
        ReflectionHelpers.setStaticField(GroupInfo.class, "instance", null);
        ChatActivity theirs = AppRunner.launch(ChatActivity.class, chat);
        assertTrue(AppRunner.visibleTexts(theirs).contains("北京开黑家族"));
        ListView messages = (ListView) theirs.findViewById(R.id.list);
        int last = messages.getAdapter().getCount() - 1;
        // The newest message is the adapter's last item; its view is built straight from the
        // adapter rather than from the laid-out list.
        assertNotNull(find(messages.getAdapter().getView(last, null, messages), "今晚八点开黑"));
    }

    // ---------------------------------------------------------------- helpers

    private static String familyId(String title) {
        // Only families on page 1 of a list at latitude and longitude 0 are found; any other title
        // fails with an AssertionError carrying the title.
        JsonObject mine = post("group/get", "latitude", "0", "longitude", "0", "page", "1");
        for (JsonElement e : mine.getAsJsonObject("data").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject().get("id").getAsString();
        }
        throw new AssertionError(title);
    }

    private static List<String> nicknames(String groupId) {
        List<String> names = new ArrayList<>();
        // Names come in the order the server lists members, which the tests compare against (owner
        // first).
        for (JsonElement e : post("group/userList", "group_id", groupId).getAsJsonArray("data")) {
            names.add(e.getAsJsonObject().get("nickname").getAsString());
        }
        return names;
    }

    private static JsonObject last(JsonArray array) {
        // An empty array makes get(-1) throw.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /** Picks an entry of the member screen's title menu. */
    private static void menu(GroupMemeberActivity members, String entry) {
        // Opens the title menu; its entries live in popRecyclerView.
        members.findViewById(R.id.right_container).performClick();
        RecyclerView pop = members.popRecyclerView;
        for (int i = 0; i < pop.getAdapter().getItemCount(); i++) {
            TextView text = (TextView) row(pop, i).findViewById(R.id.opera_text);
            if (entry.equals(text.getText().toString())) {
                text.performClick();
                AppRunner.idle(100);
                return;
            }
        }
        // No entry with that text: fails, naming the entry.
        throw new AssertionError(entry);
    }

    private static void confirm() {
        // The latest dialog must be an AppCompat AlertDialog, else the cast fails; the positive
        // button is the confirming one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
