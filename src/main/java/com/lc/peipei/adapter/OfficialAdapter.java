/*
 * Lists official notices with a date, an optional cover image, a subject and a description, plus
 * an optional link row that opens the notice in a web screen. bindView reads each value from the
 * inherited list at the given position. A Listener created on each bind registers itself on the
 * link row. On click it starts WebActivity with the notice's title and a link built from the
 * notice's id.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.WebActivity;
import com.lc.peipei.bean.OfficialBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.utils.StringUtil;

import java.util.List;

public class OfficialAdapter extends EAdapter<OfficialBean.DataBeanX.DataBean, OfficialAdapter.ViewHolder> {
    public OfficialAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_official));
    }

    @Override
    public void bindView(final ViewHolder holder, final int position) {
        // create_time is formatted by StringUtil.getCustomDate using a month, day, hour and minute
        // pattern.
        holder.createTime.setText(StringUtil.getCustomDate(list.get(position).getCreate_time(), "MM月dd日 HH:mm"));

        // An empty cover string hides the image; any other value is loaded as an image URI.
        // getCover() must not be null, since equals is called on it.
        if (list.get(position).getCover().equals("")) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            holder.cover.setImageURI(list.get(position).getCover());
        }

        holder.describe.setText(list.get(position).getDescribe());
        holder.subject.setText(list.get(position).getSubject());

        // Type "1" hides the link row and type "2" shows it; any other type leaves whatever
        // visibility the recycled view already had.
        if (list.get(position).getType().equals("1")) {
            holder.gotoCheck.setVisibility(View.GONE);
        } else if (list.get(position).getType().equals("2")) {
            holder.gotoCheck.setVisibility(View.VISIBLE);
        }

        // Registering again on each bind replaces the previous listener on this recycled row, so
        // the click uses the current position.
        new Listener(position, holder.gotoCheck);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView createTime;
        protected SimpleDraweeView cover;
        protected TextView subject;
        protected TextView describe;
        protected LinearLayout gotoCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            this.createTime = (TextView) rootView.findViewById(R.id.create_time);
            this.cover = (SimpleDraweeView) rootView.findViewById(R.id.cover);
            this.subject = (TextView) rootView.findViewById(R.id.subject);
            this.describe = (TextView) rootView.findViewById(R.id.describe);
            this.gotoCheck = (LinearLayout) rootView.findViewById(R.id.goto_check);
        }
    }

    /**
     * Click handler for one row's link area. It keeps the position rather than the bean, so the
     * notice is read from the list at click time.
     */
    private class Listener implements View.OnClickListener {
        int position;
        LinearLayout gotoCheck;

        public Listener(int position, LinearLayout gotoCheck) {
            this.position = position;
            this.gotoCheck = gotoCheck;

            this.gotoCheck.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goto_check:
                    // The page link is a fixed notice address with the notice id appended as its
                    // id query parameter; the title extra comes from the same list entry.
                    startActivity(new Intent(activity, WebActivity.class)
                            .putExtra("title", list.get(position).getTitle())
                            .putExtra("link", "http://app-server.example/index.php/interfaces/sundry/noticeWeb?id=" + list.get(position).getId()));
                    break;
            }
        }
    }
}
