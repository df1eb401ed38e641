/*
 * Lists group search results, filling each row with the group's cover, title, description and
 * member count, and opening FamilyDetailActivity when a row is tapped. Rows are inflated from
 * item_search_group through uiUtil. ViewHolder looks the views up once, so bindView only sets
 * their contents.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.FamilyDetailActivity;
import com.lc.peipei.bean.SearchHomeBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class SearchGroupAdapter extends EAdapter<SearchHomeBean.SearchGroupBean.DataBean,SearchGroupAdapter.ViewHolder>{
    public SearchGroupAdapter(Activity activity, List<SearchHomeBean.SearchGroupBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_search_group));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // The cover string is handed to the Fresco SimpleDraweeView as an image URI, and the view
        // loads it.
        holder.groupAvatar.setImageURI(list.get(position).cover);
        holder.groupName.setText(list.get(position).title);
        holder.groupText.setText(list.get(position).describe);
        // Shows filled and total places as a fraction, so people_count 12 and total 50 give
        // "12/50".
        holder.groupSize.setText(list.get(position).people_count + "/" + list.get(position).total);

        // Each bind replaces the container's previous listener; the new one captures the bind-time
        // position, so the list must be rebound after items move for the right group to open.
        holder.group_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group's id travels under the "group_id" key of the Intent.
                startActivity(new Intent(activity, FamilyDetailActivity.class).putExtra("group_id",list.get(position).id));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView groupAvatar;
        protected TextView groupName;
        protected TextView groupSize;
        protected TextView groupText;
        protected RelativeLayout group_container;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
        private void initView(View rootView) {
            groupAvatar = (SimpleDraweeView) rootView.findViewById(R.id.group_avatar);
            groupName = (TextView) rootView.findViewById(R.id.group_name);
            groupSize = (TextView) rootView.findViewById(R.id.group_size);
            groupText = (TextView) rootView.findViewById(R.id.group_text);
            group_container = (RelativeLayout) rootView.findViewById(R.id.group_container);
        }
    }

}
