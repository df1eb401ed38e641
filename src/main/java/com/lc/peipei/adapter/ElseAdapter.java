/*
 * Binds a list of ElseBean.DataBeanX.DataBean entries to RecyclerView rows in one of two modes,
 * chosen by the rank flag at construction. In rank mode the first three positions use a card
 * layout held by RankViewHolder with a place image. Later positions in rank mode use the plain
 * layout with a visible 1-based number. Otherwise every row uses the plain layout with a new/hot
 * avatar label. getItemViewType picks the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it and attaches a ViewHolderListener that opens the profile, plays the
 * audio or opens the video for that position.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.UserSkillActivity;
import com.lc.peipei.activity.WatchVideoActivity;
import com.lc.peipei.bean.ElseBean;
import com.lc.peipei.utils.MediaPlayerUtil;
import com.lc.peipei.utils.STRUtils;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class ElseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list is kept here, not a copy, so addAll grows it in place, and click
     * handlers read it by the position captured at bind time.
     */
    private List<ElseBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * Fixed for the adapter's lifetime; when true, positions 0 to 2 get the card layout (see
     * getItemViewType).
     */
    private boolean rank;

    public ElseAdapter(Activity activity, List<ElseBean.DataBeanX.DataBean> lists, boolean rank) {
        this.lists = lists;
        this.activity = activity;
        this.rank = rank;
        this.layoutInflater = activity.getLayoutInflater();

    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, so one of the two cases below always sets holder;
        // each layout is inflated without a parent and passed through the scale helper before
        // being wrapped.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_home_else_card, null));
                holder = new RankViewHolder(view);
                break;
            case 1:
                view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_home_else, null));
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The rank flag and the type together pick the branch: rank with type 0 was created as a
        // RankViewHolder, and every other combination as a ViewHolder, so the casts below match
        // what onCreateViewHolder built.
        int itemViewType = getItemViewType(position);
        if (rank) {
            if (itemViewType == 0) {
                RankViewHolder viewHolder = (RankViewHolder) holder;
                // Type 0 only occurs for positions 0 to 2, so these three cases cover every card
                // row; position 1, for example, gets sx_two.
                switch (position) {
                    case 0:
                        viewHolder.rankAvatarLabel.setImageResource(R.mipmap.sx_one);
                        break;
                    case 1:
                        viewHolder.rankAvatarLabel.setImageResource(R.mipmap.sx_two);
                        break;
                    case 2:
                        viewHolder.rankAvatarLabel.setImageResource(R.mipmap.sx_three);
                        break;
                }
                viewHolder.rankAvatar.setImageURI(lists.get(position).getUser_info().getAvatar());
                viewHolder.elseName.setText(lists.get(position).getUser_info().getNickname());
                viewHolder.elseAge.setText(lists.get(position).getUser_info().getAge());
                // Sex "1" picks the boy background; any other value picks the girl background.
                viewHolder.elseAge.setBackgroundResource(lists.get(position).getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                // The location line is the address, a bar, then the last-login value formatted by
                // STRUtils.getTime.
                viewHolder.elseMile.setText(lists.get(position).getUser_info().getAddress() + "|" + STRUtils.getTime(lists.get(position).getLast_login()));
                viewHolder.elseSize.setText("接单" + lists.get(position).getIndent_total() + "次");
                // A discount of exactly "10" hides the discount badge but keeps its space
                // (INVISIBLE), and any other value shows it; empty audio or video strings remove
                // those icons from the layout (GONE).
                viewHolder.elseHui.setVisibility(lists.get(position).getDiscount().equals("10") ? View.INVISIBLE : View.VISIBLE);
                viewHolder.elseVoice.setVisibility(lists.get(position).getAudio().equals("") ? View.GONE : View.VISIBLE);
                viewHolder.elseVideo.setVisibility(lists.get(position).getVideo().equals("") ? View.GONE : View.VISIBLE);
                viewHolder.elsePrice.setText(lists.get(position).getPrice() + "元/" + lists.get(position).getUnit());

                // An empty grade hides the grade label; otherwise the label shows the grade text.
                if(lists.get(position).getGrade().equals("")){
                    viewHolder.elseLabel.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.elseLabel.setVisibility(View.VISIBLE);
                    viewHolder.elseLabel.setText(lists.get(position).getGrade());
                }
                // The constructor sets the new listener on the video, voice and card views,
                // replacing whatever listener an earlier bind left there, so clicks use this
                // position; this overload takes the position first and stores the icons in the
                // rank fields.
                new ViewHolderListener(position,viewHolder.elseVideo, viewHolder.elseVoice, viewHolder.cardContainer);
            } else if (itemViewType == 1) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Plain rows in rank mode show their 1-based place, so position 3 displays "4",
                // right after the three cards.
                viewHolder.rankNumber.setVisibility(View.VISIBLE);
                viewHolder.rankNumber.setText(position + 1 + "");
                viewHolder.elseAvatar.setImageURI(lists.get(position).getUser_info().getAvatar());
                viewHolder.elseName.setText(lists.get(position).getUser_info().getNickname());
                viewHolder.elseAge.setText(lists.get(position).getUser_info().getAge());
                viewHolder.elseAge.setBackgroundResource(lists.get(position).getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                viewHolder.elseMile.setText(lists.get(position).getUser_info().getAddress() + "|" + STRUtils.getTime(lists.get(position).getLast_login()));
                viewHolder.elseSize.setText("接单" + lists.get(position).getIndent_total() + "次");
                viewHolder.elseHui.setVisibility(lists.get(position).getDiscount().equals("10") ? View.INVISIBLE : View.VISIBLE);
                viewHolder.elseVoice.setVisibility(lists.get(position).getAudio().equals("") ? View.GONE : View.VISIBLE);
                viewHolder.elseVideo.setVisibility(lists.get(position).getVideo().equals("") ? View.GONE : View.VISIBLE);
                viewHolder.elsePrice.setText(lists.get(position).getPrice() + "元/" + lists.get(position).getUnit());
                if(lists.get(position).getGrade().equals("")){
                    viewHolder.elseLabel.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.elseLabel.setVisibility(View.VISIBLE);
                    viewHolder.elseLabel.setText(lists.get(position).getGrade());
                }
                // Same listener setup as for the cards, but through the overload that stores
                // elseVideo and elseVoice and listens on the row's container.
                new ViewHolderListener(viewHolder.elseVideo, viewHolder.elseVoice, position, viewHolder.container);

            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Outside rank mode the number is removed from the layout, and the avatar label below
            // shows new or hot instead.
            viewHolder.rankNumber.setVisibility(View.GONE);
            viewHolder.elseAvatar.setImageURI(lists.get(position).getUser_info().getAvatar());
            viewHolder.elseName.setText(lists.get(position).getUser_info().getNickname());
            viewHolder.elseAge.setText(lists.get(position).getUser_info().getAge());
            viewHolder.elseAge.setBackgroundResource(lists.get(position).getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
            // Same location line as in rank mode, but with spaces around the bar.
            viewHolder.elseMile.setText(lists.get(position).getUser_info().getAddress() + " | " + STRUtils.getTime(lists.get(position).getLast_login()));
            viewHolder.elseSize.setText("接单" + lists.get(position).getIndent_total() + "次");
            viewHolder.elseHui.setVisibility(lists.get(position).getDiscount().equals("10") ? View.INVISIBLE : View.VISIBLE);
            viewHolder.elseVoice.setVisibility(lists.get(position).getAudio().equals("") ? View.GONE : View.VISIBLE);
            viewHolder.elseVideo.setVisibility(lists.get(position).getVideo().equals("") ? View.GONE : View.VISIBLE);
            viewHolder.elsePrice.setText(lists.get(position).getPrice() + "元/" + lists.get(position).getUnit());
            // New is tested first, so a row that qualifies for both shows only the new label: with
            // indent_total 2 and new_num 5 it is new whatever the hot counts. Otherwise hot_total
            // reaching hot_num (e.g. 8 and 8) shows hot, and if neither holds the label is hidden
            // but keeps its space.
            if (lists.get(position).getIndent_total() < (lists.get(position).getNew_num())) {
                viewHolder.elseAvatarLabel.setVisibility(View.VISIBLE);
                viewHolder.elseAvatarLabel.setImageResource(R.mipmap.label_new);
            } else if (lists.get(position).getHot_total() >= lists.get(position).getHot_num()) {
                viewHolder.elseAvatarLabel.setVisibility(View.VISIBLE);
                viewHolder.elseAvatarLabel.setImageResource(R.mipmap.label_hot);
            } else {
                viewHolder.elseAvatarLabel.setVisibility(View.INVISIBLE);
            }
            if(lists.get(position).getGrade().equals("")){
                viewHolder.elseLabel.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.elseLabel.setVisibility(View.VISIBLE);
                viewHolder.elseLabel.setText(lists.get(position).getGrade());
            }
            new ViewHolderListener( viewHolder.elseVideo, viewHolder.elseVoice, position,viewHolder.container);

        }


    }

    /**
     * Appends to the held list, which is also the caller's list, then rebinds every row; appending
     * leaves existing indices unchanged.
     */
    public void addAll(List<ElseBean.DataBeanX.DataBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // In rank mode positions 0, 1 and 2 give type 0 (card) and position 3 onward gives type 1;
        // without rank every position gives type 1. For example, with rank true, position 2 gives
        // 0 and position 3 gives 1.
        return rank ? position < 3 ? 0 : 1 : 1;
    }

    /**
     * Holds the plain row layout, used for every row outside rank mode and from position 3 on in
     * rank mode; onBindViewHolder shows or hides rankNumber and elseAvatarLabel according to the
     * mode.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView rankNumber;
        protected SimpleDraweeView elseAvatar;
        protected ImageView elseAvatarLabel;
        protected RelativeLayout elseIcon;
        protected TextView elseName;
        protected TextView elseAge;
        protected TextView elseLabel;
        protected ImageView elseVoice;
        protected ImageView elseVideo;
        protected TextView elseMile;
        protected TextView elseSize;
        protected TextView elsePrice;
        protected ImageView elseHui;
        protected RelativeLayout container;

        ViewHolder(View view) {
            super(view);
            initView(view);

        }

        private void initView(View view) {
            rankNumber = (TextView) view.findViewById(R.id.rank_number);
            elseAvatar = (SimpleDraweeView) view.findViewById(R.id.else_avatar);
            elseAvatarLabel = (ImageView) view.findViewById(R.id.else_avatar_label);
            elseIcon = (RelativeLayout) view.findViewById(R.id.else_icon);
            elseName = (TextView) view.findViewById(R.id.else_name);
            elseAge = (TextView) view.findViewById(R.id.else_age);
            elseLabel = (TextView) view.findViewById(R.id.else_label);
            elseVoice = (ImageView) view.findViewById(R.id.else_voice);
            elseVideo = (ImageView) view.findViewById(R.id.else_video);
            elseMile = (TextView) view.findViewById(R.id.else_mile);
            elseSize = (TextView) view.findViewById(R.id.else_size);
            elsePrice = (TextView) view.findViewById(R.id.else_price);
            elseHui = (ImageView) view.findViewById(R.id.else_hui);
            container = (RelativeLayout) view.findViewById(R.id.container);

        }
    }

    /**
     * Holds the card layout for the first three rank positions; its voice and video icons use the
     * rank_else_ ids, which onClick handles alongside the plain ids.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView rankAvatar;
        protected ImageView rankAvatarLabel;
        protected RelativeLayout rankIcon;
        protected TextView elseName;
        protected TextView elseAge;
        protected TextView elseLabel;
        protected ImageView elseVoice;
        protected ImageView elseVideo;
        protected TextView elseMile;
        protected TextView elseSize;
        protected TextView elsePrice;
        protected ImageView elseHui;
        protected CardView cardParent;
        protected RelativeLayout cardContainer;

        RankViewHolder(View view) {
            super(view);
            initView(view);

        }

        private void initView(View view) {
            rankAvatar = (SimpleDraweeView) view.findViewById(R.id.rank_avatar);
            rankAvatarLabel = (ImageView) view.findViewById(R.id.rank_avatar_label);
            rankIcon = (RelativeLayout) view.findViewById(R.id.rank_icon);
            elseName = (TextView) view.findViewById(R.id.else_name);
            elseAge = (TextView) view.findViewById(R.id.else_age);
            elseLabel = (TextView) view.findViewById(R.id.else_label);
            elseVoice = (ImageView) view.findViewById(R.id.rank_else_voice);
            elseVideo = (ImageView) view.findViewById(R.id.rank_else_video);
            elseMile = (TextView) view.findViewById(R.id.else_mile);
            elseSize = (TextView) view.findViewById(R.id.else_size);
            elsePrice = (TextView) view.findViewById(R.id.else_price);
            elseHui = (ImageView) view.findViewById(R.id.else_hui);
            cardParent = (CardView) view.findViewById(R.id.card_parent);
            cardContainer = (RelativeLayout) view.findViewById(R.id.card_container);
        }
    }
    /**
     * Click handler for one bound row: each constructor stores the position and sets itself on
     * three views, and onClick branches on the clicked view's id. Which pair of video/voice fields
     * gets filled depends on the overload, but onClick reads neither and goes by the id alone.
     */
    class ViewHolderListener implements View.OnClickListener {
        private int position;
        ImageView elseVideo;
        ImageView elseVoice;
        RelativeLayout container;
        ImageView rankVideo;
        ImageView rankVoice;
        public ViewHolderListener(ImageView elseVideo, ImageView elseVoice, int position,RelativeLayout container) {
            this.position = position;
            this.elseVideo = elseVideo;
            this.elseVoice = elseVoice;
            this.container= container;
            this.elseVideo.setOnClickListener(this);
            this.elseVoice.setOnClickListener(this);
            this.container.setOnClickListener(this);

        }
        public ViewHolderListener(int position, ImageView rankVideo, ImageView rankVoice,RelativeLayout container) {
            this.position = position;
            this.rankVideo = rankVideo;
            this.rankVoice = rankVoice;
            this.container= container;
            this.rankVideo.setOnClickListener(this);
            this.rankVoice.setOnClickListener(this);
            this.container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Both container ids open the user skill screen, both voice ids play audio and both
            // video ids open the video screen, so card rows and plain rows share one dispatch.
            switch (v.getId()) {
                case R.id.container:
                case R.id.card_container:
                    // Passes the entry's user_id as "service_id", together with its category_id.
                    activity.startActivity(new Intent(activity, UserSkillActivity.class)
                            .putExtra("service_id", lists.get(position).getUser_id())
                            .putExtra("category_id", lists.get(position).getCategory_id())

                    );
                    break;
                case R.id.rank_else_voice:
                case R.id.else_voice:
                    // A new MediaPlayerUtil is created on each click and given the entry's audio
                    // string.
                    MediaPlayerUtil mediaPlayerUtil = new MediaPlayerUtil();
                    mediaPlayerUtil.prepare(lists.get(position).getAudio());
                    break;
                case R.id.rank_else_video:

                case R.id.else_video:
                    // Passes the entry's video string as "video_url".
                    activity.startActivity(new Intent(activity, WatchVideoActivity.class)
                            .putExtra("video_url", lists.get(position).getVideo())
                    );
                    break;
            }

        }
    }
}
