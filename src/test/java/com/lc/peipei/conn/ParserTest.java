/*
 * Feeds literal JSON answers to the parser methods of three request classes and checks the beans
 * they build. Two answers carry code 200 and become nested beans: a paged account log with its
 * page counters and rows, and a detail whose comment block sits beside data at the top level. The
 * third carries code 400: its parser returns null and leaves the server message in a TOAST field,
 * which the test reads by reflection.
 */
package com.lc.peipei.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lc.peipei.bean.AccountDetailBean;
import com.lc.peipei.bean.QueueDetailsBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The app's request classes turn a server answer into their beans (org.json is Android's, hence Robolectric). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserTest {

    @Test
    public void pagedListDetailAndFailure() throws Exception {
        // Only the first row has create_time; the second row makes the list size 2 and is not
        // checked further.
        WalletAccountLogAsyPost log = new WalletAccountLogAsyPost("7", "0", 1, null);
        AccountDetailBean account = log.parser(new JSONObject("{\"code\":\"200\",\"message\":\"ok\",\"data\":"
                + "{\"current_page\":1,\"last_page\":3,\"data\":[{\"count\":\"-20.00\",\"note\":\"提现\",\"type\":\"5\","
                + "\"create_time\":\"2018-01-02\"},{\"count\":\"50.00\",\"note\":\"充值\",\"type\":\"4\"}]}}"));
        assertEquals(3, account.getData().getLast_page());
        assertEquals(1, account.getData().getCurrent_page());
        assertEquals(2, account.getData().getData().size());
        AccountDetailBean.DataBeanX.DataBean row = account.getData().getData().get(0);
        assertEquals("-20.00", row.getCount());
        assertEquals("提现", row.getNote());
        assertEquals("2018-01-02", row.getCreate_time());

        // comment sits beside data rather than inside it and carries its own list and label
        // arrays; indent_total is a JSON number and is read as an int.
        QueueDetailsAsyPost details = new QueueDetailsAsyPost("7", "3", "9", "30.1", "120.2", null);
        QueueDetailsBean god = details.parser(new JSONObject("{\"code\":\"200\",\"message\":\"ok\",\"data\":"
                + "{\"category_name\":\"英雄联盟\",\"price\":\"20\",\"indent_total\":12,\"user_info\":{\"nickname\":\"阿九\",\"sex\":\"2\"}},"
                + "\"comment\":{\"total\":\"1\",\"list\":[{\"nickname\":\"小白\",\"back_content\":\"很好\"}],"
                + "\"label\":[{\"label_name\":\"温柔\"}]}}"));
        assertEquals("英雄联盟", god.getData().getCategory_name());
        assertEquals(12, god.getData().getIndent_total());
        assertEquals("阿九", god.getData().getUser_info().getNickname());
        assertEquals("很好", god.getComment().getList().get(0).getBack_content());
        assertEquals("温柔", god.getComment().getLabel().get(0).getLabel_name());

        CouponHistoryPost coupons = new CouponHistoryPost("7", null);
        // A 400 code makes parser return null, and the server's message is then expected in TOAST.
        assertNull(coupons.parser(new JSONObject("{\"code\":\"400\",\"message\":\"用户不存在\"}")));
        assertEquals("用户不存在", toast(coupons));
    }

    /**
     * Looks for a field named TOAST on the runtime class and then on each superclass in turn,
     * since getDeclaredField only sees fields declared on that one class. It fails the test if no
     * class in the chain declares the field.
     */
    private static String toast(Object post) throws Exception {
        for (Class<?> c = post.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("TOAST");
                f.setAccessible(true);
                return (String) f.get(post);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new AssertionError("no TOAST");
    }
}
