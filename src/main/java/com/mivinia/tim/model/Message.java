/*
 * Abstract chat message that wraps a TIMMessage and draws it into one row of the chat list. A
 * row's view holder has a left panel, a right panel and centred system text, and the helpers here
 * choose which of them is visible. Subclasses implement showMessage, typically as clearView, then
 * adding content to getBubbleView, then showStatus, and supply a summary string.
 */
package com.mivinia.tim.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.mivinia.tim.adapter.ChatAdapter;

/**
 * 聊天消息：包装一条 TIMMessage，并画到聊天列表的一行里
 */
public abstract class Message {

    /**
     * Set by the subclass constructors. The helpers below dereference it, so it must be non-null
     * before they run.
     */
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    public abstract String getSummary();

    public abstract void save();

    public String getSender() {
        // A null sender becomes "" so callers can compare or concatenate it without a null check.
        return message.getSender() == null ? "" : message.getSender();
    }

    /**
     * 显示自己(右)或对方(左)的气泡，返回气泡容器
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // The system text is hidden first because a recycled row may still show it from an earlier
        // message.
        viewHolder.systemMessage.setVisibility(View.GONE);
        // isSelf decides the side: own messages use the right panel and others use the left. The
        // opposite panel is hidden each time.
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * 只显示居中的系统文字
     */
    public TextView getSystemTextView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        return viewHolder.systemMessage;
    }

    /**
     * 整行不显示
     */
    public void getGoneView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.GONE);
    }

    /**
     * 清空气泡里的内容和点击事件
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Removes views and the click listener left by a previous message in a recycled row. Each
        // getBubbleView call repeats the same visibility settings and returns the same container.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * 自己发的消息显示发送中/发送失败
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Both indicators are set in every branch, so a recycled row never keeps a spinner or
        // error icon from an earlier message. Statuses other than Sending and SendFail hide both
        // indicators.
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            default:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
        }
    }
}
