/*
 * Builds chat message rows from the item_message_chat layout, one per list element, each with an
 * avatar, a time and a text view. Holder fields are filled through ButterKnife annotations rather
 * than manual lookups.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.MessageBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private List<MessageBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public MessageAdapter(Activity activity, List<MessageBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_message_chat, null));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.message_avatar)
        SimpleDraweeView messageAvatar;
        @Bind(R.id.message_time)
        TextView messageTime;
        @Bind(R.id.message_text)
        TextView messageText;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds into this holder from its own item view, so each holder gets its own row's
            // views.
            ButterKnife.bind(this, itemView);
        }


    }

}
