/*
 * Lists share options in a RecyclerView, each row showing a ShareBean's drawable and name. Each
 * bind attaches a Listener to the row container, and it reports the bound position to the optional
 * OnItemClickedListener. A caller maps that position back to a ShareBean with getItem. The adapter
 * reads the list it was given directly, and replace refills that same list before a full refresh.
 */
package com.lc.peipei.eshare;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    Activity activity;
    List<ShareBean> list;
    LayoutInflater inflater;

    /**
     * Keeps the caller's list rather than a copy, so later outside changes appear after a notify
     * call.
     */
    public ShareAdapter(Activity activity, List<ShareBean> list) {

        this.activity = activity;
        this.list = list;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) inflater.inflate(R.layout.share_item, null)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // shareImg is a drawable resource id, applied as the background rather than as the image
        // source.
        holder.shareImg.setBackground(activity.getResources().getDrawable(list.get(position).shareImg));
        holder.shareText.setText(list.get(position).shareName);
        // the listener registers itself on the container
        new Listener(holder.container, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Throws if position is outside the list, as List.get does.
     */
    public ShareBean getItem(int position) {
        return list.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView shareText;
        protected ImageView shareImg;
        protected LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            shareImg = (ImageView) itemView.findViewById(R.id.share_img);
            shareText = (TextView) itemView.findViewById(R.id.share_text);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    /**
     * Registers itself in its constructor and replaces whatever listener a recycled row had, so
     * the position it reports is the one from the latest bind.
     */
    private class Listener implements View.OnClickListener {
        int position;
        private ViewGroup viewGroup;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before setOnItemClickedListener is called are ignored.
            if (onItemClickedListener != null)
                onItemClickedListener.onItemClicked(position);
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    public OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }
    /**
     * Copies into the existing list. When the same list is passed, clearing it first would empty
     * it, so the copy is skipped and only a refresh runs.
     */
    public void replace(List<ShareBean> list) {
        if (this.list != list) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }



}
