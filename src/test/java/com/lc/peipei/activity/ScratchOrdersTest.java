package com.lc.peipei.activity;

import android.content.Intent;

import com.lc.peipei.AppRunner;
import com.lc.peipei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchOrdersTest {
    @Test
    public void scratch() throws Exception {
        AppRunner.startServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        OrderKit.signIn("13500169999");
        AppRunner.launch(HomeMapOrderActivity.class, new Intent());
        AppRunner.idle(1000);
        WriteOrderActivity write = AppRunner.launch(WriteOrderActivity.class, new Intent().putExtra("category_id", "11").putExtra("category_name", "王者荣耀").putExtra("latitude", "").putExtra("longitude", ""));
        AppRunner.idle(1000);
        System.out.println("CLICK " + write.findViewById(R.id.chose_time).hasOnClickListeners());
        write.findViewById(R.id.chose_time).performClick();
        AppRunner.idle(2000);
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { String st = java.util.Arrays.toString(e.getValue()); if (st.contains("okhttp") || st.contains("standin")) System.out.println("T " + e.getKey().getName() + " " + st.substring(0, Math.min(1500, st.length()))); }
        System.out.println("DIALOGS " + ShadowDialog.getShownDialogs() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
