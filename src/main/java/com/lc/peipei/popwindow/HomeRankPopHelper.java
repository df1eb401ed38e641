/*
 * Shows a drop-down with a week choice and a month choice for a ranking view. Tapping either one
 * moves the check mark and highlight to that row, posts a WeekEvent or MonthEvent, and closes the
 * panel. The highlight lives in the view state, so it persists between shows of the same helper.
 */
package com.lc.peipei.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.event.MonthEvent;
import com.lc.peipei.event.WeekEvent;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;

public class HomeRankPopHelper implements View.OnClickListener{

    Activity activity;
    private View popView;
    private PopupWindow popWindow;

    private RelativeLayout week;
    private RelativeLayout month;
    private TextView popWeekText;
    private TextView popMonthText;
    private ImageView weekNike;
    private ImageView monthNike;


    public HomeRankPopHelper(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        popView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_week_month, null));
        // Full-width, content-height window. The true flag makes it focusable.
        popWindow = new PopupWindow(popView, -1, -2, true);
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setOutsideTouchable(false);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);

        week = (RelativeLayout) popView.findViewById(R.id.week);
        month = (RelativeLayout) popView.findViewById(R.id.month);
        popWeekText = (TextView) popView.findViewById(R.id.week_text);
        popMonthText = (TextView) popView.findViewById(R.id.month_text);
        weekNike = (ImageView) popView.findViewById(R.id.week_nike);
        monthNike = (ImageView) popView.findViewById(R.id.month_nike);

        week.setOnClickListener(this);
        month.setOnClickListener(this);

    }

    public void show(View asView) {
        popWindow.showAsDropDown(asView);
    }

    @Override
    public void onClick(View v) {

        // Both rows are first reset to the unchecked gray state, then the switch highlights only
        // the tapped row. Exactly one row ends up checked after any tap.
        if(v.getId() == R.id.week || v.getId() == R.id.month){
            weekNike.setVisibility(View.INVISIBLE);
            popWeekText.setTextColor(activity.getResources().getColor(R.color.gray666));
            monthNike.setVisibility(View.INVISIBLE);
            popMonthText.setTextColor(activity.getResources().getColor(R.color.gray666));
        }

        switch (v.getId()){
            case R.id.week:
                weekNike.setVisibility(View.VISIBLE);
                popWeekText.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                // The panel itself does not know which period is active. Subscribers learn the
                // choice only from this event.
                EventBus.getDefault().post(new WeekEvent());
                popWindow.dismiss();
                break;
            case R.id.month:
                monthNike.setVisibility(View.VISIBLE);
                popMonthText.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                EventBus.getDefault().post(new MonthEvent());
                popWindow.dismiss();
                break;
        }

    }
}
