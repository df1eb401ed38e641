/*
 * Shows a list of nearby users, one row per bean, and opens a user's profile screen when a row is
 * tapped. onCreateViewHolder inflates the row layout through the inherited uiUtil, and the
 * ViewHolder looks up its child views once. bindView then fills those views from the bean at the
 * given position. Each bind attaches a fresh Listener to the row container; the Listener keeps the
 * position and, on click, reads the user id from the shared list.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.NearbyBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class NearlyPersonAdapter extends EAdapter<NearbyBean.DataBeanX.DataBean, NearlyPersonAdapter.ViewHolder> {
    public NearlyPersonAdapter(Activity activity, List<NearbyBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_nearly_person));
    }

    @Override
    public void bindView(final ViewHolder holder, final int position) {
        final NearbyBean.DataBeanX.DataBean bean = get(position);
        // The avatar string is handed to Uri.parse as is, so every bean needs a user_info with an
        // avatar value.
        holder.nearlyAvatar.setImageURI(Uri.parse(bean.getUser_info().getAvatar()));
        holder.nearlyName.setText(bean.getUser_info().getNickname());
        holder.nearlyAge.setText(bean.getUser_info().getAge());
        // Only a sex value of exactly "1" picks the boy_bg background; any other value, including
        // an empty one, gets girl_bg. getSex() must not be null, since equals is called on it.
        holder.nearlyAge.setBackground(getDrawable(bean.getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg));
        // The distance text is set first and then overwritten below when invisible is "3", so a
        // hidden user shows the fixed label, then " | ", then the formatted last login, and no
        // distance. The + "" turns last_login into a String before STRUtils.getTime formats it.
        holder.nearlyMile.setText(STRUtils.getKMDistance(bean.getDistance()) + "km | " + STRUtils.getTime(bean.getLast_login() + ""));
        if (bean.getInvisible().equals("3")) {
            holder.nearlyMile.setText("隐身 | " + STRUtils.getTime(bean.getLast_login() + ""));
        }
        holder.nearlySign.setText(bean.getSign());
        // The Listener constructor registers itself on the container. This replaces whatever
        // listener an earlier bind of this recycled holder set, so a click always uses the latest
        // position.
        new Listener(holder.container, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView nearlyLabel;
        protected SimpleDraweeView nearlyAvatar;
        protected TextView nearlyName;
        protected TextView nearlyAge;
        protected TextView nearlyMile;
        protected TextView nearlySign;
        protected RelativeLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            this.nearlyAvatar = (SimpleDraweeView) rootView.findViewById(R.id.nearly_avatar);
            this.nearlyName = (TextView) rootView.findViewById(R.id.nearly_name);
            this.nearlyAge = (TextView) rootView.findViewById(R.id.nearly_age);
            this.nearlyMile = (TextView) rootView.findViewById(R.id.nearly_mile);
            this.nearlySign = (TextView) rootView.findViewById(R.id.nearly_sign);
            this.container = (RelativeLayout) rootView.findViewById(R.id.container);
        }
    }

    /**
     * Click handler for one row; its constructor does the registration, so creating it is enough
     * and no reference has to be kept.
     */
    private class Listener implements View.OnClickListener {
        int position;
        ViewGroup viewGroup;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    // Reads the user id from the list at click time and passes it to
                    // PersonalActivity under the extra key "service_id".
                    startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", list.get(position).getUser_id()));
                    break;

            }
        }
    }
}
