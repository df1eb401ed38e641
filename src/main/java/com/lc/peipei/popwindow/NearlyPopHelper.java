/*
 * Builds a full-screen filter popup with two tag groups, one for type and one for sex, and hands
 * the chosen indices to a subclass through confirm when the confirm button is tapped. The
 * constructor inflates and scales the layout, creates the PopupWindow and wires every listener, so
 * show() only has to anchor it under asView. Each tag listener stores the tapped index as a string
 * in typeStr or sexStr, and those strings start as "" meaning nothing picked. Neither the fields
 * nor the tag selections are reset on dismiss, so values carry over to the next show().
 */
package com.lc.peipei.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class NearlyPopHelper {
    PopupWindow pop;
    Activity activity;
    TagFlowLayout typeFlow;
    List<String> lists;
    List<String> lists2;
    TagFlowLayout sexFlow;
    View asView;
    String typeStr = "";
    String sexStr = "";

    Button confirm;

    public NearlyPopHelper(Activity activity, View asView) {
        this.activity = activity;
        this.asView = asView;
        initPopWindw();
    }

    private void initPopWindw() {
        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_nearly, null);
        View pop_view = ScaleScreenHelperFactory.getInstance().loadViewGroup(rootView);
        // Both dimensions are MATCH_PARENT, so the window covers everything below the anchor, and
        // the bg view can catch taps outside the real content.
        pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // ColorDrawable() has color 0, so the background is transparent; setting one gives the
        // popup a drawable container along with the focusable flags below.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(false);
        pop.setTouchable(true);
        pop.setFocusable(true);

        //点击背景消失
        View bg = pop_view.findViewById(R.id.bg);
        // Tapping the background dismisses without calling confirm, but any tag taps already
        // stored in typeStr and sexStr are kept.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        initPopView(pop_view);
    }


    private void initPopView(View rootView) {
        typeFlow = rootView.findViewById(R.id.type_flow);
        sexFlow = rootView.findViewById(R.id.sex_flow);
        confirm = rootView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirm runs before dismiss, so the subclass sees the values while the popup is
                // still showing.
                confirm(typeStr, sexStr);
                pop.dismiss();
            }
        });
        // Adapter positions match the list order from getLists, so position 1 is the second label;
        // getView builds a fresh TextView for each tag.
        typeFlow.setAdapter(new TagAdapter(getLists()) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = new TextView(activity);
                // Size, height, width and the 15 margins are design values converted through the
                // scale helper, keeping tags the same relative size on any screen.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(70));
                tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 15, 15, 15, 15);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flowlayout_screen));
                tv.setTextColor(activity.getResources().getColorStateList(R.color.text_color));
                tv.setText((String) o);
                return tv;
            }
        });
        typeFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Stores the tapped index when the tap selected the tag, "" when it cleared it.
                typeStr = typeFlow.getSelectedList().contains(position) ? "" + position : "";
                return false;
            }
        });
        sexFlow.setAdapter(new TagAdapter(getLists2()) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = new TextView(activity);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(70));
                tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 15, 15, 15, 15);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flowlayout_screen));
                tv.setTextColor(activity.getResources().getColorStateList(R.color.text_color));
                tv.setText((String) o);
                return tv;
            }
        });
        sexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same rule as typeFlow: tapping the third tag gives "2", and tapping it again
                // clears the selection and gives "".
                sexStr = sexFlow.getSelectedList().contains(position) ? "" + position : "";
                return false;
            }
        });
    }

    /**
     * Runs from initPopView while the constructor is still executing, so a subclass override runs
     * before that subclass's own field initializers.
     */
    public List<String> getLists() {
        lists = new ArrayList<>();
        lists.add("全部");
        lists.add("大神");
        return lists;
    }

    public List<String> getLists2() {
        lists2 = new ArrayList<>();
        lists2.add("全部");
        lists2.add("只看 男");
        lists2.add("只看 女");
        return lists2;
    }

    /**
     * 显示popWindow
     */
    public void show() {
        // The popup's top edge sits at the anchor's bottom edge, and its height reaches to the
        // bottom of the screen.
        pop.showAsDropDown(asView);
    }

    /**
     * Changes the alpha of the whole activity window: 0.5f dims it, 1f restores it; nothing in
     * this class calls it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * typeStr is "" or "0".."1" and sexStr is "" or "0".."2", both indices into the label lists
     * above.
     */
    protected abstract void confirm(String typeStr, String sexStr);
}
