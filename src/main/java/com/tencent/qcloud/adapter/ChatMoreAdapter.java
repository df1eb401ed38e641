/*
 * Shows each ChatMoreBean as an icon and a label in an inflated row, and turns a tap into a call
 * on the chatView of the ChatInput passed to the constructor. The call is picked by the item's
 * numeric type, which is read when the tap happens. For the image and camera entries, a check on
 * chatInput must return true before anything is sent.
 */
package com.tencent.qcloud.adapter;

import analysis.xjl.com.nui.R;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.model.ChatMoreBean;
import com.tencent.qcloud.ui.ChatInput;

import java.util.List;

public class ChatMoreAdapter extends EAdapter<ChatMoreBean, ChatMoreAdapter.ViewHolder> {
    /**
     * This is the only link to chatView, so every tap goes through it. It is set once in the
     * constructor.
     */
    ChatInput chatInput;

    public ChatMoreAdapter(Activity aty, List<ChatMoreBean> data, ChatInput ci) {
        super(aty, data);
        chatInput = ci;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated through uiUtil.loadView, not into parent. The layout must contain
        // more_img, more_text and container, or the ViewHolder fields are null.
        return new ViewHolder(uiUtil.loadView(R.layout.adapter_chat_more));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // picId is treated as a drawable resource id and set as the background, not as the image
        // source.
        holder.moreImg.setBackground(activity.getResources().getDrawable(list.get(position).picId));
        holder.moreText.setText(list.get(position).itemName);
        // The Listener registers itself on container when it is built. Each bind replaces the
        // row's earlier listener, so a tap uses the position from the latest bind.
        new Listener(holder.container, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView  moreText;
        protected ImageView moreImg;
        protected LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            moreImg = (ImageView) itemView.findViewById(R.id.more_img);
            moreText = (TextView) itemView.findViewById(R.id.more_text);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int       position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The type is looked up in the list when the tap happens. A value outside 0 to 8 falls
            // through every branch and does nothing.
            int type = list.get(position).type;

            // item types: 0 image, 1 camera, 2 voice call, 3 video call,
            // 4 location, 5 card, 6 gift, 7 order, 8 file
            if (type==0) {
                // If activity is null or requestStorage returns false, nothing is sent on this
                // tap. The camera branch below follows the same rule with requestCamera.
                if (activity != null && chatInput.requestStorage(activity))
                    chatInput.chatView.sendImage();
            }else if (type==1) {
                if (activity != null && chatInput.requestCamera(activity))
                    chatInput.chatView.sendPhoto();
            }else if (type==2) {
                chatInput.chatView.sentCallVoice();
            }else if (type==3) {
                chatInput.chatView.sentCallVideo();
            }else if (type==4) {
                chatInput.chatView.sentLocation();
            }else if (type==5) {
                chatInput.chatView.sentCard();
            }else if (type==6) {
                chatInput.chatView.sentGift();
            }else if (type==7) {
                chatInput.chatView.sentOrder();
            }else if (type==8) {
                chatInput.chatView.sendFile();
            }

        }
    }
}
