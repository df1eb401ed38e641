/*
 * A room header bar that inflates its layout into itself, offers chained setters that write text
 * into its child views, and routes taps on back, share, more and title to a single OnViewClicked
 * callback. Title taps are forwarded only when the logged-in user id equals the admin id held by
 * RoomInfoHolder. setOnViewClicked must be called before the user can tap, because onClick calls
 * the listener directly with no null check.
 */
package com.lc.peipei.tvioce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.view.MarqueeTextView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class RoomTitleView extends RelativeLayout implements View.OnClickListener {

    protected RelativeLayout leftBack;
    protected MarqueeTextView title;
    protected TextView type;
    protected TextView room_number;
    protected TextView online;
    protected ImageView share;
    protected ImageView more;

    protected TextView micOrderNumber;

    private int roomId;

    public RoomTitleView(Context context) {
        super(context);
        initView();
    }

    public RoomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below resolve against this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_title, this);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        leftBack = (RelativeLayout) findViewById(R.id.left_back);
        title = (MarqueeTextView) findViewById(R.id.title);
        // The title shares this view's click handler with back, share and more, and onClick tells
        // them apart by view id.
        title.setOnClickListener(this);
        type = (TextView) findViewById(R.id.type);
        room_number = (TextView) findViewById(R.id.roomNumber);
        online = (TextView) findViewById(R.id.online);
        share = (ImageView) findViewById(R.id.share);
        more = (ImageView) findViewById(R.id.more);
        micOrderNumber = (TextView) findViewById(R.id.mic_order_number);
        leftBack.setOnClickListener(this);
        share.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    public RoomTitleView setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    public RoomTitleView setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public RoomTitleView setType(String title) {
        type.setText(title);
        return this;
    }

    public RoomTitleView setRoomNumber(String roomNumber) {
        // The text gets an "ID:" prefix, so "1234" is shown as "ID:1234".
        room_number.setText("ID:" + roomNumber);
        return this;
    }

    public RoomTitleView setOnlineNumber(String roomNumber) {
        // The value gets the prefix "在线:" (online), so "35" is shown as "在线:35".
        online.setText("在线:" + roomNumber);
        return this;
    }

    public RoomTitleView setMicOrderNumber(String micOrderNumber) {
        this.micOrderNumber.setText(micOrderNumber);
        return this;
    }

    /**
     * A single receiver gets all four click kinds; setting a new one replaces the old one.
     */
    private OnViewClicked onViewClicked;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                // equals is called on the admin id, so RoomInfoHolder must already hold a non-null
                // admin before the title is tapped; non-admins' taps are silently dropped.
                if (RoomInfoHolder.getINSTANCE().getAdminer().equals(BaseApplication.basePreferences.getUserID())) {
                    onViewClicked.title();
                }
                break;
            case R.id.more:
                onViewClicked.more();
                break;
            case R.id.left_back:
                onViewClicked.leftBack();
                break;
            case R.id.share:
                onViewClicked.share();
                break;
        }
    }

    public void setOnViewClicked(OnViewClicked onViewClicked) {
        this.onViewClicked = onViewClicked;
    }

    /**
     * The host implements this to react to the bar's buttons; title() only fires for the room
     * admin.
     */
    public interface OnViewClicked {
        void leftBack();

        void more();

        void share();

        void title();
    }

}
