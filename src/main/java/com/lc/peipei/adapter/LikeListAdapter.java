/*
 * Lists liked users as RecyclerView rows with avatar, nickname, an age badge whose background
 * follows sex, a red heart icon, and up to three qualification icons, while the gift text is
 * hidden. The adapter reads the list passed to its constructor directly, so getItemCount and the
 * rows follow that list. Tapping a row's user area opens PersonalActivity for that user, with a
 * state flag that tells whether it is the signed-in user.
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
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.LikeListBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.ViewHolder> {

    private List<LikeListBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public LikeListAdapter(Activity activity, List<LikeListBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent and passed through the scaling helper's
        // loadViewGroup before the holder looks up its children.
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_ever, null)));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.everAvatar.setImageURI(lists.get(position).getUserInfo().getAvatar());
        holder.everName.setText(lists.get(position).getUserInfo().getNickname());
        holder.everAge.setText(lists.get(position).getUserInfo().getAge());
        // Sex "1" gets boy_bg and any other value gets girl_bg; a null sex throws
        // NullPointerException.
        holder.everAge.setBackgroundResource(lists.get(position).getUserInfo().getSex().equals("1")?R.mipmap.boy_bg:R.mipmap.girl_bg);
        holder.everIcon.setImageResource(R.mipmap.red_heart);
        // INVISIBLE keeps the gift text's space, so rows in this list line up with the shared
        // item_ever layout.
        holder.giftText.setVisibility(View.INVISIBLE);

        // Icons are filled in list order from the first qualification. Slots beyond the count are
        // hidden, and counts above 3 show the first three.
        holder.qualifiIcon01.setVisibility(View.VISIBLE);
        // All three slots are made visible first, because a recycled holder may still have slots
        // hidden by a row with fewer qualifications.
        holder.qualifiIcon02.setVisibility(View.VISIBLE);
        holder.qualifiIcon03.setVisibility(View.VISIBLE);
        switch (lists.get(position).getUserInfo().getQualifications().size()){
            case 0:
                // Unused slots become INVISIBLE, not GONE, so the row keeps its width. For
                // example, two qualifications fill slots one and two, and slot three stays blank.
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
            default:
                holder.qualifiIcon01.setImageURI(lists.get(position).getUserInfo().getQualifications().get(0).getIcon());
                holder.qualifiIcon02.setImageURI(lists.get(position).getUserInfo().getQualifications().get(1).getIcon());
                holder.qualifiIcon03.setImageURI(lists.get(position).getUserInfo().getQualifications().get(2).getIcon());
                break;
        }

        // A new listener is set on every bind, so a recycled holder opens the user at the position
        // it was last bound to.
        holder.gotoPersonal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PersonalActivity.class);
               // 服务人员id
                intent.putExtra("service_id", lists.get(position).getUser_id());
                // State is "1" when the row's user_id equals the stored user id and "2" otherwise;
                // a null user_id throws NullPointerException.
                intent.putExtra("state",lists.get(position).getUser_id().equals(BaseApplication.basePreferences.getUserID()) ? "1" : "2");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size live, so callers must notify the adapter after changing the list.
        return lists.size();
    }

    /**
     * Caches the row's child views once per holder.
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
