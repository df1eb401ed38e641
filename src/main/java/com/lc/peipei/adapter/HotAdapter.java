/*
 * Lists home "hot" service offers. Each row shows the provider's avatar and nickname and a label
 * of the form "category · price元/unit". Tapping the avatar opens UserSkillActivity for that
 * provider and category. Tapping hot_next fills a SignOrderBean with quantity 1 and opens
 * SignOrderActivity. The hot_next button is hidden on offers whose user id matches the logged-in
 * user from BaseApplication.basePreferences. addAll appends a further page to the list and redraws
 * it.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.SignOrderActivity;
import com.lc.peipei.activity.UserSkillActivity;
import com.lc.peipei.bean.HomeHotBean;
import com.lc.peipei.bean.SignOrderBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {

    private List<HomeHotBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public HotAdapter(Activity activity, List<HomeHotBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent and then passed through ScaleScreenHelperFactory,
        // whose returned view is the one the holder uses.
        View vg = layoutInflater.inflate(R.layout.item_home_hot, null);
        vg = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) vg);
        return new ViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.hotAvatar.setImageURI(lists.get(position).getUser_info().getAvatar());
        holder.hotName.setText(lists.get(position).getUser_info().getNickname());
        // Example: category "A", price "30" and unit "h" give "A · 30元/h".
        holder.labelPrice.setText(lists.get(position).getCategory_name() + " · " + lists.get(position).getPrice() + "元/" + lists.get(position).getUnit());
        // The user's own offers get no order button. INVISIBLE keeps the button's space in the
        // row, so the layout matches other rows.
        if (lists.get(position).getUser_id().equals(BaseApplication.basePreferences.getUserID())) {
            holder.hotNext.setVisibility(View.INVISIBLE);
        } else {
            holder.hotNext.setVisibility(View.VISIBLE);
        }
        // The Listener hooks itself onto the avatar and the button in its constructor. A rebind
        // replaces both listeners with ones that carry the new position.
        new Listener(position, holder.hotAvatar, holder.hotNext);
    }

    /**
     * The appended items go into the same list object passed to the constructor, so the caller's
     * list grows as well. The whole list is then redrawn.
     */
    public void addAll(List<HomeHotBean.DataBeanX.DataBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView hotAvatar;
        protected TextView labelPrice;
        protected TextView hotName;
        protected TextView hotNext;

        ViewHolder(View inflate) {
            super(inflate);
            initView(inflate);
        }

        private void initView(View inflate) {
            hotAvatar = (SimpleDraweeView) inflate.findViewById(R.id.hot_avatar);
            labelPrice = (TextView) inflate.findViewById(R.id.label_price);
            hotName = (TextView) inflate.findViewById(R.id.hot_name);
            hotNext = (TextView) inflate.findViewById(R.id.hot_next);
        }
    }

    private class Listener implements View.OnClickListener {
        int position;
        SimpleDraweeView hotAvatar;
        TextView hotNext;

        public Listener(int position, SimpleDraweeView hotAvatar, TextView hotNext) {
            this.position = position;
            this.hotAvatar = hotAvatar;
            this.hotNext = hotNext;
            this.hotAvatar.setOnClickListener(this);
            this.hotNext.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The id of the clicked view picks the action. Both views share this one Listener.
            switch (v.getId()) {
                case R.id.hot_avatar: {
                    activity.startActivity(new Intent(activity, UserSkillActivity.class)
                            .putExtra("service_id", lists.get(position).getUser_id())
                            .putExtra("category_id", lists.get(position).getCategory_id()));
                    break;
                }
                case R.id.hot_next: {
                    // The bean carries the provider, category, avatar, nickname, category name and
                    // unit from the clicked row, and starts the quantity at 1. It travels to
                    // SignOrderActivity as the "signOrderBean" extra.
                    Intent i = new Intent(activity, SignOrderActivity.class);
                    SignOrderBean signOrderBean = new SignOrderBean();
                    signOrderBean.service_id = lists.get(position).getUser_id();
                    signOrderBean.category_id = lists.get(position).getCategory_id();
                    signOrderBean.avatar = lists.get(position).getUser_info().getAvatar();
                    signOrderBean.user_name = lists.get(position).getUser_info().getNickname();
                    signOrderBean.category_name = lists.get(position).getCategory_name();
                    signOrderBean.unit = lists.get(position).getUnit();
                    signOrderBean.num = 1;
                    i.putExtra("signOrderBean", signOrderBean);
                    activity.startActivity(i);
                    break;
                }
            }
        }
    }
}
