/*
 * Builds a small content-sized tips popup whose link opens IDActivity, and shows it level with the
 * anchor view at the left edge of the screen. The window is created once in the constructor, and
 * show() can then be called repeatedly.
 */
package com.lc.peipei.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lc.peipei.R;
import com.lc.peipei.activity.IDActivity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class TipsPopHelper {
    PopupWindow pop;
    Activity activity;
    View asView;

    public TipsPopHelper(Activity activity, View asView) {
        this.activity = activity;
        this.asView = asView;
        initPopWindw();
    }

    private void initPopWindw() {
        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_tips, null);
        View pop_view = ScaleScreenHelperFactory.getInstance().loadViewGroup(rootView);
        // WRAP_CONTENT in both directions sizes the popup to its layout, unlike the full-screen
        // filter popup.
        pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(false);
        pop.setTouchable(true);
        pop.setFocusable(true);

        //跳转到IDActivity
        View gotoID = pop_view.findViewById(R.id.goto_id);
        gotoID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts IDActivity but leaves the popup showing.
                activity.startActivity(new Intent(activity, IDActivity.class));
            }
        });
    }


    /**
     * 显示popWindow
     */
    public void show() {
        // Position at the anchor's on-screen location.
        int[] location = new int[2];
        asView.getLocationOnScreen(location);
        // Only the vertical coordinate is used; with the anchor's top at 300px, the popup's top is
        // at 300 and its left edge at x 0.
        pop.showAtLocation(asView, Gravity.LEFT | Gravity.TOP, 0, location[1]);
    }
}
