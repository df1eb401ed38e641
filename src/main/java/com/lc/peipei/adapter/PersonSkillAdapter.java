/*
 * Lists a user's skill entries as cards showing image, name, grade, price per unit, label and
 * order count, plus voice and video icons that appear only when the entry has audio or video. Rows
 * are inflated without a parent and passed through the screen-scale helper before being wrapped in
 * a ViewHolder. onBindViewHolder fills a holder and builds a Listener that registers on the card,
 * voice and video views. One MediaPlayerUtil, created with the adapter, is shared by every row, so
 * each voice tap goes through the same player; card and video taps start UserSkillActivity or
 * WatchVideoActivity.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.lc.peipei.bean.UserIndexBean;
import com.lc.peipei.utils.MediaPlayerUtil;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class PersonSkillAdapter extends RecyclerView.Adapter<PersonSkillAdapter.ViewHolder> {

    private Activity activity;
    private List<UserIndexBean.DataBean.UserQualificationsBean> lists;
    private LayoutInflater layoutInflater;
    private MediaPlayerUtil mediaPlayerUtil;

    public PersonSkillAdapter(Activity activity, List<UserIndexBean.DataBean.UserQualificationsBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
        mediaPlayerUtil = new MediaPlayerUtil();
    }

    @Override
    public PersonSkillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflater attaches no parent layout params to the row view.
        ViewGroup viewgroup = (ViewGroup) layoutInflater.inflate(R.layout.item_person_skill, null);
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup(viewgroup));
    }

    @Override
    public void onBindViewHolder(PersonSkillAdapter.ViewHolder holder, int position) {
        holder.itemImg.setImageURI(lists.get(position).getImage());
        // The hot badge is hidden on every bind, using INVISIBLE so that its space stays reserved
        // in the layout.
        holder.itemIsHot.setVisibility(View.INVISIBLE);
        holder.itemSkillName.setText(lists.get(position).getCategory_name());
        // For price "50" and unit "h" this reads "50元/h"; the order count line reads "接单" followed
        // by the count and then "次".
        holder.itemPrice.setText(lists.get(position).getPrice() + "元/" + lists.get(position).getUnit());
        holder.itemLabelText.setText(lists.get(position).getLabel());
        holder.itemJoinSize.setText("接单" + lists.get(position).getIndent_total() + "次");

        // An empty audio or video string removes the icon with GONE, so it takes no space and
        // cannot be tapped. getAudio and getVideo must not return null here, or equals throws.
        holder.itemVoice.setVisibility(lists.get(position).getAudio().equals("")? View.GONE : View.VISIBLE);
        holder.itemVideo.setVisibility(lists.get(position).getVideo().equals("") ? View.GONE : View.VISIBLE);

        // An empty grade hides the level text with INVISIBLE, which keeps its place in the layout;
        // otherwise the grade is shown as it is.
        if(lists.get(position).getGrade().equals("")){
            holder.itemSkillLevel.setVisibility(View.INVISIBLE);
        }else{
            holder.itemSkillLevel.setVisibility(View.VISIBLE);
            holder.itemSkillLevel.setText(lists.get(position).getGrade());
        }

        // The new Listener replaces the click handlers that an earlier bind of this recycled
        // holder set, and the position it captures is the one used on later taps.
        new Listener(position,holder.itemVoice,holder.itemVideo,holder.skillContainer);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView itemImg;
        protected ImageView itemIsHot;
        protected TextView itemSkillName;
        protected TextView itemSkillLevel;
        protected TextView itemPrice;
        protected TextView itemLabelText;
        protected ImageView itemVoice;
        protected ImageView itemVideo;
        protected TextView itemJoinSize;
        protected RelativeLayout skillContainer;
        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            itemImg = (SimpleDraweeView)view.findViewById(R.id.item_img);
            itemIsHot = (ImageView)view.findViewById(R.id.item_is_hot);
            itemSkillName = (TextView)view.findViewById(R.id.item_skill_name);
            itemSkillLevel = (TextView)view.findViewById(R.id.item_skill_level);
            itemPrice = (TextView)view.findViewById(R.id.item_price);
            itemLabelText = (TextView)view.findViewById(R.id.item_label_text);
            itemVoice = (ImageView)view.findViewById(R.id.item_voice);
            itemVideo = (ImageView)view.findViewById(R.id.item_video);
            itemJoinSize = (TextView)view.findViewById(R.id.item_join_size);
            skillContainer = (RelativeLayout) view.findViewById(R.id.skill_container);
        }
    }


    private class Listener implements View.OnClickListener {
        int position;
        ImageView itemVoice;
        ImageView itemVideo;
        RelativeLayout skillContainer;
        public Listener(int position, ImageView itemVoice, ImageView itemVideo, RelativeLayout skillContainer) {
            this.position = position;
            this.itemVoice = itemVoice;
            this.itemVideo = itemVideo;
            this.skillContainer = skillContainer;

            this.itemVoice.setOnClickListener(this);
            this.itemVideo.setOnClickListener(this);
            this.skillContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.skill_container:
                    // service_id carries the entry's user_id rather than an entry id, and it is
                    // sent together with the entry's category_id.
                    activity.startActivity(new Intent(activity, UserSkillActivity.class)
                            .putExtra("service_id", lists.get(position).getUser_id())
                            .putExtra("category_id", lists.get(position).getCategory_id()));
                    break;
                case R.id.item_voice:
                    if(mediaPlayerUtil != null){
                        // Every row passes its own audio URL to the one shared player.
                        mediaPlayerUtil.prepare(lists.get(position).getAudio());
                    }
                    break;
                case R.id.item_video:
                    activity.startActivity(new Intent(activity, WatchVideoActivity.class)
                            .putExtra("video_url", lists.get(position).getVideo()));
                    break;
                default:
                    break;
            }

        }
    }


}
