/*
 * Two profile screens run under Robolectric against the local server that setUp starts before each
 * test. The first test waits for the interest tags to load, then toggles two of them and checks
 * the counter text and the selected positions. The second test opens the date dialog, finds its
 * three number wheels and the 确定 button by walking the dialog's view tree, sets a date, and checks
 * the sign and age that the screen then shows.
 */
package com.lc.peipei.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tags and pickers reach the screens' listeners: interests picked in InterestActivity, a birthday in BirthdayActivity. */
@RunWith(RobolectricTestRunner.class)
public class InterestTagsTest {

    /**
     * Runs before each test, so each screen loads its data from a freshly started server with
     * permissions already granted.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void pickedInterestsAreCounted() {
        InterestActivity activity = AppRunner.launch(InterestActivity.class, new Intent());
        TagFlowLayout flow = (TagFlowLayout) activity.findViewById(R.id.interest_flow);
        // The tags arrive asynchronously, so this polls up to 100 times with idle(50) between
        // checks until at least two tags exist; clicking earlier would index past the layout's
        // children.
        for (int i = 0; i < 100 && flow.getChildCount() < 2; i++) {
            AppRunner.idle(50);
        }
        assertTrue("the interest list (config/interest) gives tags", flow.getChildCount() >= 2);

        // Tapping tags 0 and 1 selects both, giving "(2/5)"; tapping tag 0 again unselects it, so
        // only position 1 is left, which shows as "(1/5)" and prints as "[1]".
        flow.getChildAt(0).performClick();
        flow.getChildAt(1).performClick();
        TextView number = (TextView) activity.findViewById(R.id.interest_number);
        assertEquals("(2/5)", number.getText().toString());

        flow.getChildAt(0).performClick();
        assertEquals("(1/5)", number.getText().toString());
        assertEquals("[1]", flow.getSelectedList().toString());
    }

    @Test
    public void chosenBirthdayGivesSignAndAge() {
        BirthdayActivity activity = AppRunner.launch(BirthdayActivity.class, new Intent());
        activity.findViewById(R.id.show_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View submit = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) submit = v;
        }
        // The wheels are taken in tree order as year, month and day, and are set to 2000, 3 and
        // 25.
        assertEquals(3, wheels.size());
        wheels.get(0).setValue(2000);
        wheels.get(1).setValue(3);
        wheels.get(2).setValue(25);
        submit.performClick();
        AppRunner.idle(50);

        // The expected age counts the birth year as one: in 2024 it is 2024 - 2000 + 1 = 25, so
        // the text must read "25岁"; the date 25 March is expected to give 白羊座.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000 + 1;
        assertEquals("白羊座", ((TextView) activity.findViewById(R.id.constellation)).getText().toString());
        assertEquals(age + "岁", ((TextView) activity.findViewById(R.id.age)).getText().toString());
    }

    /**
     * Collects in depth-first pre-order, each parent before its children, so the pickers come out
     * in layout order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
