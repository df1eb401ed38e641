/*
 * A single seat tile in the mic queue. It inflates its layout into itself, scales it, and exposes
 * the inner views as public fields so the parent can drive them directly. Its setters return the
 * view itself so calls can be chained, e.g. setAvatar(url).setNickname(name, 0). currentId is
 * shared state: the parent writes it and reads it back to find the seat a user holds. playGift
 * shows a gift animation that hides itself after 3.5 seconds.
 */
package com.lc.peipei.tvioce.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.GifImgBean;
import com.torsarel.xlibrary.utils.FrescoLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class MacOrderItemView extends RelativeLayout {
    public SimpleDraweeView macAvatar1;
    public SimpleDraweeView animation1;
    public TextView focusnum1;
    public TextView can_chose;
    public TextView macName1;
    public TextView position;

    public WaveView waveview;
    public RelativeLayout nameContainer;

    public MacOrderItemView(Context context) {
        super(context);
        initView();
    }

    public MacOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * The seat's occupant id. RoomMicOrderView writes "" for an empty seat and "-1" for a closed
     * one, and matches this field when it routes gift animations.
     */
    public String currentId = "";
    public String userName = "";

    private void initView() {
        // The cast means the view must be created with an Activity context. Inflating with this as
        // root attaches the layout's children under this view, so the findViewById calls below can
        // find them.
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_mac_order_item, this);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        macAvatar1 = (SimpleDraweeView) findViewById(R.id.mac_avatar1);
        animation1 = (SimpleDraweeView) findViewById(R.id.animation1);
        focusnum1 = (TextView) findViewById(R.id.focusnum1);
        can_chose = (TextView) findViewById(R.id.can_chose);
        position = (TextView) findViewById(R.id.position);
        macName1 = (TextView) findViewById(R.id.mac_name1);
        nameContainer = (RelativeLayout) findViewById(R.id.name_container);
        waveview = (WaveView) findViewById(R.id.waveview);
    }

    private Handler handler = new Handler();

    /**
     * name must be a key of GifImgBean.map, because the entry it looks up is dereferenced
     * directly. The hide is posted 3500 ms later and is never cancelled, so a second gift played
     * within that window is hidden when the first call's runnable fires.
     */
    public void playGift(String name) {
        animation1.setVisibility(VISIBLE);
        FrescoLoader.loadGif(animation1, "res://com.lc.peipei/" + GifImgBean.map.get(name).gif);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation1.setVisibility(GONE);
            }
        }, 3500);
    }

    public MacOrderItemView setAvatar(String url) {
        macAvatar1.setImageURI(url);
        return this;
    }

    /**
     * The plain variant clears the name background and hides the seat badge.
     */
    public MacOrderItemView setNickname(String name, int position) {
        macName1.setText(name);
        nameContainer.setBackground(null);
        this.position.setVisibility(GONE);
        return this;
    }

    /**
     * pBackGround is a drawable resource id. A value of 0 picks the male or female name background
     * and colours the badge text to match. Any other value puts that drawable on the badge with
     * white text and removes the name background. The badge always shows the seat number, e.g.
     * position 3 shows "3".
     */
    public MacOrderItemView setNickname(String name, boolean isMan, int position, int pBackGround) {
        macName1.setText(name);
        this.position.setVisibility(VISIBLE);
        if (pBackGround != 0) {//值不为0表示使用特殊的角标背景
            nameContainer.setBackground(null);
            this.position.setBackgroundResource(pBackGround);
            this.position.setTextColor(getResources().getColor(R.color.white));
        } else {//其余都使用默认背景
            nameContainer.setBackground(getResources().getDrawable(isMan ? R.mipmap.mac_order_name_man : R.mipmap.mac_order_name_women));
            this.position.setBackground(null);
            this.position.setTextColor(getResources().getColor(isMan ? R.color.subject : R.color.pink));
        }
        this.position.setText(String.valueOf(position));
        return this;
    }

    public MacOrderItemView setPosition(String position) {
        this.position.setText(position);
        return this;
    }

    /**
     * focusNum must be non-null, and exactly "0" hides the count. Otherwise the text gets a "k"
     * suffix, so "12" shows "12k". sex 0, 1 or 2 picks the background; any other value keeps the
     * previous background.
     */
    public MacOrderItemView setFocusNum(String focusNum, int sex) {
        if (focusNum.equals("0")) {
            focusnum1.setVisibility(GONE);
        } else {
            focusnum1.setVisibility(VISIBLE);
            switch (sex) {
                case 0://默认
                    focusnum1.setBackground(getResources().getDrawable(R.mipmap.mac_order_backgroud_normal));
                    break;
                case 1://男
                    focusnum1.setBackground(getResources().getDrawable(R.mipmap.mac_order_backgroud_man));
                    break;
                case 2://女
                    focusnum1.setBackground(getResources().getDrawable(R.mipmap.mac_order_backgroud_women));
                    break;
            }
            focusnum1.setText(focusNum + "k");
        }
        return this;
    }

    /**
     * Reads the name currently displayed, not the userName field.
     */
    public String getUserName() {
        return macName1.getText().toString();
    }

    /**
     * Loads any gif URL into the animation view. Unlike playGift, it does not change visibility or
     * schedule a hide.
     */
    public MacOrderItemView setAnimation1(String url) {
        FrescoLoader.loadGif(animation1, url);
        return this;
    }
}
