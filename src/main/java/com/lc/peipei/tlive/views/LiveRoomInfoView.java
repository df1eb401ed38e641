/*
 * Shows the live room's total income and its room ID, inflated from view_liveroom_info and
 * rescaled by the screen-scale helper. The income total is kept in currentNum so that addIncome
 * adds deltas to the last total shown. Tapping the income area opens LiveRankActivity for the
 * current user's own room, using the Activity supplied through setActivity.
 */
package com.lc.peipei.tlive.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.activity.LiveRankActivity;
import com.mivinia.tim.model.MySelfInfo;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class LiveRoomInfoView extends RelativeLayout implements View.OnClickListener {
    protected LinearLayout incomeContainer;
    protected TextView incomeText;
    protected TextView roomId;
    protected ImageView beautyNumber;
    protected LinearLayout roomidContainer;
    /**
     * Running income total; it starts at 0 until setIncomeText is called.
     */
    private int currentNum;
    private Activity activity;

    public LiveRoomInfoView(Context context) {
        super(context);
        initView();
    }

    public LiveRoomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Because the root is non-null, the returned view is this layout itself, so the cast is
        // valid.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_liveroom_info, this);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        incomeText = (TextView) findViewById(R.id.income_text);
        incomeContainer = (LinearLayout) findViewById(R.id.income_container);
        incomeContainer.setOnClickListener(this);
        roomId = (TextView) findViewById(R.id.room_id);
        beautyNumber = (ImageView) findViewById(R.id.beauty_number);
        roomidContainer = (LinearLayout)findViewById(R.id.roomid_container);


    }
    /**
     * Must be called before the income area is tapped, since onClick builds the Intent from this
     * Activity and starts it.
     */
    public LiveRoomInfoView setActivity(Activity activity){
        this.activity=activity;
        return this;
    }

    public LiveRoomInfoView setIncomeText(int x) {
        currentNum = x;
        incomeText.setText("总收入 " + currentNum + " 钻石");
        return this;
    }

    /**
     * With a total of 100, addIncome(20) shows 120 and stores 120 for the next call.
     */
    public LiveRoomInfoView addIncome(int x) {
        setIncomeText(currentNum + x);
        return this;
    }

    public LiveRoomInfoView setRoomId(String IdString) {
        roomId.setText("ID：" + IdString);
        // The icon is shown for IDs of five characters or fewer, so "12345" shows it and "123456"
        // hides it while keeping its space.
        beautyNumber.setVisibility(IdString.length() <= 5 ? VISIBLE : INVISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.income_container) {
            Intent intent = new Intent(activity, LiveRankActivity.class);
            intent.putExtra("askType", "inside");
            // The room id comes from MySelfInfo, not from the text given to setRoomId.
            intent.putExtra("live_id", String.valueOf(MySelfInfo.getInstance().getMyRoomRealId()));
            activity.startActivity(intent);
        }
    }
}
