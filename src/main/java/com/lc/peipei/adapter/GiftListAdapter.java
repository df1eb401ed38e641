/*
 * Lists gift records, one row each. A row shows the record's user (avatar, nickname and an age
 * badge coloured by sex), the gift's icon and up to three qualification icons. Every image goes
 * through a SimpleDraweeView except the gift icon, which Glide loads into a plain ImageView.
 * Tapping a row opens PersonalActivity for that row's user id. The state extra is "1" when that id
 * matches the id stored in the app preferences and "2" otherwise.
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

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.GiftListBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {

    private List<GiftListBean.DataBeanX.DataBean> lists;

    private Activity activity;

    private LayoutInflater layoutInflater;

    public GiftListAdapter(Activity activity, List<GiftListBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_ever without a parent. The scaling helper adjusts the view tree before it
        // is wrapped in a holder.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup(
                (ViewGroup) layoutInflater.inflate(R.layout.item_ever, null)
        );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.everAvatar.setImageURI(lists.get(position).getUserInfo().getAvatar());
        holder.everName.setText(lists.get(position).getUserInfo().getNickname());
        holder.everAge.setText(lists.get(position).getUserInfo().getAge());
        // Sex "1" selects the boy badge, and any other value selects the girl badge.
        holder.everAge.setBackgroundResource(lists.get(position).getUserInfo().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        // Glide.with(activity) ties this load to the activity's lifecycle.
        Glide.with(activity).load(lists.get(position).getGift().getIcon()).into(holder.everIcon);
        // All three slots are made visible first; unused ones are hidden below. Sizes above 3
        // show the first three icons.
        holder.qualifiIcon01.setVisibility(View.VISIBLE);
        holder.qualifiIcon02.setVisibility(View.VISIBLE);
        holder.qualifiIcon03.setVisibility(View.VISIBLE);
        // Visibility is reset before the switch because holders are recycled: a holder that last
        // showed a row with one qualification would otherwise keep slots two and three hidden.
        // INVISIBLE keeps each slot's space, unlike GONE, so rows line up whatever the count. For
        // example, two qualifications fill slots one and two and hide slot three.
        switch (lists.get(position).getUserInfo().getQualifications().size()) {
            case 0:
                holder.qualifiIcon01.setVisibility(View.INVISIBLE);
                holder.qualifiIcon02.setVisibility(View.INVISIBLE);
                holder.qualifiIcon03.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.qualifiIcon01.setImageURI(lists.get(position).getUserInfo().getQualifications().get(0).getIcon());
                holder.qualifiIcon02.setVisibility(View.INVISIBLE);
                holder.qualifiIcon03.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.qualifiIcon01.setImageURI(lists.get(position).getUserInfo().getQualifications().get(0).getIcon());
                holder.qualifiIcon02.setImageURI(lists.get(position).getUserInfo().getQualifications().get(1).getIcon());
                holder.qualifiIcon03.setVisibility(View.INVISIBLE);
                break;
            case 3:
            // Case 3 and default share this branch, which reads only indices 0 to 2.
            default:
                holder.qualifiIcon01.setImageURI(lists.get(position).getUserInfo().getQualifications().get(0).getIcon());
                holder.qualifiIcon02.setImageURI(lists.get(position).getUserInfo().getQualifications().get(1).getIcon());
                holder.qualifiIcon03.setImageURI(lists.get(position).getUserInfo().getQualifications().get(2).getIcon());
                break;
        }

        holder.gotoPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener captures the position at bind time and reads the row's user id from
                // the list only when tapped.
                Intent intent = new Intent(activity, PersonalActivity.class);
                intent.putExtra("service_id", lists.get(position).getUser_id());
                // The comparison is a string equals between the row's user id and the stored one,
                // which picks "1" for the logged-in user's own profile.
                intent.putExtra("state",lists.get(position).getUser_id().equals(BaseApplication.basePreferences.getUserID()) ? "1" : "2");
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Views are looked up once per inflated row, so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView everAvatar;
        protected TextView everName;
        protected TextView everAge;
        protected TextView giftText;
        protected ImageView everIcon;
        protected SimpleDraweeView qualifiIcon01;
        protected SimpleDraweeView qualifiIcon02;
        protected SimpleDraweeView qualifiIcon03;
        protected RelativeLayout gotoPersonal;


        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            everAvatar = (SimpleDraweeView) rootView.findViewById(R.id.ever_avatar);
            everName = (TextView) rootView.findViewById(R.id.ever_name);
            everAge = (TextView) rootView.findViewById(R.id.ever_age);
            giftText = (TextView) rootView.findViewById(R.id.gift_text);
            everIcon = (ImageView) rootView.findViewById(R.id.ever_icon);
            qualifiIcon01 = (SimpleDraweeView) rootView.findViewById(R.id.qualifi_icon_01);
            qualifiIcon02 = (SimpleDraweeView) rootView.findViewById(R.id.qualifi_icon_02);
            qualifiIcon03 = (SimpleDraweeView) rootView.findViewById(R.id.qualifi_icon_03);
            gotoPersonal = (RelativeLayout) rootView.findViewById(R.id.goto_personal);
        }

    }


}
