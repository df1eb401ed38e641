/*
 * Shows live rooms as RecyclerView rows with an avatar and cover image, nickname, ID, title,
 * location, an age badge whose background follows sex, and a viewer count styled with spans.
 * ViewHolder gets its views through ButterKnife field bindings. Each bind attaches a new Listener:
 * tapping the row calls onItemClickedListener if one is set, and tapping the user area opens
 * PersonalActivity for that host.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.LiveGetBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

/**
 * 直播接口的adapter
 */
public class LiveAdapter extends EAdapter<LiveGetBean.DataBeanX.DataBean, LiveAdapter.ViewHolder> {
    public LiveAdapter(Activity activity, List<LiveGetBean.DataBeanX.DataBean> lists) {
        super(activity, lists);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same pattern as the other lists: inflate without a parent, then pass the row through the
        // scaling helper's loadViewGroup.
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) inflater.inflate(R.layout.item_live, null)));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        //  头像
        LiveGetBean.DataBeanX.DataBean dataBean = get(position);
        // Uri.parse throws NullPointerException on a null avatar, so each row needs avatar text.
        holder.liveAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));
        holder.cover.setImageURI(Uri.parse(dataBean.getAvatar()));

        holder.liveName.setText(dataBean.getNickname());
        holder.liveId.setText("ID " + dataBean.getNumber());
        holder.liveTitle.setText(dataBean.getTitle());
        holder.liveLocation.setText("哈尔滨");
        holder.sex_age.setText(dataBean.getAge());

        // Sex "1" gets boy_bg and any other value gets girl_bg.
        holder.sex_age.setBackground(getDrawable(get(position).getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg));
        // Both spans cover only the count's characters, from 0 to peoples.length(). For example,
        // "120观看" spans 0 to 3, so "120" is enlarged to the scaled size 30 and colored theme_blue
        // while 观看 keeps the default style.
        SpannableString sp = new SpannableString(dataBean.getPeoples() + "观看");
        sp.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(30)), 0, dataBean.getPeoples().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_blue)), 0, dataBean.getPeoples().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.liveNumber.setText(sp);

        // A new Listener per bind replaces the row's click listeners, so a recycled holder acts
        // for its current position.
        new LiveAdapter.Listener(holder.container, holder.user_container, position);
    }

    /**
     * Fields are package-private so the ButterKnife binder can assign them; ButterKnife.bind must
     * run in the constructor before any bind reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.live_avatar)
        SimpleDraweeView liveAvatar;
        @Bind(R.id.cover)
        SimpleDraweeView cover;
        @Bind(R.id.live_name)
        TextView liveName;
        @Bind(R.id.live_id)
        TextView liveId;
        @Bind(R.id.live_number)
        TextView liveNumber;
        @Bind(R.id.live_title)
        TextView liveTitle;
        @Bind(R.id.live_location)
        TextView liveLocation;
        @Bind(R.id.sex_age)
        TextView sex_age;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.container)
        RelativeLayout container;
        @Bind(R.id.user_container)
        RelativeLayout user_container;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the position captured at bind time and dispatches clicks on the row container and the
     * user area by view id.
     */
    private class Listener implements View.OnClickListener {

        private ViewGroup viewGroup;
        private ViewGroup user_container;
        private int position;

        public Listener(ViewGroup viewGroup, ViewGroup user_container, int position) {
            this.viewGroup = viewGroup;
            this.user_container = user_container;
            this.position = position;
            // The whole-row container and the user area are registered here. A row click goes to
            // onItemClickedListener, and nothing happens if that listener is not set.
            this.viewGroup.setOnClickListener(this);
            this.user_container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemClicked(position);
                    }
                    break;
                case R.id.user_container:
                    // Passes only service_id, with no state extra, unlike the like list's
                    // PersonalActivity launch.
                    startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", get(position).getUser_id()));
                    break;
            }
        }
    }
}
