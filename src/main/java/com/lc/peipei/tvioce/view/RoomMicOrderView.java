/*
 * Lays out eight MacOrderItemView seats addressed by positions 1 to 8 and reports seat taps as
 * those positions to an OnItemClickLitener. Seats are filled by asynchronous Tencent IM profile
 * lookups and are emptied or closed with fixed images. When a gift animation names a user, the
 * seat is found by its currentId. The queue list is only stored here and forwarded to a
 * RefreshMacOrder listener. An animation panel over the seats hosts the scrolling text.
 */
package com.lc.peipei.tvioce.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoomMicOrderView extends RelativeLayout implements View.OnClickListener {

    private final String TAG = RoomMicOrderView.class.getSimpleName();

    public MacOrderItemView mac_order1;
    public MacOrderItemView mac_order2;
    public MacOrderItemView mac_order3;
    public MacOrderItemView mac_order4;
    public MacOrderItemView mac_order5;
    public MacOrderItemView mac_order6;
    public MacOrderItemView mac_order7;
    public MacOrderItemView mac_order8;
    private Activity activity;

    private List<RoomInfoBean.DataBean.QueueBean> currentMacQueen;

    protected RelativeLayout animationPanel;

    public RoomMicOrderView(Context context) {
        super(context);
        initView();
    }

    public RoomMicOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomMicOrderView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }


    /**
     * Stores the list and, if a listener is set, passes the same list on; with no listener the
     * update is only stored.
     */
    public void refreshMacOrder(List<RoomInfoBean.DataBean.QueueBean> currentMacQueen) {
        this.currentMacQueen = currentMacQueen;
        if (this.refreshMacOrder != null) {
            refreshMacOrder.refresh(currentMacQueen);
        }
    }

    public interface RefreshMacOrder {
        void refresh(List<RoomInfoBean.DataBean.QueueBean> currentMacQueen);
    }

    private RefreshMacOrder refreshMacOrder;

    public void setRefreshMacOrder(RefreshMacOrder refreshMacOrder) {
        this.refreshMacOrder = refreshMacOrder;
    }

    /**
     * Fills a seat once the profile arrives and hides the seat badge; a failed lookup leaves the
     * seat as it was. This does not update the seat's currentId, which playAnmi matches against.
     */
    public void setMacInfo(int position, String mac_account_id, String favor) {
        final int finalPosition = position;
        List<String> userIds = new ArrayList<>();
        userIds.add(mac_account_id);
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                getMacOrderView(finalPosition)
                        .setAvatar(timUserProfiles.get(0).getFaceUrl())
                        .setNickname(timUserProfiles.get(0).getNickName(), 0);
            }
        });
    }

    /**
     * Same lookup, but the badge shows the seat number. pos is passed as the badge background
     * resource, where 0 selects the male or female default.
     */
    public void setMacInfo(int position, String mac_account_id, String favor, boolean isMan, int pos) {
        final int finalPosition = position;
        List<String> userIds = new ArrayList<>();
        userIds.add(mac_account_id);
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                getMacOrderView(finalPosition)
                        .setAvatar(timUserProfiles.get(0).getFaceUrl())
                        .setNickname(timUserProfiles.get(0).getNickName(), isMan, finalPosition, pos);
            }
        });
    }

    /**
     * Loops from 1 through MAX_MACORDER_LENGTH inclusive, which matches the eight positions
     * getMacOrderView accepts.
     */
    public void clearAllPersonInfo() {
        for (int i = 1; i <= MAX_MACORDER_LENGTH; i++) {
            clearPersonInfo(i);
        }
    }

    /**
     * Empties a seat: the image path also used for an empty compere seat, a blank name, a hidden
     * count and a stopped wave, with currentId "" marking it free. position must be 1 to 8, since
     * getMacOrderView returns null otherwise.
     */
    public void clearPersonInfo(int position) {
        getMacOrderView(position).setAvatar("res://com.lc.peipei/2130903292")
                .setNickname("", 0)
                .setFocusNum("0", 1);
        getMacOrderView(position).waveview.stop();
        getMacOrderView(position).currentId = "";
    }

    /**
     * Like clearPersonInfo, but with the closed-seat image path. currentId becomes "-1", the same
     * marker setCompereInfo uses for a closed seat.
     */
    public void closeMacPosition(int position) {
        getMacOrderView(position).setAvatar("res://com.lc.peipei/2130903291")
                .setNickname("", 0)
                .setFocusNum("0", 1);
        getMacOrderView(position).waveview.stop();
        getMacOrderView(position).currentId = "-1";
    }

    /**
     * args[1] is compared with each seat's currentId and args[2] is the gift name. Every matching
     * seat plays the gift; arrays of any other length are ignored.
     */
    public void playAnmi(String[] args) {
        if (args.length == 3) {
            for (int i = 1; i <= MAX_MACORDER_LENGTH; i++) {
                if (getMacOrderView(i).currentId.equals(args[1])) {
                    getMacOrderView(i).playGift(args[2]);
                }
            }
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_macorder, this);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        mac_order1 = (MacOrderItemView) findViewById(R.id.mac_order1);
        mac_order2 = (MacOrderItemView) findViewById(R.id.mac_order2);
        mac_order3 = (MacOrderItemView) findViewById(R.id.mac_order3);
        mac_order4 = (MacOrderItemView) findViewById(R.id.mac_order4);
        mac_order5 = (MacOrderItemView) findViewById(R.id.mac_order5);
        mac_order6 = (MacOrderItemView) findViewById(R.id.mac_order6);
        mac_order7 = (MacOrderItemView) findViewById(R.id.mac_order7);
        mac_order8 = (MacOrderItemView) findViewById(R.id.mac_order8);
        mac_order1.setOnClickListener(this);
        mac_order2.setOnClickListener(this);
        mac_order3.setOnClickListener(this);
        mac_order4.setOnClickListener(this);
        mac_order5.setOnClickListener(this);
        mac_order6.setOnClickListener(this);
        mac_order7.setOnClickListener(this);
        mac_order8.setOnClickListener(this);
        animationPanel = (RelativeLayout) findViewById(R.id.animation_panel);
    }

    /**
     * Reports positions starting at 1; taps are dropped while no listener is set.
     */
    @Override
    public void onClick(View view) {
        if (onItemClickLitener != null) {
            switch (view.getId()) {
                case R.id.mac_order1:
                    onItemClickLitener.onItemClicked(1);
                    break;
                case R.id.mac_order2:
                    onItemClickLitener.onItemClicked(2);
                    break;
                case R.id.mac_order3:
                    onItemClickLitener.onItemClicked(3);
                    break;
                case R.id.mac_order4:
                    onItemClickLitener.onItemClicked(4);
                    break;
                case R.id.mac_order5:
                    onItemClickLitener.onItemClicked(5);
                    break;
                case R.id.mac_order6:
                    onItemClickLitener.onItemClicked(6);
                    break;
                case R.id.mac_order7:
                    onItemClickLitener.onItemClicked(7);
                    break;
                case R.id.mac_order8:
                    onItemClickLitener.onItemClicked(8);
                    break;
            }
        }
    }

    /**
     * Returns null for any position outside 1 to 8.
     */
    public MacOrderItemView getMacOrderView(int position) {
        return position == 1 ? mac_order1 : position == 2 ? mac_order2 :
                position == 3 ? mac_order3 :
                        position == 4 ? mac_order4 :
                                position == 5 ? mac_order5 :
                                        position == 6 ? mac_order6 :
                                                position == 7 ? mac_order7 :
                                                        position == 8 ? mac_order8 : null;
    }

    public interface OnItemClickLitener {
        void onItemClicked(int position);
    }

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    private final int MAX_MACORDER_LENGTH = 8;

    /**
     * Colours are used in turn: text i uses colors[i % 8], so i = 9 picks "#FF3163".
     */
    String[] colors = {"#9966cc", "#FF3163", "#973365", "#006599", "#D07E44", "#97BC87", "#FFAE1F", "#FF437D"};

    //弹幕
    public void startBulletScreen() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both generators use seed 1, so every call produces the same sequence of offsets
                // and durations.
                final Random random_time = new Random(1);
                final Random random_y = new Random(1);
                // Uses the panel's laid-out height minus a scaled 40 units. Before layout the
                // height is 0, so deltaY is negative.
                int deltaY = animationPanel.getHeight() - (int) ScaleScreenHelperFactory.getInstance().getSize(40);
                // Creates 300 views at once. Start delays of i * 100 ms spread them out, so the
                // last one starts 29.9 s after the call.
                for (int i = 0; i < 300; i++) {
                    final TextView textview = new TextView(getContext());
                    textview.setVisibility(GONE);
                    textview.setTextSize(20);
                    textview.setTextColor(Color.parseColor(colors[i % colors.length]));
                    textview.setText("炸裂弹幕" + i);
                    textview.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textview.setY(random_y.nextFloat() * deltaY);
                    // Each text slides in TranslationX from a scaled 720 to -500.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(textview, "TranslationX", ScaleScreenHelperFactory.getInstance().getSize(720), -500);
                    animator.setInterpolator(new LinearInterpolator());
                    // The duration falls between 2000 and 4000 ms, since nextFloat returns a value
                    // in [0, 1).
                    animator.setDuration(2000 + (int) (random_time.nextFloat() * 2000));
                    // Each view stays GONE until its delayed start and removes itself from the
                    // panel when it ends, so finished texts do not pile up.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            textview.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animationPanel.removeView(textview);
                        }
                    });
                    animator.setStartDelay(i * 100);
                    animationPanel.addView(textview);
                    animator.start();
                }
            }
        }).run();
    }

}
