/*
 * Shows nearby users from its own list on a plain RecyclerView.Adapter. Each row carries the
 * avatar, the name, a sex-tinted age badge, a price and skill category or a not-certified note, an
 * order count, and distance with last-login time. A tap on the row opens either the plain profile
 * or the skill page, depending on whether the entry has a category. addAll appends another page of
 * data to the same list and refreshes every row.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.activity.UserSkillActivity;
import com.lc.peipei.bean.NearbyBean;
import com.lc.peipei.utils.STRUtils;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.ViewHolder> {
    /**
     * The list passed to the constructor is stored as given, so addAll changes the caller's list
     * too.
     */
    private List<NearbyBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;


    public NearbyAdapter(Activity activity, List<NearbyBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent and then passed through the screen-scaling
        // helper's loadViewGroup before the holder wraps it.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_home_nearby, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nearbyAvatar.setImageURI(lists.get(position).getUser_info().getAvatar());
        holder.nearbyName.setText(lists.get(position).getUser_info().getNickname());
        holder.nearbyAge.setBackgroundResource(lists.get(position).getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        holder.nearbyAge.setText(lists.get(position).getUser_info().getAge());
        // An empty price means the user has no priced skill. The price text is cleared explicitly
        // so that a recycled row does not keep a price from an earlier user.
        if (!lists.get(position).getPrice().equals("")) {
            holder.nearbyPrice.setText(lists.get(position).getPrice() + "元/" + lists.get(position).getUnit());
            holder.nearbyType.setText(lists.get(position).getCategory_name());
        }
        else{
            holder.nearbyPrice.setText("");
            holder.nearbyType.setText("用户暂未认证大神");
        }
        holder.nearbySize.setText("接单" + lists.get(position).getIndent_total() + "次");
        holder.nearbyMile.setText(STRUtils.getKMDistance(lists.get(position).getDistance()) + "km | " + STRUtils.getTime(lists.get(position).getLast_login()+""));
        if(lists.get(position).getInvisible().equals("3"))
            holder.nearbyMile.setText("隐身 | " + STRUtils.getTime(lists.get(position).getLast_login()+""));

        // The anonymous listener captures this bind's final position and replaces the handler from
        // any earlier bind of the holder.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty category_id goes to PersonalActivity with only service_id. Otherwise
                // UserSkillActivity also receives the category_id.
                if (lists.get(position).getCategory_id().equals(""))
                    activity.startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", lists.get(position).getUser_id()));
                else
                    activity.startActivity(new Intent(activity, UserSkillActivity.class).putExtra("service_id", lists.get(position).getUser_id()).putExtra("category_id", lists.get(position).getCategory_id()));
            }
        });

    }



    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Treats the input as metres and divides by 1000, so "2500" parses to 2500.0 and gives
     * "2.5km". A non-numeric string makes parseDouble throw NumberFormatException.
     */
    private String setDistance(String distance) {
        //单位m
        double dis = Double.parseDouble(distance);
        return dis / 1000 + "km";
    }

    /**
     * Earlier items stay in place. notifyDataSetChanged rebinds all rows, not only the appended
     * ones.
     */
    public void addAll(List<NearbyBean.DataBeanX.DataBean> data) {
        lists.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView nearbyAvatar;
        protected TextView nearbyName;//昵称
        protected TextView nearbyAge;//年龄
        protected TextView nearbyMile;//里程/从上次登陆到现在的时间
        protected TextView nearbySize;//订单数
        protected TextView nearbyPrice;//价格
        protected TextView nearbyType;//类型
        protected RelativeLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }


        private void initView(View rootView) {
            this.nearbyAvatar = (SimpleDraweeView) rootView.findViewById(R.id.nearby_avatar);
            this.nearbyName = (TextView) rootView.findViewById(R.id.nearby_name);
            this.nearbyAge = (TextView) rootView.findViewById(R.id.nearby_age);
            this.nearbyMile = (TextView) rootView.findViewById(R.id.nearby_mile);
            this.nearbySize = (TextView) rootView.findViewById(R.id.nearby_size);
            this.nearbyPrice = (TextView) rootView.findViewById(R.id.nearby_price);
            this.nearbyType = (TextView) rootView.findViewById(R.id.nearby_type);
            this.container=(RelativeLayout)rootView.findViewById(R.id.container);
        }
    }
}
