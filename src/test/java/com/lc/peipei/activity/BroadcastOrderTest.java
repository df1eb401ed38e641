/*
 * Exercises posting a broadcast order. The title's 发单 entry opens the map, the map's 下单 key opens
 * the order form, and submitting the form leads to the waiting-for-providers screen. Along the way
 * it checks the offline address picker, the form's refusal when no level is chosen (including
 * after a category change) and that only one sex can be chosen. The posted order is then read back
 * through the server's API and through the push queues of a near and a far provider. A second test
 * checks that the map, without a location fix, leaves the saved coordinates as they were.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.DeviceGeocoder;
import com.lc.peipei.R;
import com.mivinia.tim.activity.ChatPositionActivity;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a broadcast order: 首页 flash → the map → the order form → waiting for providers. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastOrderTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void postedBroadcastWaitsForProviders() throws Exception {
        // the device stands at 30.27,120.15, a mall near it; a god of 王者荣耀 near it, another in 上海
        DeviceGeocoder.place(30.27, 120.15, DeviceGeocoder.address("杭州市", "上城区", "湖滨商场", 30.265, 120.155));
        // Two providers with the same arguments; only their stored coordinates differ. The near
        // one is about 1 km from the device and the far one is in Shanghai, and the push check at
        // the end tells them apart.
        String near = OrderKit.provider("13500160002", "近处大神", "10", "10");
        String far = OrderKit.provider("13500160003", "远处大神", "10", "10");
        AppRunner.server.users.find(near).addProperty("latitude", "30.28");
        AppRunner.server.users.find(near).addProperty("longitude", "120.16");
        AppRunner.server.users.find(far).addProperty("latitude", "31.23");
        AppRunner.server.users.find(far).addProperty("longitude", "121.47");
        // The ordering member signs in last, so the app's session belongs to the member and not to
        // a provider.
        String me = OrderKit.signIn("13500160001");
        NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
        ScreenKit.touch(ScreenKit.find(main.findViewById(R.id.title_view), "发单"));
        Intent map = AppRunner.nextScreen(main, 5000);
        assertEquals(HomeMapOrderActivity.class.getName(), map.getComponent().getClassName());
        // The flash opens the map with time 0; the default of -1 would show that the extra was
        // missing.
        assertEquals(0, map.getIntExtra("time", -1));

        HomeMapOrderActivity mapScreen = AppRunner.launch(HomeMapOrderActivity.class, map);
        AppRunner.idle(500);
        assertTrue("the order key lies inside the window", ScreenKit.inWindow(mapScreen.findViewById(R.id.to_click)));
        assertTrue("the white titles stand on a colour", MainScreenTest.onColour(mapScreen.findViewById(R.id.magic_02)));
        // The tap goes to the view labelled 下单 inside the order key's parent, the way a touch
        // lands, instead of calling performClick on to_click.
        ScreenKit.touch(ScreenKit.find((View) mapScreen.findViewById(R.id.to_click).getParent(), "下单"));
        Intent form = AppRunner.nextScreen(mapScreen, 3000);
        assertEquals(WriteOrderActivity.class.getName(), form.getComponent().getClassName());
        String categoryId = form.getStringExtra("category_id");
        assertTrue(categoryId.length() > 0);
        // The form's latitude must match the placed device position of 30.27 to within 1e-4, not
        // the mall's 30.265. This shows the map is centred on the device fix.
        assertEquals("the map's centre: the device's position", 30.27, Double.parseDouble(form.getStringExtra("latitude")), 1e-4);

        // 线下 (陪逛街) asks for a place: the device geocoder's 商场 near it
        OrderKit.clickText(mapScreen.getWindow().getDecorView(), "线下");
        // Clicking to_click after choosing 线下 produces a second form, used only to test the
        // address. The first form intent is kept for the order itself.
        mapScreen.findViewById(R.id.to_click).performClick();
        WriteOrderActivity offline = AppRunner.launch(WriteOrderActivity.class, AppRunner.nextScreen(mapScreen, 3000));
        assertTrue(OrderKit.until(() -> offline.findViewById(R.id.chose_address).isShown(), 3000));
        offline.findViewById(R.id.chose_address).performClick();
        // The place picker is started for a result. Its intent is taken from the shadow, and its
        // reply is handed back to the form below with receiveResult.
        Intent picker = shadowOf(offline).getNextStartedActivityForResult().intent;
        ChatPositionActivity places = AppRunner.launch(ChatPositionActivity.class, picker);
        // Row 0 of the places list is the geocoder's mall. Its city, district and name appear
        // joined without separators in the address text checked below.
        ScreenKit.row((RecyclerView) places.findViewById(R.id.list), 0);
        places.findViewById(R.id.right_container).performClick();
        shadowOf(offline).receiveResult(picker, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("杭州市上城区湖滨商场", ((TextView) offline.findViewById(R.id.address_text)).getText().toString());
        assertEquals("the picked place stands in its row", offline.findViewById(R.id.chose_address), offline.findViewById(R.id.address_text).getParent());

        // The form from the 下单 intent is launched only now, so it starts with the category the map
        // sent.
        WriteOrderActivity write = AppRunner.launch(WriteOrderActivity.class, form);
        TagFlowLayout sex = (TagFlowLayout) write.findViewById(R.id.sex_flow);
        // The sex tags arrive with the form's data, so the test waits for all three children
        // before any click.
        assertTrue(OrderKit.until(() -> sex.getChildCount() == 3, 3000));
        // With no level chosen, tapping 发布 is refused with the 请选择等级 toast.
        assertTrue("发布 lies inside the window at 320 px", ScreenKit.inWindow(write.findViewById(R.id.comment)));
        write.findViewById(R.id.comment).performClick();
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        // A short idle before the next tap, for the reason given on chooseCategory.
        AppRunner.idle(50);

        TagFlowLayout level = (TagFlowLayout) write.findViewById(R.id.level_flow);
        // 青铜 chosen, then another category: its levels come with none chosen, so the form asks for one
        level.getChildAt(1).performClick();
        // After 青铜 is chosen at position 1, category 12 is swapped in. 黑铁 appearing at position 1
        // marks that its levels have loaded.
        chooseCategory(write, "12", "英雄联盟");
        assertTrue(OrderKit.until(() -> "黑铁".contentEquals(tagText(level, 1)), 3000));
        // The toast is reset so the next assertion cannot pass on the earlier, identical message.
        ShadowToast.reset();
        write.findViewById(R.id.comment).performClick();
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        // Back to the map's own category; its levels reload with 青铜 at position 1 again.
        chooseCategory(write, categoryId, form.getStringExtra("category_name"));
        assertTrue(OrderKit.until(() -> "青铜".contentEquals(tagText(level, 1)), 3000));
        // The level row is tapped only when it is shown for this category.
        if (write.findViewById(R.id.level_layout).getVisibility() == View.VISIBLE) {
            level.getChildAt(1).performClick();
        }
        // Tapping 男生 and then 女生 leaves only position 2 selected, so the sex tags work as a single
        // choice.
        sex.getChildAt(1).performClick();
        sex.getChildAt(2).performClick();
        assertEquals("one sex stays chosen", "[2]", sex.getSelectedList().toString());
        assertNotEquals("the chosen 女生 shows apart from 男生", ((TextView) ((TagView) sex.getChildAt(1)).getTagView()).getCurrentTextColor(),
                ((TextView) ((TagView) sex.getChildAt(2)).getTagView()).getCurrentTextColor());
        write.findViewById(R.id.chose_time).performClick();
        // The server detail below expects the chosen time to end in 10:00.
        OrderKit.pick(1, 10);
        AppRunner.idle(50);
        write.findViewById(R.id.chose_num).performClick();
        // The server detail below expects a total of 2 after this pick.
        OrderKit.pick(1);
        AppRunner.idle(50);
        write.findViewById(R.id.comment).performClick();
        // Publishing now has a level, a sex, a time and a number, so it opens the waiting screen
        // with a success toast.
        Intent waiting = AppRunner.nextScreen(write, 5000);
        assertNotNull(waiting);
        assertEquals(WaitingGodsActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The server's own view: the member's current broadcast must carry the same send_id the
        // waiting screen received.
        String status = OrderKit.call("indent/sendStatus", "user_id", me);
        String sendId = waiting.getStringExtra("send_id");
        assertTrue(status, status.contains("\"indent_send_id\":\"" + sendId + "\""));
        String detail = OrderKit.call("indent/sendIndentDetails", "user_id", me, "indent_send_id", sendId);
        // sex 2 matches the single selected tag at position 2, and 青铜 is the level chosen again
        // after the category round trip.
        assertTrue(detail, detail.contains("\"sex\":\"2\"") && detail.contains("\"total\":\"2\"") && detail.contains(" 10:00\"") && detail.contains("\"grade\":\"青铜\""));
        // Both providers have the same category and the same arguments, so their distance from the
        // device is the only thing that separates the type 2 push the near one gets from the far
        // one's empty queue.
        assertTrue("a god near gets the broadcast's push", pushes(near).contains("\"type\":2"));
        assertFalse("one 160 km away does not", pushes(far).contains("\"type\":2"));
        // The broadcast is cancelled at the end, so the member is left with no open broadcast.
        OrderKit.call("indent/sendCancel", "user_id", me, "indent_send_id", sendId, "cancel_reason", "不想发单了");
    }

    @Test
    public void mapWithoutAFixKeepsTheSavedPosition() {
        OrderKit.signIn("13500169001");   // no DeviceGeocoder.place: the device has no fix
        // Coordinates saved before the map opens; with no fix arriving they must read back
        // unchanged.
        BaseApplication.basePreferences.setLATITUDE("30.27");
        BaseApplication.basePreferences.setLONGITUDE("120.15");
        AppRunner.launch(HomeMapOrderActivity.class, new Intent().putExtra("time", 0));
        AppRunner.idle(500);
        assertEquals("30.27", BaseApplication.basePreferences.getLATITUDE());
        assertEquals("120.15", BaseApplication.basePreferences.getLONGITUDE());
    }

    /** 选择品类: the category list (AllClassActivity) hands back this category. */
    private static void chooseCategory(WriteOrderActivity write, String id, String name) {
        AppRunner.idle(50);   // a Butter Knife tap waits for the looper after the last one
        write.findViewById(R.id.chose_all).performClick();
        // Simulates the category list's reply with result code 23 and the category id and name.
        // The reply is paired with the request the click just started.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, 23,
                new Intent().putExtra("category_id", id).putExtra("category_name", name));
    }

    /**
     * Reads a tag's label through the TagView that wraps each item's TextView in the flow layout.
     */
    private static CharSequence tagText(TagFlowLayout flow, int position) {
        return ((TextView) ((TagView) flow.getChildAt(position)).getTagView()).getText();
    }

    /** The pushes waiting for the account (as the push service would take them). */
    private static String pushes(String account) throws Exception {
        // The push queue is fetched straight from the test server, whose base address is in the
        // peipei.server system property. The body is decoded as UTF-8, and try-with-resources
        // closes the stream.
        try (InputStream in = new URL(System.getProperty("peipei.server") + "/push/pull?account=" + account).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
