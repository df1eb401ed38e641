/*
 * Binds a list of WaitingGodsBean.DataBean records into RecyclerView rows built from
 * item_wait_gods, with each inflated row passed through the scale-screen helper before a
 * ViewHolder wraps it. onBindViewHolder fills each row's text, background and icons from the
 * record at that position. It also attaches two click listeners that pass the position to an
 * optional OnItemClickedListener set through setOnItemClickedListener. The adapter keeps the
 * caller's list reference without copying it, and getItemCount, get and binding all read that same
 * list, so the caller must notify the adapter after changing it.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.WaitingGodsBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class WaitingGodsAdapter extends RecyclerView.Adapter<WaitingGodsAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied, so edits made outside show up on the next bind or count.
     */
    private List<WaitingGodsBean.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public WaitingGodsAdapter(Activity activity, List<WaitingGodsBean.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        // Taken once from the activity and reused to inflate every row.
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, then hands the root ViewGroup to the scaling helper, and the
        // helper's result becomes the row view.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_wait_gods, null));
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.waitAvatar.setImageURI(lists.get(position).getAvatar());
        holder.userName.setText(lists.get(position).getNickname());
        holder.userSex.setText(lists.get(position).getAge());
        holder.userSex.setBackgroundResource(lists.get(position).getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        holder.userSkill.setText(lists.get(position).getGrade());
        // The price gets the yuan suffix, so "50" shows as "50元".
        holder.userPrice.setText(lists.get(position).getPrice() + "元");
        holder.godsVideo.setVisibility(lists.get(position).getVideo().equals("") ? View.GONE : View.VISIBLE);
        holder.godsVoice.setVisibility(lists.get(position).getAudio().equals("") ? View.GONE : View.VISIBLE);
        // The order count is framed as an order total, so 12 shows as "接单12次".
        holder.godsJoinSize.setText("接单" + lists.get(position).getIndent_total() + "次");
        holder.userLabel.setText(lists.get(position).getLabel());
        holder.starNum.setText(lists.get(position).getComment());

        //头像点击事件
        holder.waitAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps; with none set, the tap does nothing.
                if (onItemClickedListener != null) {
                    onItemClickedListener.onAvatarClicked(position);
                }
            }
        });

        // The whole row area reports onItemClicked, separately from the avatar's onAvatarClicked.
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(position);
                }
            }
        });
    }

    /**
     * Returns the record straight from the shared list; an out-of-range position throws as
     * List.get does.
     */
    public WaitingGodsBean.DataBean get(int position) {
        return lists.get(position);
    }

    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface OnItemClickedListener {
        void onAvatarClicked(int position);

        void onItemClicked(int position);
    }

    /**
     * Null until set; while null, clicks are ignored.
     */
    public OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding reuses them without
     * repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView waitAvatar;
        protected ImageView waitLabel;
        protected RelativeLayout avatarLayout;
        protected TextView userName;
        protected TextView userSex;
        protected TextView userSkill;
        protected TextView userPrice;
        protected ImageView godsVoice;
        protected ImageView godsVideo;
        protected TextView godsJoinSize;
        protected TextView starNum;
        protected LinearLayout starLayout;
        protected TextView userLabel;
        protected LinearLayout itemClick;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            waitAvatar = (SimpleDraweeView) rootView.findViewById(R.id.wait_avatar);
            waitLabel = (ImageView) rootView.findViewById(R.id.wait_label);
            avatarLayout = (RelativeLayout) rootView.findViewById(R.id.avatar_layout);
            userName = (TextView) rootView.findViewById(R.id.user_name);
            userSex = (TextView) rootView.findViewById(R.id.user_sex);
            userSkill = (TextView) rootView.findViewById(R.id.user_skill);
            userPrice = (TextView) rootView.findViewById(R.id.user_price);
            godsVoice = (ImageView) rootView.findViewById(R.id.gods_voice);
            godsVideo = (ImageView) rootView.findViewById(R.id.gods_video);
            godsJoinSize = (TextView) rootView.findViewById(R.id.gods_join_size);
            starNum = (TextView) rootView.findViewById(R.id.star_num);
            starLayout = (LinearLayout) rootView.findViewById(R.id.star_layout);
            userLabel = (TextView) rootView.findViewById(R.id.user_label);
            itemClick = (LinearLayout) rootView.findViewById(R.id.item_click);
        }
    }
}
