/*
 * Turns a room's chat entries into coloured lines for a ListView. Each row is a single TextView
 * whose text format builds from one ChatEntity. format first handles join notices (type 1), then
 * splits the text on ";" and picks a shape by the first field. Notices are coloured in full;
 * ordinary lines colour only the "name:" prefix. The list is the caller's own, so clear empties
 * that list too.
 */
package com.lc.peipei.tlive.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.peipei.tlive.model.ChatEntity;

import java.util.ArrayList;

/**
 * The chat lines of a room. Coded texts are shown as what they mean: "gift;nick;target;num;title;..."
 * a gift, "blinddate;a;b" a matched pair, "PublicMessage;text;..." and "emoji;vipN" the text, a
 * "DynamicPicture;..." an animated sticker; a join notice (type 1, "uid,nick,...") says who came in.
 */
public class ChatMsgListAdapter extends BaseAdapter {

    /**
     * NAME_COLOR marks the sender prefix of normal lines; NOTICE_COLOR marks whole joins, gifts
     * and matches.
     */
    private static final int NAME_COLOR = Color.parseColor("#1c9afd");
    private static final int NOTICE_COLOR = Color.parseColor("#ff8151");

    private Activity activity;
    private ListView listView;
    private ArrayList<ChatEntity> list;

    public ChatMsgListAdapter(Activity activity, ListView listView, ArrayList<ChatEntity> list) {
        this.activity = activity;
        this.listView = listView;
        this.list = list;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(10, 6, 10, 6);
        textView.setText(format(list.get(position)));
        return textView;
    }

    private CharSequence format(ChatEntity entity) {
        // A null text or name becomes "", so the split and the spans work without null checks.
        String text = entity.getContext() == null ? "" : entity.getContext();
        String name = entity.getSenderName() == null ? "" : entity.getSenderName();
        if (entity.getType() == 1) {
            // For a join the nickname is the second field of "uid,nick,...". If there is none, the
            // sender name is used; "7,Lee" gives "Lee 进入房间".
            String[] param = text.split(",");
            return notice((param.length > 1 ? param[1] : name) + " 进入房间");
        }
        // Each code needs a minimum number of fields; a shorter text falls through and is shown
        // raw as a normal line. "gift;nick;target;3;rose" becomes "nick 送出 3 个rose".
        String[] parts = text.split(";");
        switch (parts[0]) {
            case "gift":
                if (parts.length >= 5) {
                    return notice(parts[1] + " 送出 " + parts[3] + " 个" + parts[4]);
                }
                break;
            case "blinddate":
                if (parts.length >= 3) {
                    return notice("恭喜 " + parts[1] + " 和 " + parts[2] + " 牵手成功");
                }
                break;
            case "PublicMessage":
                if (parts.length >= 2) {
                    return line(name, parts[1]);
                }
                break;
            case "DynamicPicture":
                return line(name, "[动图]");
        }
        // An emoji text of exactly two fields whose second field starts with "vip", such as
        // "smile;vip2", shows only "smile".
        if (parts.length == 2 && parts[1].startsWith("vip")) {
            return line(name, parts[0]);
        }
        return line(name, text);
    }

    private CharSequence line(String name, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name + ": " + text);
        // The span covers the name and its colon; "Bo: hi" colours "Bo:". With an empty name only
        // the ":" is coloured.
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private CharSequence notice(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(NOTICE_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
