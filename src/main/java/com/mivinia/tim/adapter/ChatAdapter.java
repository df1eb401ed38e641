/*
 * Binds each Message of the given list to a row of the item layout, reusing rows through a
 * ViewHolder kept in the view's tag. getView first clears whatever a recycled row held, sets both
 * avatars from the sender's id, and then lets the message fill the holder, so which panel shows is
 * decided by Message.showMessage.
 */
package com.mivinia.tim.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivinia.ntim.R;
import com.mivinia.tim.model.Message;
import com.mivinia.tim.utils.Constants;

import java.util.List;

/**
 * 聊天界面的消息列表：每行有对方(左)和自己(右)的气泡、居中的系统文字，由消息自己决定显示哪一块
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * Layout inflated for each row that is not recycled.
     */
    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // happen only once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.left_panel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.right_panel);
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.left_message);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.right_message);
            viewHolder.leftAvatar = (SimpleDraweeView) view.findViewById(R.id.left_avatar);
            viewHolder.rightAvatar = (SimpleDraweeView) view.findViewById(R.id.right_avatar);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.system_message);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.send_error);
            view.setTag(viewHolder);
        }
        // A recycled row may still hold another message's bubble content, listener or status.
        viewHolder.leftMessage.removeAllViews();
        viewHolder.rightMessage.removeAllViews();
        viewHolder.leftMessage.setOnClickListener(null);
        viewHolder.rightMessage.setOnClickListener(null);
        viewHolder.systemMessage.setMovementMethod(null);
        viewHolder.systemMessage.setText("");
        viewHolder.sending.setVisibility(View.GONE);
        viewHolder.error.setVisibility(View.GONE);

        Message data = getItem(position);
        // Both avatars get the sender's avatar URL from Constants; the message decides which side
        // is visible.
        viewHolder.leftAvatar.setImageURI(Uri.parse(Constants.getUserAvatr(data.getSender())));
        viewHolder.rightAvatar.setImageURI(Uri.parse(Constants.getUserAvatr(data.getSender())));
        // The message fills the holder itself, after the reset above.
        data.showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * Public fields so Message implementations can fill a row directly.
     */
    public class ViewHolder {
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public SimpleDraweeView leftAvatar;
        public SimpleDraweeView rightAvatar;
        public TextView systemMessage;
        public ProgressBar sending;
        public ImageView error;
    }
}
