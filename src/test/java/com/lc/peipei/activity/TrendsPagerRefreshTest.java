/*
 * Checks the feed screen's three-tab indicator and its pull-to-refresh. The first test taps a
 * title and expects the pager to move to that page and the title colours to change. The second
 * test finds the page on screen, drags down inside its pull layout with raw touch events, and
 * expects the list to get a new adapter once the reload answer arrives.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The feed screen: a tab of its indicator switches the pager, and pulling a page down reloads it. */
@RunWith(RobolectricTestRunner.class)
public class TrendsPagerRefreshTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void tabSwitchesThePager() {
        TrendsHomeActivity activity = AppRunner.launch(TrendsHomeActivity.class, new Intent());
        MagicIndicator indicator = (MagicIndicator) activity.findViewById(R.id.magic_indicator);
        LinearLayout titles = ((CommonNavigator) indicator.getNavigator()).getTitleContainer();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The indicator holds three titles, one for each pager page.
        assertEquals(3, titles.getChildCount());

        titles.getChildAt(2).performClick();
        // Runs the main looper for one second directly, so that the pager's scroll settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, pager.getCurrentItem());
        // The tapped title takes a text colour different from the unselected first title.
        assertEquals(0xff1c9afd, ((TextView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(0xff666666, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void pullDownReloadsThePage() {
        TrendsHomeActivity activity = AppRunner.launch(TrendsHomeActivity.class, new Intent());
        AppRunner.idle(1000);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Only the page whose left edge is 0 is on screen, so it is the one whose pull layout
        // receives the drag. The first child is the fallback.
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) page = pager.getChildAt(i);
        }
        PullToRefreshLayout pull = (PullToRefreshLayout) page.findViewById(R.id.pull_refresh);
        RecyclerView list = (RecyclerView) pull.findViewById(R.id.trends_list);
        RecyclerView.Adapter before = list.getAdapter();

        long t = SystemClock.uptimeMillis();
        // A down at y 20, moves to 80 and then 600, and an up form a downward drag of 580 pixels,
        // far enough to trigger a reload.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 80, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
        AppRunner.idle(1000);

        assertNotNull("the pull-down's dynamic/get answer fills the page", list.getAdapter());
        // A different adapter instance shows the list was rebuilt from the new answer, not merely
        // redrawn.
        assertNotSame(before, list.getAdapter());
    }
}
