/*
 * Renders a live host's avatar, nickname, watcher count and follow label, inflated from
 * view_host_info and rescaled by the screen-scale helper. Setters return the view so calls can be
 * chained. The watcher count and follow flag are kept in fields so later increments and clicks can
 * use them. Taps on the avatar, name or count go to one OnItemClickListener as showHostInfo, and
 * taps on the follow label go as addFocus.
 */
package com.lc.peipei.tlive.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class HostInfoView extends LinearLayout implements View.OnClickListener {
    protected SimpleDraweeView headIcon;
    protected TextView hostName;
    protected TextView audiences;
    protected TextView focusState;
    private String hostId;
    /**
     * Last count passed to setWatchers; addMember and removeMember step from it, so it starts at 0
     * until a count is set.
     */
    private int currentNum = 0;
    /**
     * Mirrors the last setFocusState value; onClick reads it to suppress addFocus once already
     * followed.
     */
    private boolean focused;

    public HostInfoView(Context context) {
        super(context);
        initView();
    }

    public HostInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so the ViewGroup cast below holds.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_host_info, this);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        headIcon = (SimpleDraweeView) findViewById(R.id.head_icon);
        hostName = (TextView) findViewById(R.id.host_name);
        audiences = (TextView) findViewById(R.id.audiences);
        focusState = (TextView) findViewById(R.id.focus_state);

        // All four children share this listener; onClick tells them apart by view id.
        audiences.setOnClickListener(this);
        hostName.setOnClickListener(this);
        headIcon.setOnClickListener(this);
        focusState.setOnClickListener(this);
    }

    public HostInfoView setHostInfo(String hostId, String nickName, String headIconUrl) {
        this.hostId = hostId;
        hostName.setText(nickName);
        headIcon.setImageURI(headIconUrl);
        return this;
    }

    /**
     * Both the field and the label are updated together so the count stays in step with what is
     * shown.
     */
    public HostInfoView setWatchers(int x) {
        currentNum = x;
        audiences.setText(x + "观看");
        return this;
    }

    public void addMember() {
        // From a count of 5 this shows 6; the value comes only from currentNum, not from the label
        // text.
        setWatchers(currentNum + 1);
    }

    public void removeMember() {
        setWatchers(currentNum - 1);
    }

    public HostInfoView setFocusState(boolean focus) {
        focused = focus;
        focusState.setText(focused ? "已关注" : "关注");
        return this;
    }

    public HostInfoView setFocusVisible(boolean visible) {
        focusState.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_icon || v.getId() == R.id.host_name || v.getId() == R.id.audiences) {
            if (onItemClickListener != null) {
                onItemClickListener.showHostInfo();
            }
        } else if (v.getId() == R.id.focus_state) {
            // Skipped when no listener is set or when the host is already followed.
            if (onItemClickListener != null && !focused) {
                onItemClickListener.addFocus();
            }

        }
    }

    public interface OnItemClickListener {
        void showHostInfo();

        void addFocus();
    }

    /**
     * Null until setOnItemClickListener is called; onClick checks for this before each callback.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
