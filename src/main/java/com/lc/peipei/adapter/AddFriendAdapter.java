/*
 * Lists people returned by a search, each with avatar, nickname, age on a sex-dependent background
 * and a follow button. bindView sets the button to a clickable follow state when attention_status
 * is "0" and to a disabled followed state otherwise, then attaches a Listener to the row. Tapping
 * follow disables the button at once and posts a follow request for the current user and the row's
 * user_id. On success the row's attention_status becomes "1" and the button switches to the
 * followed look, so later rebinds keep that state.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.SearchHomeBean;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class AddFriendAdapter extends EAdapter<SearchHomeBean.SearchPersonBean.DataBean, AddFriendAdapter.ViewHolder> {

    public AddFriendAdapter(Activity activity, List<SearchHomeBean.SearchPersonBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public AddFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddFriendAdapter.ViewHolder(uiUtil.loadView(R.layout.item_add_friend));
    }

    @Override
    public void bindView(AddFriendAdapter.ViewHolder holder, int position) {
        SearchHomeBean.SearchPersonBean.DataBean item = list.get(position);

        holder.avatar.setImageURI(Uri.parse(item.avatar));
        holder.nickname.setText(item.nickname);
        holder.sexAge.setText(item.age);
        // Sex "1" picks the boy background; every other value picks the girl background.
        holder.sexAge.setBackgroundResource(item.sex.equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);

        // Only "0" counts as not followed; any other status shows the followed state with clicks
        // turned off.
        if (item.attention_status.equals("0")) {
            holder.focus.setText("关注");
            holder.focus.setTextColor(getColor(R.color.subject));
            holder.focus.setBackgroundResource(R.drawable.shape_solid_null_stroke_subject_corner);
            holder.focus.setClickable(true);
        } else {
            holder.focus.setText("已关注");
            holder.focus.setTextColor(getColor(R.color.white));
            holder.focus.setBackgroundResource(R.drawable.shape_solid_cccccc_stroke_null_corner);
            holder.focus.setClickable(false);
        }

        // The Listener is not stored anywhere; it stays reachable because it registers itself as
        // the follow button's click listener, replacing any listener left from this holder's
        // earlier binding.
        new Listener(holder.container, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nickname;
        TextView sexAge;
        TextView focus;
        RelativeLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            this.nickname = (TextView) rootView.findViewById(R.id.nickname);
            this.sexAge = (TextView) rootView.findViewById(R.id.sex_age);
            this.focus = (TextView) rootView.findViewById(R.id.focus);
            this.container = (RelativeLayout) rootView.findViewById(R.id.container);
        }
    }

    /**
     * Click handler for one row's follow button, tied to the position it was created with.
     */
    private class Listener implements View.OnClickListener {
        private TextView focus;
        private ViewGroup viewGroup;
        private int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            // Finds the follow button inside the row container instead of taking it from the
            // holder.
            focus = (TextView) this.viewGroup.findViewById(R.id.focus);
            this.focus.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Disabled before the request is sent, so further taps on this button do nothing while
            // the request runs.
            focus.setClickable(false);

            new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(), list.get(position).user_id, new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);

                    // Updating the bean as well as the view keeps the followed state when this row
                    // is rebound after scrolling.
                    list.get(position).attention_status = "1";

                    focus.setText("已关注");
                    focus.setTextColor(getColor(R.color.white));
                    focus.setBackgroundResource(R.drawable.shape_solid_cccccc_stroke_null_corner);
                }
            }).execute(activity);
        }
    }
}
