/*
 * Lists nearby families, each with a cover, a title and a member count shown as "count/total人".
 * Tapping a row opens FamilyDetailActivity for that group. bindView builds the coloured count text
 * and attaches a Listener to the row container.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.FamilyDetailActivity;
import com.lc.peipei.bean.NearlyGroupBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class NearlyFamilyAdapter extends EAdapter<NearlyGroupBean.DataBeanX.DataBean, NearlyFamilyAdapter.ViewHolder> {

    public NearlyFamilyAdapter(Activity activity, List<NearlyGroupBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.activity_nearly_family_item));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        NearlyGroupBean.DataBeanX.DataBean dataBean = list.get(position);
        holder.avatar.setImageURI(dataBean.getCover());
        holder.familyName.setText(dataBean.getTitle());
        // Both counts are joined as-is. For example, 3 and 10 give "3/10人".
        String string = dataBean.getPeople_count() + "/" + dataBean.getTotal() + "人";
        SpannableString spannableString = new SpannableString(string);
        // The span runs from 0 to length-1, so it colours every character except the final "人". In
        // "3/10人" (length 5), indices 0 to 3 ("3/10") take the subject colour.
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the colour as well.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.subject)), 0, string.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.memberNum.setText(spannableString);
        // A new Listener per bind replaces the recycled container's old handler, so the click uses
        // the current position.
        new Listener(holder.container, position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView familyName;
        protected TextView memberNum;
        protected LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            familyName = (TextView) itemView.findViewById(R.id.family_name);
            memberNum = (TextView) itemView.findViewById(R.id.member_num);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(Listener.this);
        }

        @Override
        public void onClick(View v) {
            // The group's id is sent as the "group_id" extra. It is read from the list when the
            // click happens, not when the row is bound.
            startActivity(new Intent(activity, FamilyDetailActivity.class).putExtra("group_id", list.get(position).getId()));

        }
    }
}
