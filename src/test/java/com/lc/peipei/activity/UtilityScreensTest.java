/*
 * Launches four small screens with the extras their callers pass and checks how each one reads
 * them. The web screen joins a relative "url" to the server's web base but loads a "link" as
 * given. The agreement screen forwards its id to the qualification editor and closes. The image
 * preview drops empty entries and maps its start position onto the pages that remain. The guide
 * closes from a clickable view on its last page.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;
import com.zcx.helper.pager.Guide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web, agreement, image preview and guide screens with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class UtilityScreensTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void webAgreementPreviewAndGuide() {
        WebActivity web = AppRunner.launch(WebActivity.class, new Intent()
                .putExtra("title", "陪陪来了用户协议").putExtra("url", "User/protocol.html"));
        assertTrue(AppRunner.visibleTexts(web).contains("陪陪来了用户协议"));
        // A relative "url" extra is appended after index.php/web/ on the app's host.
        assertEquals("http://app-host.example/index.php/web/User/protocol.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A full "link" extra is loaded unchanged.
        web = AppRunner.launch(WebActivity.class, new Intent().putExtra("title", "新人福利").putExtra("link", "http://127.0.0.1/files/web/welfare.html"));
        assertEquals("http://127.0.0.1/files/web/welfare.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        View back = ScreenKit.find(web.getWindow().getDecorView(), "返回");
        assertTrue("the title bar's back key shows 返回 inside the window", ScreenKit.inWindow(back));
        // Touching the title's back key, rather than calling performClick, checks that a real
        // touch on it closes the screen.
        ScreenKit.touch(back);
        assertTrue("a finger on 返回 closes the screen", web.isFinishing());

        AgreementActivity agreement = AppRunner.launch(AgreementActivity.class, new Intent().putExtra("q_id", "13"));
        // Accepting forwards q_id "13" to the qualification editor and closes the agreement
        // screen.
        agreement.findViewById(R.id.deal).performClick();
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(QualificationEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("q_id"));
        assertTrue(agreement.isFinishing());

        // The empty middle entry is dropped, leaving 2 pages, so start position 2 (the third
        // entry) becomes page index 1.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "", "http://127.0.0.1/c.png"));
        AppPreviewActivity preview = AppRunner.launch(AppPreviewActivity.class, new Intent().putExtra("imgLists", images).putExtra("position", 2));
        ViewPager pager = (ViewPager) preview.findViewById(R.id.preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("the third entry is the second page", 1, pager.getCurrentItem());
        ScreenKit.touch(ScreenKit.find(preview.getWindow().getDecorView(), "返回"));
        assertTrue(preview.isFinishing());

        GuideActivity guide = AppRunner.launch(GuideActivity.class, new Intent());
        Guide pages = (Guide) guide.findViewById(R.id.guide);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps to the last of the three pages without animation. Any child with a click listener
        // is then clicked, since the test does not depend on which view closes the guide.
        pages.setCurrentItem(2, false);
        AppRunner.idle(100);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) pages.getChildAt(i).performClick();
        }
        assertTrue(guide.isFinishing());
    }
}
