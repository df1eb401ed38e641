package com.lc.peipei.activity;

import android.content.Intent;
import android.view.View;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        String me = OrderKit.signIn("13500160001");
        NavigationActivity main = AppRunner.launch(NavigationActivity.class, new Intent());
        main.findViewById(R.id.image_flash).performClick();
        Intent map = AppRunner.nextScreen(main, 5000);
        assertEquals(HomeMapOrderActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(0, map.getIntExtra("time", -1));

        HomeMapOrderActivity mapScreen = AppRunner.launch(HomeMapOrderActivity.class, map);
        AppRunner.idle(500);
        assertTrue("the order key lies inside the window", ScreenKit.inWindow(mapScreen.findViewById(R.id.to_click)));
        assertTrue("the white titles stand on a colour", MainScreenTest.onColour(mapScreen.findViewById(R.id.magic_02)));
        mapScreen.findViewById(R.id.to_click).performClick();
        Intent form = AppRunner.nextScreen(mapScreen, 3000);
        assertEquals(WriteOrderActivity.class.getName(), form.getComponent().getClassName());
        String categoryId = form.getStringExtra("category_id");
        assertTrue(categoryId.length() > 0);

        WriteOrderActivity write = AppRunner.launch(WriteOrderActivity.class, form);
        TagFlowLayout sex = (TagFlowLayout) write.findViewById(R.id.sex_flow);
        assertTrue(OrderKit.until(() -> sex.getChildCount() == 3, 3000));
        write.findViewById(R.id.comment).performClick();
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(50);

        TagFlowLayout level = (TagFlowLayout) write.findViewById(R.id.level_flow);
        if (write.findViewById(R.id.level_layout).getVisibility() == View.VISIBLE) {
            level.getChildAt(1).performClick();
        }
        sex.getChildAt(2).performClick();
        write.findViewById(R.id.chose_time).performClick();
        OrderKit.pick(1, 10);
        AppRunner.idle(50);
        write.findViewById(R.id.chose_num).performClick();
        OrderKit.pick(1);
        AppRunner.idle(50);
        write.findViewById(R.id.comment).performClick();
        Intent waiting = AppRunner.nextScreen(write, 5000);
        assertNotNull(waiting);
        assertEquals(WaitingGodsActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        String status = OrderKit.call("indent/sendStatus", "user_id", me);
        String sendId = waiting.getStringExtra("send_id");
        assertTrue(status, status.contains("\"indent_send_id\":\"" + sendId + "\""));
        String detail = OrderKit.call("indent/sendIndentDetails", "user_id", me, "indent_send_id", sendId);
        assertTrue(detail, detail.contains("\"sex\":\"2\"") && detail.contains("\"total\":\"2\"") && detail.contains(" 10:00\"") && detail.contains("\"grade\":\"青铜\""));
        OrderKit.call("indent/sendCancel", "user_id", me, "indent_send_id", sendId, "cancel_reason", "不想发单了");
    }
}
