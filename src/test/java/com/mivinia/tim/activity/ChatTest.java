package com.mivinia.tim.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lc.peipei.activity.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat's "more" panel (issue 19): a gift, a user card and a place sent to the peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void giftCardAndPlaceReachThePeer() {
        JsonObject me = newMember("13500190021", "一九二一");
        JsonObject peer = newMember("13500190022", "一九二二");
        JsonObject friend = newMember("13500190023", "一九二三");
        me.addProperty("diamonds", "3");
        post("user_relation/addAttention", "user_id", id(me), "attention_id", id(friend));
        signIn(me, "39.91", "116.40");
        ChatActivity chat = AppRunner.launch(ChatActivity.class, new Intent().putExtra("identify", id(peer)).putExtra("type", TIMConversationType.C2C));
        View input = chat.findViewById(R.id.input_panel);
        click(input, "+");

        // A gift: none chosen, then one dearer than the balance, then one that can be paid.
        click(input, "礼物");
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) gifts.findViewById(R.id.gift_list);
        row(grid, 1);
        gifts.findViewById(R.id.confirm).performClick();
        AppRunner.idle(50);
        assertEquals("请选择您想要送的礼物~", ShadowToast.getTextOfLatestToast());
        row(grid, 1).findViewById(R.id.gift_layout).performClick();
        gifts.findViewById(R.id.confirm).performClick();
        AppRunner.idle(50);
        assertEquals("钻石数量不足,请充值.", ShadowToast.getTextOfLatestToast());
        row(grid, 0).findViewById(R.id.gift_layout).performClick();
        gifts.findViewById(R.id.confirm).performClick();
        AppRunner.idle(500);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", AppRunner.server.users.find(id(me)).get("diamonds").getAsString());

        // The card of a followed member.
        click(input, "名片");
        AppRunner.idle(500);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一九二三");
        AppRunner.idle(100);

        // A place from the picker.
        click(input, "位置");
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatPositionActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(chat).receiveResult(picker, 200, new Intent().putExtra("address", "北京市东城区王府井")
                .putExtra("latitude", "39.914").putExtra("longitude", "116.411"));
        AppRunner.idle(100);

        ListView messages = (ListView) chat.findViewById(R.id.list);
        assertEquals(2, messages.getAdapter().getCount());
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
        assertEquals(39.914, map.getDoubleExtra("latitude", 0), 1e-6);
    }

    private static String id(JsonObject member) {
        return member.get("user_id").getAsString();
    }
}
