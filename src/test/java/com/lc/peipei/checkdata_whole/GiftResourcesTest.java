/*
 * Signs a member in, opens the main screen and waits for its dialogs to close, then plays one gift
 * event through PlayAnmitionHelper into a fresh ImageView and checks that a frame was set on it.
 */
package com.lc.peipei.checkdata_whole;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lc.peipei.AppRunner;
import com.lc.peipei.activity.MainScreenTest;
import com.lc.peipei.activity.NavigationActivity;
import com.lc.peipei.bean.Gift2Bean;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.lc.peipei.tvioce.helper.PlayAnmitionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** The gift animations' frames: downloaded from the stand-in's pack when the main screen opens, played back in a room. */
@RunWith(RobolectricTestRunner.class)
public class GiftResourcesTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void framesArePlayedBack() throws Exception {
        MainScreenTest.signIn("13500130501", "礼物");
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        // Idles in 50 ms steps while any shown dialog is still showing, for at most 400 steps (20
        // s), so the playback below starts only after the main screen's start-up dialogs are gone.
        for (int i = 0; i < 400 && ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing); i++) AppRunner.idle(50);
        ImageView superAnim = new ImageView(activity);
        // The helper gets a new, detached FrameLayout and the ImageView whose drawable is checked
        // below; the gift bean is left empty.
        PlayAnmitionHelper helper = new PlayAnmitionHelper(activity, new FrameLayout(activity), superAnim);
        Gift2Bean.DataBean gift = new Gift2Bean.DataBean();
        helper.play(new PostGiftEvent(gift, 1, "某人,1,10001,火车头", false));
        // 200 ms of idling gives the first frame time to be set on superAnim.
        AppRunner.idle(200);
        assertNotNull("the train's first frame is shown", superAnim.getDrawable());
    }
}
