/*
 * These Robolectric tests drive ChatActivity against the in-process server and IM. setUp starts
 * the server, grants permissions and resets the InfoManager singleton so that the chat reads this
 * test's preferences. The first test sends, from the "more" panel, a gift (no choice, then one too
 * dear, then one the balance covers), a followed member's card and a place from
 * ChatPositionActivity. It then signs in to IM as the peer to check the unread count and that the
 * card opens PersonalActivity and the place opens MapViewActivity. The second test creates, pays
 * and accepts an order through server calls. In the provider's chat it asks to start and injects
 * the 301 notice, then has the customer agree and checks that the server's status changes.
 */
package com.mivinia.tim.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.DeviceGeocoder;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.mivinia.tim.utils.InfoManager;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.lc.peipei.activity.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat: the "more" panel (a gift, a user card, a place) and the order panel with its notices. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // Each test has its own application; the chat's InfoManager must read this one's preferences.
        ReflectionHelpers.setStaticField(InfoManager.class, "instance", null);
    }

    @Test
    public void giftCardAndPlaceReachThePeer() {
        // Three members: me sends, peer receives, and friend is the followed member whose card is
        // sent.
        JsonObject me = newMember("13500190021", "一九二一");
        JsonObject peer = newMember("13500190022", "一九二二");
        JsonObject friend = newMember("13500190023", "一九二三");
        // With 3 diamonds the row-1 gift is too dear and the row-0 gift is affordable; after it is
        // sent the server balance must read 2.
        me.addProperty("diamonds", "3");
        // Following friend is what puts them in the card dialog opened below.
        post("user_relation/addAttention", "user_id", id(me), "attention_id", id(friend));
        // The sign-in position matches the one seeded in DeviceGeocoder below, so the picker's
        // places are those around it.
        signIn(me, "39.91", "116.40");
        ChatActivity chat = AppRunner.launch(ChatActivity.class, new Intent().putExtra("identify", id(peer)).putExtra("type", TIMConversationType.C2C));
        View input = chat.findViewById(R.id.input_panel);
        click(input, "+");

        // A gift: none chosen, then one dearer than the balance, then one that can be paid.
        click(input, "礼物");
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) gifts.findViewById(R.id.gift_list);
        // The row is only fetched here, not tapped, so confirm runs with no gift chosen and must
        // show the choose-a-gift prompt.
        row(grid, 1);
        gifts.findViewById(R.id.confirm).performClick();
        AppRunner.idle(50);
        assertEquals("请选择您想要送的礼物~", ShadowToast.getTextOfLatestToast());
        // The dialog's window must be wider than half of the chat's window.
        assertTrue("the gift dialog spans most of the screen", gifts.getWindow().getDecorView().getWidth() * 2 > chat.getWindow().getDecorView().getWidth());
        row(grid, 1).findViewById(R.id.gift_layout).performClick();
        gifts.findViewById(R.id.confirm).performClick();
        AppRunner.idle(50);
        assertEquals("钻石数量不足,请充值.", ShadowToast.getTextOfLatestToast());
        row(grid, 0).findViewById(R.id.gift_layout).performClick();
        gifts.findViewById(R.id.confirm).performClick();
        // The send goes through a server round trip, so this waits up to 60 × 50 ms = 3 s for the
        // success toast.
        for (int i = 0; i < 60 && !"赠送成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppRunner.idle(50);
        }
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", AppRunner.server.users.find(id(me)).get("diamonds").getAsString());

        // The card of a followed member.
        click(input, "名片");
        AppRunner.idle(500);
        // The followed member is picked in the card dialog by the nickname it shows.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一九二三");
        AppRunner.idle(100);

        // A place from the picker: the device geocoder's places around the located position.
        DeviceGeocoder.place(39.91, 116.40, DeviceGeocoder.address("北京市", "东城区", "王府井", 39.914, 116.405));
        click(input, "位置");
        // The chat starts the picker for a result; Robolectric does not run it, so the test
        // launches it from this intent and feeds its result back below.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatPositionActivity.class.getName(), picker.getComponent().getClassName());
        ChatPositionActivity places = AppRunner.launch(ChatPositionActivity.class, picker);
        View placeRow = row((RecyclerView) places.findViewById(R.id.list), 0);
        // The row's address area must be as wide as the picker's window.
        assertEquals("a place's row is tapped across the window's list", placeRow.getRootView().getWidth(), placeRow.findViewById(R.id.address_container).getWidth());
        click(places.getWindow().getDecorView(), "确定");
        shadowOf(chat).receiveResult(picker, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        AppRunner.idle(100);

        ListView messages = (ListView) chat.findViewById(R.id.list);
        // Only the card and the place form rows; the gift adds none to this list.
        assertEquals(2, messages.getAdapter().getCount());
        // The order panel stays hidden when the two members have no order.
        assertFalse("no order, no order panel", chat.findViewById(R.id.god_progress).isShown());
        View card = messages.getAdapter().getView(0, null, messages);
        assertEquals("一九二三", ((TextView) card.findViewById(R.id.user_name)).getText().toString());
        View place = messages.getAdapter().getView(1, null, messages);
        find(place, "北京市东城区王府井");

        // The peer receives both; its card opens the member, its place opens the map.
        imLogin(id(peer));
        assertEquals(2, TIMManager.getInstance().getConversation(TIMConversationType.C2C, id(me)).getUnreadMessageNum());
        View bubble = (View) card.findViewById(R.id.user_name).getParent();
        while (!bubble.hasOnClickListeners()) bubble = (View) bubble.getParent();
        bubble.performClick();
        Intent member = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), member.getComponent().getClassName());
        assertEquals(id(friend), member.getStringExtra("service_id"));
        click(place, "北京市东城区王府井");
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
        // The map opens at the geocoded place's latitude, 39.914, not at the located 39.91.
        assertEquals(39.914, map.getDoubleExtra("latitude", 0), 1e-6);
    }

    @Test
    public void providerAsksToStartAndCustomerAgreesInChat() {
        JsonObject customer = newMember("13500190024", "一九二四");
        // The balance of 100 is what accountPay takes the order's price from.
        customer.addProperty("account", "100");
        post("group/get", "page", "1");
        JsonObject provider = AppRunner.server.users.findBy("nickname", "小鹿");
        // The chat later shows this order as 王者荣耀 with "2 局", from number 2.
        JsonObject order = post("indent/setIndent", "user_id", id(customer), "service_id", id(provider), "category_id", "11",
                "number", "2", "time", "2030-01-01 20:00", "address", "", "note", "", "send_id", "0", "coupon_id", "");
        String indentId = order.get("indent_id").getAsString();
        post("indent/accountPay", "user_id", id(customer), "order_no", order.get("order_no").getAsString());
        // The order must be paid and then accepted by the provider before the provider's chat
        // offers to start it.
        post("indent/acceptIndent", "user_id", id(provider), "indent_id", indentId);

        // The provider's chat with the customer shows the order and asks to start.
        signIn(provider, "39.91", "116.40");
        ChatActivity chat = AppRunner.launch(ChatActivity.class, new Intent().putExtra("identify", id(customer)).putExtra("type", TIMConversationType.C2C));
        waitFor(chat, "王者荣耀");
        assertTrue(AppRunner.visibleTexts(chat).contains("2 局"));
        // with the order panel the messages and the input keep their height inside the window
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View input = chat.findViewById(R.id.input_panel);
        assertTrue("messages " + chat.findViewById(R.id.list).getHeight(), chat.findViewById(R.id.list).getHeight() > 0);
        assertTrue("input inside the window", inWindow(input));
        View call = chat.findViewById(R.id.immediately);
        call.performClick();
        AppRunner.idle(500);
        // Once the start request is made the button stops taking clicks, so it cannot be sent
        // twice.
        assertFalse(call.isClickable());
        // The server tells both sides in the chat (its notice goes out as the provider's custom message).
        TIMMessage notice = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The provider's own list shows service_message; the customer's row for the same notice
        // offers to agree.
        elem.setData(("{\"type\":\"301\",\"indent_id\":\"" + indentId + "\",\"service_id\":\"" + id(provider)
                + "\",\"service_message\":\"已通知对方开始服务\",\"message\":\"大神请求开始服务\"}").getBytes());
        notice.addElement(elem);
        // Both callbacks are empty; the outcome is checked through the list after idling.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, id(customer)).sendMessage(notice, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        });
        AppRunner.idle(100);
        ListView mine = (ListView) chat.findViewById(R.id.list);
        assertEquals("已通知对方开始服务", ((TextView) mine.getAdapter().getView(0, null, mine).findViewById(R.id.system_message)).getText().toString());

        // The customer agrees.
        signIn(customer, "39.91", "116.40");
        ChatActivity theirs = AppRunner.launch(ChatActivity.class, new Intent().putExtra("identify", id(provider)).putExtra("type", TIMConversationType.C2C));
        ListView list = (ListView) theirs.findViewById(R.id.list);
        // The row is fetched before idling and again after the click, since the agreement changes
        // what it shows.
        View row = list.getAdapter().getView(0, null, list);
        AppRunner.idle(500);
        assertEquals(View.VISIBLE, row.findViewById(R.id.yes_container).getVisibility());
        row.findViewById(R.id.yes).performClick();
        AppRunner.idle(500);
        // After the customer agrees, the server reports the order's service status as 2.
        assertEquals("2", post("indent/getServiceStatus", "user_id", id(customer), "indent_id", indentId).get("server_status").getAsString());
        row = list.getAdapter().getView(0, null, list);
        AppRunner.idle(500);
        assertEquals("您已同意", ((TextView) row.findViewById(R.id.handle_text)).getText().toString());
    }

    private static String id(JsonObject member) {
        return member.get("user_id").getAsString();
    }
}
