package com.lc.peipei.checkdata_whole;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The gift animations' frames: downloaded through COS when the main screen opens, unzipped into SQLite, played back in a room. */
@RunWith(RobolectricTestRunner.class)
public class GiftResourcesTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void framesAreStoredAndPlayedBack() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        String[] names = {"star", "train", "threelive", "car"};
        int[] counts = {60, 88, 60, 50};
        for (int n = 0; n < names.length; n++) {
            for (int i = 1; i <= counts[n]; i++) {
                Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(n * 60, i, 0));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                out.putNextEntry(new ZipEntry(names[n] + i + ".png"));
                out.write(png.toByteArray());
                out.closeEntry();
            }
        }
        out.close();
        AppRunner.server.putFile("super_gift/all_img.zip", zip.toByteArray(), "application/zip");

        try {
            playBack();
        } finally {
            // later tests start without the frames on the server
            AppRunner.server.putFile("super_gift/all_img.zip", new byte[0], "application/zip");
        }
    }

    private void playBack() throws Exception {
        MainScreenTest.signIn("13500130501", "礼物");
        NavigationActivity activity = AppRunner.launch(NavigationActivity.class, new Intent());
        for (int i = 0; i < 400 && !ShadowToast.showedToast("资源部署成功"); i++) AppRunner.idle(50);
        DBOperate db = new DBOperate(activity);
        assertTrue(db.checkDataComplete());
        assertEquals(258, db.readImage().size());

        ImageView superAnim = new ImageView(activity);
        PlayAnmitionHelper helper = new PlayAnmitionHelper(activity, new FrameLayout(activity), superAnim);
        Gift2Bean.DataBean gift = new Gift2Bean.DataBean();
        helper.play(new PostGiftEvent(gift, 1, "某人,1,10001,火车头", false));
        AppRunner.idle(200);
        assertNotNull("the train's first frame is shown", superAnim.getDrawable());
    }
}
