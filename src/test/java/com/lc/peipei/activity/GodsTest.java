/*
 * Drives the providers' screens under Robolectric against the server AppRunner starts, with taps
 * enabled and a tall 360×1600 dp screen so long lists and dialogs lay out in full. Members are
 * made through Jobs.member and turned into providers by god(), which applies for each
 * qualification and has GodApi pass it; orders are placed and paid through order(). Tests click
 * through the screens, chain to the next screen through the intent each click starts, and read
 * results back from the server through post, field and status. Because answers arrive
 * asynchronously, checks wait with until, eventually or waitFor rather than asserting at once.
 */
package com.lc.peipei.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.event.RecordEvent;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.GodApi;

import static com.lc.peipei.activity.Jobs.clickText;
import static com.lc.peipei.activity.Jobs.assertToast;
import static com.lc.peipei.activity.Jobs.click;
import static com.lc.peipei.activity.Jobs.dialog;
import static com.lc.peipei.activity.Jobs.eventually;
import static com.lc.peipei.activity.Jobs.field;
import static com.lc.peipei.activity.Jobs.until;
import static com.lc.peipei.activity.Jobs.forgetStarted;
import static com.lc.peipei.activity.Jobs.id;
import static com.lc.peipei.activity.Jobs.post;
import static com.lc.peipei.activity.Jobs.signIn;
import static com.lc.peipei.activity.Jobs.toast;
import static com.lc.peipei.activity.Jobs.views;
import static com.lc.peipei.activity.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Providers ("gods"): qualifications, order-taking settings, received orders, grab centre, the god page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GodsTest {

    /**
     * Phone passed to Jobs.member for every member made here, customers included.
     */
    private static final String PHONE = "1350017";

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // Taps are enabled for every test, since the tests use click and ScreenKit.touch on
        // laid-out views.
        AppRunner.enableTaps();
    }

    /** A member whose applications for these qualifications the reviewer passed. */
    private static JsonObject god(String... qualifications) throws Exception {
        // The provider gets a nickname and coordinates; the grab test later sets the app's own
        // location next to them.
        JsonObject u = Jobs.member(PHONE, "nickname", "大神", "latitude", "30.27", "longitude", "120.15");
        for (String q : qualifications) {
            // Each qualification is applied for with placeholder media URLs and an empty grade,
            // then passed with an empty reason, so the member returned already holds those
            // categories.
            post("qualifications/check", "qualifications_id", q, "user_id", id(u), "image", "http://x/a.jpg",
                    "video", "http://x/v.mp4", "audio", "http://x/a.mp3", "grade", "", "content", "技能");
            GodApi.audit(AppRunner.server, id(u), q, true, "");
        }
        return u;
    }

    private static Intent next(android.app.Activity activity, Class<?> expected) {
        // Waits up to 5000 ms for the screen a click started and fails when it is of another
        // class.
        Intent intent = AppRunner.nextScreen(activity, 5000);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static File file(String name) throws Exception {
        // createTempFile takes name as the suffix, so ".jpg" gives a file ending in .jpg; the
        // tests later check the stored paths by these endings.
        File f = File.createTempFile("gods", name);
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
        return f;
    }

    @Test
    public void applyForAQualificationAndEditItAfterRejection() throws Exception {
        JsonObject u = Jobs.member(PHONE);
        signIn(u);
        QualificationActivity list = AppRunner.launch(QualificationActivity.class, new Intent());
        RecyclerView groups = (RecyclerView) list.findViewById(R.id.audit_list);
        // Waits for four groups of qualifications; group 1's nested list holds the game cells.
        waitFor(groups, 4);
        RecyclerView games = (RecyclerView) groups.getChildAt(1).findViewById(R.id.item_not_list);
        // A zero width would mean the cell is not laid out and a tap could not land on it.
        assertTrue("a skill cell has a width to tap", games.getChildAt(0).getWidth() > 0);
        click(games.getChildAt(0).findViewById(R.id.item_item_qualifi));   // 王者荣耀
        AgreementActivity agreement = AppRunner.launch(AgreementActivity.class, next(list, AgreementActivity.class));
        click(agreement.findViewById(R.id.deal));
        Intent intent = next(agreement, QualificationEditActivity.class);
        // q_id "11" is the qualification of the first game cell; the server is queried with the
        // same id below.
        assertEquals("11", intent.getStringExtra("q_id"));
        QualificationEditActivity edit = AppRunner.launch(QualificationEditActivity.class, intent);
        TextView voiceTitle = (TextView) edit.findViewById(R.id.skill_voice_title);
        // Waits until the voice title reads as required (必填), so the qualification's details have
        // loaded before commit is tried.
        until(() -> "技能语音(必填)".contentEquals(voiceTitle.getText()));
        // Each commit with a field missing is refused with its own toast, in a fixed order: cover,
        // then audio, then explanation; filling them one at a time walks through each check.
        click(edit.findViewById(R.id.commit));
        assertToast("请选择技能封面");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(edit.findViewById(R.id.skill_cover_img));
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;   // the picture picked and cropped there
        // The picked and cropped cover comes back under request code 4001 with its path in
        // "CropImageUri".
        shadowOf(edit).receiveResult(gallery, 4001, new Intent().putExtra("CropImageUri", file(".jpg").getPath()));
        click(edit.findViewById(R.id.commit));
        assertToast("请录制技能音频");
        // The recorder reports through EventBus; a RecordEvent of 6 seconds shows as 6".
        EventBus.getDefault().post(new RecordEvent(file(".mp3").getPath(), 6));
        assertEquals("6\"", ((TextView) edit.findViewById(R.id.skill_voice_img)).getText().toString());
        click(edit.findViewById(R.id.commit));
        assertToast("请填写技能说明");
        click(edit.findViewById(R.id.level_layout));
        RecyclerView grades = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.grade_recycler);
        // Lets the grade list in the dialog lay out before its second row is tapped.
        AppRunner.idle(100);
        click(grades.getChildAt(1).findViewById(R.id.text_view));
        assertEquals("白银", ((TextView) edit.findViewById(R.id.level_text)).getText().toString());
        click(edit.findViewById(R.id.explain_layout));
        Intent explain = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditActivity text = AppRunner.launch(EditActivity.class, explain);
        ((EditText) text.findViewById(R.id.edit_text)).setText("国服前百打野");
        click(text.findViewById(R.id.right_container));
        // The editor's result is handed to the edit screen by hand, with the code and intent the
        // editor set.
        shadowOf(edit).receiveResult(explain, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        // Called before the commit, so the next screen read is the one the commit starts.
        forgetStarted();

        click(edit.findViewById(R.id.commit));
        intent = AppRunner.nextScreen(edit, 5000);
        assertEquals(AuditResultActivity.class.getName(), intent.getComponent().getClassName());
        // The result screen gets type "1" after a first submit, and "2" after the rejection below.
        assertEquals("1", intent.getStringExtra("type"));
        JsonObject answer = post("qualifications/userInfo", "user_id", id(u), "qualifications_id", "11");
        JsonObject sent = answer.getAsJsonObject("data");
        assertEquals("白银", field(sent, "grade"));
        assertEquals("国服前百打野", field(sent, "content"));
        assertTrue(field(sent, "image").endsWith(".jpg"));
        assertTrue(field(sent, "audio").endsWith(".mp3"));

        // Rejects the application with a reason, which the result screen then shows.
        GodApi.audit(AppRunner.server, id(u), "11", false, "封面不清晰");
        list = AppRunner.launch(QualificationActivity.class, new Intent());
        groups = (RecyclerView) list.findViewById(R.id.audit_list);
        waitFor(groups, 4);
        games = (RecyclerView) groups.getChildAt(1).findViewById(R.id.item_not_list);
        click(games.getChildAt(0).findViewById(R.id.item_item_qualifi));
        intent = next(list, AuditResultActivity.class);
        assertEquals("2", intent.getStringExtra("type"));
        AuditResultActivity result = AppRunner.launch(AuditResultActivity.class, intent);
        until(() -> "封面不清晰".contentEquals(((TextView) result.findViewById(R.id.audit_content)).getText()));
        assertEquals("封面不清晰", ((TextView) result.findViewById(R.id.audit_content)).getText().toString());
        click(result.findViewById(R.id.again));
        intent = next(result, QualificationEditActivity.class);
        QualificationEditActivity again = AppRunner.launch(QualificationEditActivity.class, intent);
        // The edit screen reopens with the earlier explanation filled in from the server.
        until(() -> "国服前百打野".contentEquals(((TextView) again.findViewById(R.id.explain_text)).getText()));
        assertEquals("国服前百打野", ((TextView) again.findViewById(R.id.explain_text)).getText().toString());
        click(again.findViewById(R.id.commit));
        assertEquals(AuditResultActivity.class.getName(), AppRunner.nextScreen(again, 5000).getComponent().getClassName());
        answer = post("qualifications/get", "user_id", id(u));
        // After resubmitting, the qualification is back in check_state "1".
        assertTrue(answer.toString().contains("\"check_state\":\"1\""));
    }

    @Test
    public void orderTakingSettingsAreSaved() throws Exception {
        // A provider for categories 11 and 21; the settings list shows one row per category plus a
        // foot row, three in all.
        JsonObject u = god("11", "21");
        signIn(u);
        MyGodActivity page = AppRunner.launch(MyGodActivity.class, new Intent().putExtra("god_income", "0.00"));
        click(page.findViewById(R.id.join_setting));
        JoinSettingActivity settings = AppRunner.launch(JoinSettingActivity.class, next(page, JoinSettingActivity.class));
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.join_list);
        waitFor(rows, 3);

        click(rows.getChildAt(0).findViewById(R.id.item_price));
        Dialog price = ShadowDialog.getLatestDialog();
        RecyclerView tiers = (RecyclerView) price.findViewById(R.id.price_flow);
        AppRunner.idle(100);
        click(tiers.getChildAt(1).findViewById(R.id.filtrate_text));
        // The second price tier needs 10 completed orders; a new provider gets this toast and
        // keeps no tier.
        assertToast("累计成单达到10,可设置此价格");
        click(tiers.getChildAt(0).findViewById(R.id.filtrate_text));
        TagFlowLayout discounts = (TagFlowLayout) price.findViewById(R.id.dis_flow);
        ScreenKit.touch(discounts.getChildAt(0));   // 无折扣, then 8折: one chosen, the three in one row inside the window
        ScreenKit.touch(discounts.getChildAt(1));
        // The third discount tag lies in the window and on the first tag's row, so all three sit
        // side by side.
        assertTrue(ScreenKit.inWindow(discounts.getChildAt(2)) && discounts.getChildAt(2).getTop() == discounts.getChildAt(0).getTop());
        // getSelectedList holds positions; [1] means only 8折 stays chosen, the second touch having
        // replaced the first.
        assertEquals("[1]", discounts.getSelectedList().toString());
        assertTrue(((TextView) price.findViewById(R.id.real_price)).getText().toString().endsWith("(已选8折)"));
        click(price.findViewById(R.id.price_confirm));
        AppRunner.idle(100);
        // The first row now shows the first tier's price with the 8折 discount.
        assertEquals("8.0元", ((TextView) rows.getChildAt(0).findViewById(R.id.item_join_price)).getText().toString());

        // Both category rows get their first tag; each label dialog must fit the window so its
        // last tag can be touched.
        for (int row = 0; row < 2; row++) {
            click(rows.getChildAt(row).findViewById(R.id.item_label));
            Dialog labels = ShadowDialog.getLatestDialog();
            TagFlowLayout tags = (TagFlowLayout) labels.findViewById(R.id.flow_layout);
            assertTrue("the last tag lies inside the window", ScreenKit.inWindow(tags.getChildAt(tags.getChildCount() - 1)));
            ScreenKit.touch(tags.getChildAt(0));
            click(labels.findViewById(R.id.confirm));
            AppRunner.idle(100);
        }
        click(settings.findViewById(R.id.right_container));
        assertToast("保存成功");
        assertTrue(settings.isFinishing());
        // The saved config holds the discount and the label chosen above.
        JsonObject saved = post("work_config/get", "user_id", id(u));
        assertTrue(saved.toString().contains("\"discount\":\"8\""));
        assertTrue(saved.toString().contains("\"label\":\"技术好\""));

        // Reopened with an empty intent, the screen loads the saved settings from the server.
        settings = AppRunner.launch(JoinSettingActivity.class, new Intent());
        rows = (RecyclerView) settings.findViewById(R.id.join_list);
        waitFor(rows, 3);
        // Switches off category 11, the main one.
        click(rows.getChildAt(0).findViewById(R.id.item_join_cb));   // 王者荣耀, the main category, off
        AppRunner.idle(100);
        View foot = rows.getChildAt(2);
        // With 11 off, the foot row's major category is the other one, 声优聊天, stored as category_id
        // 21 below.
        assertEquals("声优聊天", ((TextView) foot.findViewById(R.id.foot_major_text)).getText().toString());
        click(foot.findViewById(R.id.foot_time));
        List<NumberPicker> wheels = new ArrayList<>();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The time picker's NumberPickers are found in its view tree in layout order: wheel 0 is
        // the start hour, wheel 1 the end.
        for (View v : views(picker.getWindow().getDecorView())) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        wheels.get(0).setValue(10);
        wheels.get(1).setValue(20);
        clickText(picker.getWindow().getDecorView(), "确定");
        AppRunner.idle(100);
        foot = rows.getChildAt(2);
        click(foot.findViewById(R.id.foot_week));
        Intent week = shadowOf(settings).getNextStartedActivityForResult().intent;
        WeekActivity days = AppRunner.launch(WeekActivity.class, week);
        RecyclerView dayList = (RecyclerView) days.findViewById(R.id.week_list);
        waitFor(dayList, 7);
        // Sunday is the first day row; switching it off leaves period "2,3,4,5,6,7", one value for
        // each of the six other days.
        View sunday = dayList.getChildAt(0).findViewById(R.id.item_job);
        assertEquals("周日", ((TextView) sunday.findViewById(R.id.item_job_text)).getText().toString());
        click(sunday);   // 周日 off
        click(days.findViewById(R.id.right_container));
        // The week screen's result is handed back by hand, as with the explanation editor.
        shadowOf(settings).receiveResult(week, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        AppRunner.idle(100);
        // Turns shielding on, saved as shield "1".
        click(rows.getChildAt(2).findViewById(R.id.foot_shield));
        AppRunner.idle(100);
        click(settings.findViewById(R.id.right_container));
        assertToast("保存成功");

        JsonObject config = post("work_config/get", "user_id", id(u)).getAsJsonObject("user_config");
        assertEquals("21", field(config, "category_id"));
        assertEquals("10", field(config, "start"));
        assertEquals("20", field(config, "end"));
        assertEquals("2,3,4,5,6,7", field(config, "period"));
        assertEquals("1", field(config, "shield"));
        assertTrue(post("work_config/get", "user_id", id(u)).toString().contains("\"status\":\"2\""));

        // the page of the skill switched off still opens; 下单 tells that it is closed
        UserSkillActivity skill = AppRunner.launch(UserSkillActivity.class, new Intent().putExtra("service_id", id(u)).putExtra("category_id", "11"));
        // bean is set once the skill details arrive; 下单 is tried only after that.
        until(() -> skill.bean != null);
        click(skill.findViewById(R.id.sign_order));
        assertToast("大神品类已关闭");
    }

    /** An order of the customer from the god, paid; its id. */
    private static String order(JsonObject customer, JsonObject god) throws Exception {
        // One unit at a future time, send_id "0"; the full answer is the assertion message, so a
        // refused order shows why.
        JsonObject answer = post("indent/setIndent", "send_id", "0", "user_id", id(customer), "service_id", id(god),
                "category_id", "11", "coupon_id", "", "number", "1", "time", "2030-01-01 20:00", "note", "", "address", "");
        assertEquals(answer.toString(), "200", field(answer, "code"));
        // Paid from the customer's account, using the order_no the order call returned.
        post("indent/accountPay", "user_id", id(customer), "order_no", field(answer, "order_no"));
        return field(answer, "indent_id");
    }

    private static String status(JsonObject god, String indentId) throws Exception {
        // type "2" asks for the provider's view of the order; its pay_status is the state the
        // tests compare.
        JsonObject d = post("indent/details", "user_id", id(god), "indent_id", indentId, "type", "2").getAsJsonObject("data");
        return field(d, "pay_status");
    }

    @Test
    public void receivedOrdersAreAcceptedRefusedRefundedAndRated() throws Exception {
        JsonObject god = god("11");
        // The customer starts with account 100 to pay for the three orders.
        JsonObject customer = Jobs.member(PHONE, "nickname", "顾客", "account", "100");
        // Created in this order, so accepted is the oldest and refunded the newest.
        String accepted = order(customer, god);
        String refused = order(customer, god);
        String refunded = order(customer, god);
        signIn(god);

        JoinRecordActivity record = AppRunner.launch(JoinRecordActivity.class, new Intent());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.record_list);
        // The list shows newest first, so row 2 is the first order placed.
        waitFor(list, 3);
        click(list.getChildAt(2).findViewById(R.id.join_order));   // the oldest: accepted
        // eventually re-reads the status until it equals "2", the accepted state.
        eventually("2", () -> status(god, accepted));

        // Row 1 is the second order, the one to refuse.
        click(list.getChildAt(1).findViewById(R.id.container));
        JoinDetailActivity detail = AppRunner.launch(JoinDetailActivity.class, next(record, JoinDetailActivity.class));
        until(() -> detail.bean != null);
        click(detail.findViewById(R.id.refuse));
        Intent intent = next(detail, IndentCancelOrderActivity.class);
        // type "2" asks the reasons screen for the provider's refusal reasons.
        assertEquals("2", intent.getStringExtra("type"));
        IndentCancelOrderActivity reasons = AppRunner.launch(IndentCancelOrderActivity.class, intent);
        RecyclerView reasonList = (RecyclerView) reasons.findViewById(R.id.cancel_list);
        waitFor(reasonList, 4);
        click(reasonList.getChildAt(0).findViewById(R.id.item_click));
        click(reasons.findViewById(R.id.submit));
        until(reasons::isFinishing);
        assertTrue(reasons.isFinishing());
        // Submitting a reason closes the detail as well as the reasons screen.
        assertTrue(detail.isFinishing());
        // A refused order ends in pay_status "-3".
        eventually("-3", () -> status(god, refused));

        // The third order is accepted and then the customer asks for a refund, both straight
        // through the server.
        post("indent/acceptIndent", "user_id", id(god), "indent_id", refunded);
        post("indent/applyRefund", "user_id", id(customer), "indent_id", refunded, "refund_reason", "沟通问题", "refund_explain", "不回消息");
        JoinDetailActivity refund = AppRunner.launch(JoinDetailActivity.class, new Intent().putExtra("indent_id", refunded));
        // pop stays null until the detail has loaded and opened the refund popup.
        until(() -> refund.pop != null);
        PopupWindow pop = refund.pop;
        // The popup shows the customer's refund explanation behind "说明 : ".
        assertTrue(Jobs.views(pop.getContentView()).stream().anyMatch(v -> v instanceof TextView && "说明 : 不回消息".contentEquals(((TextView) v).getText())));
        click(pop.getContentView().findViewById(R.id.pop_confirm));
        // Agreeing to the refund moves the order to "-8".
        eventually("-8", () -> status(god, refunded));
        // After the refund the customer's account reads 90.00.
        assertEquals("90.00", field(customer, "account"));

        // The customer completes the accepted order, which makes it rateable.
        post("indent/completeIndent", "user_id", id(customer), "indent_id", accepted);
        record = AppRunner.launch(JoinRecordActivity.class, new Intent());
        list = (RecyclerView) record.findViewById(R.id.record_list);
        waitFor(list, 3);
        click(record.findViewById(R.id.right_container));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未完成");
        // After completion no order is unfinished, so 未完成 lists nothing.
        waitFor(list, 0);
        click(record.findViewById(R.id.right_container));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已结束");
        waitFor(list, 3);
        View done = null;
        // The row whose comment button shows is the completed order; the last such row is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.comment_order).isShown()) done = list.getChildAt(i);
        }
        click(done.findViewById(R.id.comment_order));
        CommentUserActivity comment = AppRunner.launch(CommentUserActivity.class, next(record, CommentUserActivity.class));
        until(() -> comment.commentInfoBean != null);
        // Four stars and a text are the rating sent.
        click(comment.findViewById(R.id.star4));
        ((EditText) comment.findViewById(R.id.edit_content)).setText("很有礼貌");
        click(comment.findViewById(R.id.submit));
        until(comment::isFinishing);
        assertTrue(comment.isFinishing());
        // A rated order moves to "6".
        eventually("6", () -> status(god, accepted));

        JoinDetailActivity rated = AppRunner.launch(JoinDetailActivity.class, new Intent().putExtra("indent_id", accepted));
        until(() -> rated.bean != null);
        click(rated.findViewById(R.id.user_comment_layout));
        intent = next(rated, ConsumerCommentActivity.class);
        // The comment link carries the customer's id as consumer_id.
        assertEquals(id(customer), intent.getStringExtra("consumer_id"));
        ConsumerCommentActivity reviews = AppRunner.launch(ConsumerCommentActivity.class, intent);
        waitFor((RecyclerView) reviews.findViewById(R.id.recycler_view), 1);
        assertTrue(AppRunner.visibleTexts(reviews).contains("很有礼貌"));
    }

    @Test
    public void filterAfterAPullUpShowsTheCategorysFirstPage() throws Exception {
        JsonObject god = god("11");
        JsonObject customer = Jobs.member(PHONE, "nickname", "常客", "account", "200");
        // Twelve paid orders, more than one page of ten.
        for (int i = 0; i < 12; i++) order(customer, god);
        signIn(god);

        JoinRecordActivity record = AppRunner.launch(JoinRecordActivity.class, new Intent());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.record_list);
        // The first page holds 10 rows; the pull up appends the other 2.
        waitFor(list, 10);
        OrderCenterTest.pullUp((PullToRefreshLayout) record.findViewById(R.id.pull_refresh));
        waitFor(list, 12);
        click(record.findViewById(R.id.right_container));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未完成");
        // Waits for the count to move off 12, then requires 10: the filter reloads from page 1
        // instead of keeping the appended rows.
        until(() -> list.getAdapter().getItemCount() != 12);
        assertEquals("未完成 from its first page", 10, list.getAdapter().getItemCount());
    }

    @Test
    public void broadcastOrdersAreGrabbed() throws Exception {
        JsonObject god = god("11");
        JsonObject customer = Jobs.member(PHONE, "nickname", "发单人");
        // A broadcast order for two providers, placed close to the provider's coordinates.
        String send = field(post("indent/send", "user_id", id(customer), "category_id", "11", "grade", "全部", "sex", "0",
                "time", "2030-01-01 20:00", "address", "", "total", "2", "note", "来个打野",
                "longitude", "120.16", "latitude", "30.28"), "indent_send_id");
        signIn(god);
        // The app's own location is set to the provider's, next to the order.
        BaseApplication.basePreferences.setLATITUDE("30.27");
        BaseApplication.basePreferences.setLONGITUDE("120.15");

        NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
        // Called after launch, so the next screen read is the one the conversation click starts.
        forgetStarted();
        click(main.findViewById(R.id.msg_fragment));
        AppRunner.idle(300);
        ListView conversations = (ListView) main.conversationFragment.getView().findViewById(R.id.list);
        // Entry 2 of the conversation list is the grab centre (抢单中心).
        conversations.performItemClick(conversations.getChildAt(2), 2, 2);   // 抢单中心
        FightOrderActivity centre = AppRunner.launch(FightOrderActivity.class, next(main, FightOrderActivity.class));
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.recycler);
        waitFor(list, 1);
        assertTrue(AppRunner.visibleTexts(centre).contains("描述:来个打野"));
        click(list.getChildAt(0).findViewById(R.id.fight_container));
        assertToast("抢单成功");
        // The customer's snatchList now holds the provider's user_id.
        assertTrue(post("indent/snatchList", "user_id", id(customer)).toString().contains("\"user_id\":\"" + id(god) + "\""));

        click(list.getChildAt(0).findViewById(R.id.container));
        Intent intent = next(centre, FightOrderDetailActivity.class);
        assertEquals(send, intent.getStringExtra("indent_send_id"));
        FightOrderDetailActivity detail = AppRunner.launch(FightOrderDetailActivity.class, intent);
        until(() -> detail.bean != null);
        AppRunner.idle(100);
        assertTrue(AppRunner.visibleTexts(detail).contains("发单人"));
        // After the grab the detail no longer shows its grab button.
        assertFalse(detail.findViewById(R.id.fight).isShown());
    }

    @Test
    public void godPageShowsIncomeAndLinks() throws Exception {
        JsonObject u = Jobs.member(PHONE, "god_income", "88.50");
        signIn(u);
        JsonObject info = post("user_info/get", "user_id", id(u)).getAsJsonObject("data");
        // The page takes the income from its intent, here the value user_info returns.
        MyGodActivity page = AppRunner.launch(MyGodActivity.class, new Intent().putExtra("god_income", field(info, "god_income")));
        // The income is shown with a ￥ sign in front of the value.
        assertEquals("￥88.50", ((TextView) page.findViewById(R.id.mygod_total)).getText().toString());
        click(page.findViewById(R.id.join_setting));
        // With no qualification, join_setting only shows a toast and opens nothing.
        assertToast("您未开通任何资质");
        click(page.findViewById(R.id.join_record));
        next(page, JoinRecordActivity.class);
        click(page.findViewById(R.id.qualification_layout));
        next(page, QualificationActivity.class);
        click(page.findViewById(R.id.right_container));
        // The help link opens GodHelpActivity with the gold/help.html page.
        assertEquals("gold/help.html", next(page, GodHelpActivity.class).getStringExtra("url"));
    }
}
