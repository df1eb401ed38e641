/*
 * Takes an order from placement through payment, acceptance and completion with direct server
 * calls, then rates the provider on the comment screen. The submit is first refused because no tag
 * is chosen. After a tag, four stars and the ftp toggle, it closes the screen. The rating is then
 * checked in the order's details and on the provider's skill page, with the same tag text looked
 * up in both places.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rating the provider of a finished order: stars, a tag, text and anonymity. */
@RunWith(RobolectricTestRunner.class)
public class CommentGodTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void rateTheProvider() throws Exception {
        String me = OrderKit.signIn("13500160501");
        String god = OrderKit.provider("13500160502", "大神16e", "20", "10");
        // The member's account is given 100.00, which accountPay draws on below.
        OrderKit.setAccount(me, "100.00");
        String placed = OrderKit.call("indent/setIndent", "send_id", "0", "user_id", me, "service_id", god, "category_id", "11",
                "coupon_id", "", "number", "1", "time", "2020-1-2 20:15", "note", "", "address", "");
        // indent_id and order_no are cut out of the raw JSON reply with regular expressions that
        // keep only the digits of each.
        String id = placed.replaceAll(".*\"indent_id\":\"(\\d+)\".*", "$1");
        // Payment, acceptance and completion run in this order, each by its own party, so the
        // comment screen opens on a completed order.
        OrderKit.call("indent/accountPay", "user_id", me, "order_no", placed.replaceAll(".*\"order_no\":\"(\\d+)\".*", "$1"));
        OrderKit.call("indent/acceptIndent", "user_id", god, "indent_id", id);
        OrderKit.call("indent/completeIndent", "user_id", me, "indent_id", id);

        CommentGodActivity comment = AppRunner.launch(CommentGodActivity.class, new Intent().putExtra("indent_id", id));
        OrderKit.assertShows(comment, "大神16e");
        TagFlowLayout tags = (TagFlowLayout) comment.findViewById(R.id.tag_flow);
        assertTrue(tags.getChildCount() > 1);
        ((EditText) comment.findViewById(R.id.edit_content)).setText("很厉害");
        comment.findViewById(R.id.submit).performClick();
        // With text but no tag chosen, the submit is refused with this toast.
        assertEquals("请给大神评价个标签吧~", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(50);
        tags.getChildAt(1).performClick();
        // The fourth star gives the avg_grade of 4.0 in the details and the 4分 on the skill page.
        comment.findViewById(R.id.star4).performClick();
        AppRunner.idle(50);
        comment.findViewById(R.id.ftp).performClick();
        AppRunner.idle(50);
        comment.findViewById(R.id.submit).performClick();
        assertTrue(OrderKit.until(comment::isFinishing, 3000));

        String detail = OrderKit.call("indent/details", "user_id", me, "indent_id", id, "type", "1");
        // After rating, the order reports pay_status 5 and the stored content.
        assertTrue(detail, detail.contains("\"pay_status\":\"5\"") && detail.contains("\"content\":\"很厉害\""));
        assertTrue(detail, detail.contains("\"avg_grade\":\"4.0\"") && detail.contains("\"label\":\"" + tagText(tags, 1) + "\""));

        // the god's page of that skill shows the rating
        UserSkillActivity page = AppRunner.launch(UserSkillActivity.class, new Intent().putExtra("service_id", god).putExtra("category_id", "11"));
        OrderKit.assertShows(page, "全部评论(1)条");
        android.view.View review = null;
        // The review's text view is found by scanning the list's views, then scrolled into the
        // window before the visible-text checks.
        for (android.view.View v : OrderKit.views(page.findViewById(R.id.skill_review_list))) {
            if (v instanceof android.widget.TextView && "很厉害".contentEquals(((android.widget.TextView) v).getText())) review = v;
        }
        review.requestRectangleOnScreen(new android.graphics.Rect(0, 0, review.getWidth(), review.getHeight()), true);
        assertTrue("the review scrolls into the window", ScreenKit.inWindow(review));
        OrderKit.assertShows(page, "很厉害");
        OrderKit.assertShows(page, "4分");
        OrderKit.assertShows(page, tagText(tags, 1));
    }

    /**
     * Descends through first children until it reaches a TextView, so it works however many
     * wrappers the tag has.
     */
    private static String tagText(TagFlowLayout tags, int i) {
        android.view.View v = tags.getChildAt(i);
        while (!(v instanceof android.widget.TextView)) v = ((android.view.ViewGroup) v).getChildAt(0);
        return ((android.widget.TextView) v).getText().toString();
    }
}
