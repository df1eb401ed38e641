/*
 * Abstract adapter over the static GifImgBean.list, so every instance starts from the same list.
 * Each row shows the entry's image resource and flag text, and tapping a row hands that entry to
 * the subclass's onItemClick.
 */
package com.lc.peipei.tvioce.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.GifImgBean;
import com.tencent.qcloud.adapter.EAdapter;

public abstract class GigImgAdapter extends EAdapter<GifImgBean.GifImg, GigImgAdapter.ViewHolder> {

    public GigImgAdapter(Activity activity) {
        super(activity, GifImgBean.list);
    }

    @Override
    public GigImgAdapter.ViewHolder onCreateViewHolder(ViewGroup top, int viewType) {
        return new GigImgAdapter.ViewHolder(uiUtil.loadView(R.layout.item_gif_image));
    }

    @Override
    public void bindView(GigImgAdapter.ViewHolder vh, int position) {
        // The entry is captured as final, so the click handler passes the item bound here rather
        // than looking up a position later.
        final GifImgBean.GifImg gifImg = list.get(position);
        vh.imageView.setImageResource(gifImg.img);
        vh.gifText.setText(list.get(position).flag);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(gifImg);
            }
        });
    }

    /**
     * Subclasses decide what a tap does; the EAdapter item listener is not called from this
     * adapter.
     */
    protected abstract void onItemClick(GifImgBean.GifImg gifImg);


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView gifText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_gif_image_view);
            gifText= (TextView) itemView.findViewById(R.id.gif_text);
        }
    }
}
