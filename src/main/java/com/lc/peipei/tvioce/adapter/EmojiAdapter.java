/*
 * Shows one emoji per row, built from each item's code. Tapping a row sends that emoji as a
 * chat-room message tagged with the user's VIP value, then notifies the item listener.
 */
package com.lc.peipei.tvioce.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.bean.EmojiCodeBean;
import com.torsarel.xlibrary.utils.StringUtil;

import java.util.List;

public class EmojiAdapter extends EAdapter<EmojiCodeBean.ListBean, EmojiAdapter.ViewHolder> {
    public EmojiAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public EmojiAdapter.ViewHolder onCreateViewHolder(ViewGroup top, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_emoji));
    }

    @Override
    public void bindView(EmojiAdapter.ViewHolder vh, final int position) {
        // Integer.decode accepts decimal, 0x or # hex and leading-zero octal, so a code of "0x10"
        // gives 16; a malformed code throws NumberFormatException during binding.
        final String emoji = StringUtil.getEmojiStringByUnicode(Integer.decode(list.get(position).code));
        vh.e_text.setText(emoji);
        vh.e_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is the emoji followed by ";vip" and the stored VIP value, and it is
                // posted even when no item listener is set.
                ChatRoomMessageHelper.getINSTANCE().postMessage(emoji+";vip"+BaseApplication.basePreferences.getVIP());
                if (onItemClickedListener != null)
                    onItemClickedListener.onItemClicked(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView e_text;

        public ViewHolder(View itemView) {
            super(itemView);
            e_text = (TextView) itemView.findViewById(R.id.text_view);
        }
    }
}
