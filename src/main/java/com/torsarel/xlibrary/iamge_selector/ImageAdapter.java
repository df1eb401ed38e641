/*
 * RecyclerView adapter for the image picker grid. It binds ImageBean rows through the ImageLoader
 * from ImageConfig, checks clicks against a length limit and the single-pick mode, and then
 * forwards them to an OnItemClickListener. Entries named "image" or "video" are shown as fixed
 * icons without a check mark. The adapter and the caller share the list, and selectItem flips an
 * entry's is_chose flag in it.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarel.xlibrary.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder>
{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ImageBean> imageList;
    private ImageConfig imageConfig;

    public ImageAdapter(Context context, List<ImageBean> images,
                        ImageConfig imageConfig)
    {
        // The context must be an Activity, otherwise this cast throws.
        this.layoutInflater = ((Activity) context).getLayoutInflater();
        this.context = context;
        this.imageList = images;
        this.imageConfig = imageConfig;
    }

    public ImageBean getItem(int position)
    {
        return imageList.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewGroup group = (ViewGroup) layoutInflater.inflate(
                R.layout.selector_item_image, null);
        // Every inflated item is passed through the screen scaler before the holder keeps it.
        group = ScaleScreenHelperFactory.getInstance().loadViewGroup(group);

        return new ViewHolder(group);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {

        // Rows whose name is null are left as the recycled holder last showed them, with no
        // listener added.
        if (imageList.get(position).name != null)
        {

            if (imageList.get(position).is_chose)
            {
                holder.photo_check.setImageResource(R.mipmap.select_checked);
            }
            else
            {
                holder.photo_check.setImageResource(R.mipmap.select_uncheck);
            }
            // "image" and "video" rows get a fixed icon, and their check mark and duration are
            // hidden. All other rows load their path through the configured loader and show the
            // check mark.
            if (imageList.get(position).name.equals("image"))
            {
                holder.photo_image.setImageResource(R.mipmap.cx_photo);
                holder.video_time.setVisibility(View.INVISIBLE);
                holder.photo_check.setVisibility(View.INVISIBLE);
            }
            else if (imageList.get(position).name.equals("video"))
            {
                holder.photo_image.setImageResource(R.mipmap.cx_video);
                holder.video_time.setVisibility(View.INVISIBLE);
                holder.photo_check.setVisibility(View.INVISIBLE);
            }
            else
            {

                imageConfig.getImageLoader().displayImage(context,
                        imageList.get(position).path, holder.photo_image);
                holder.photo_check.setVisibility(View.VISIBLE);
            }

            // A row with a non-empty time shows it followed by a seconds suffix, even for the
            // fixed-icon rows.
            if (!imageList.get(position).time.equals(""))
            {
                holder.video_time.setText(imageList.get(position).time + "秒");
                holder.video_time.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.video_time.setVisibility(View.INVISIBLE);
            }
            // the listener registers itself on the image view
            Listener listener = new Listener(position, holder.photo_image);
        }

    }

    public void clear()
    {
        imageList.clear();
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they do not follow items across list changes.
        return position;
    }


    @Override
    public int getItemCount()
    {
        return imageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView photo_image, photo_check;
        TextView video_time;

        public ViewHolder(View view)
        {
            super(view);

            photo_image = (ImageView) view.findViewById(R.id.photo_image);
            photo_check = (ImageView) view.findViewById(R.id.photo_check);
            video_time = (TextView) view.findViewById(R.id.video_time);
        }
    }

    /**
     * Last position picked in single-pick mode; -1 means none yet.
     */
    int before = -1;
    private class Listener implements View.OnClickListener
    {
        int position;
        ImageView photo;

        public Listener(int position, ImageView photo)
        {
            this.position = position;
            this.photo = photo;
            this.photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Clicks do nothing until setOnItemClickListener has been called.
            if (onItemClickListener != null)
            {
                // Only entries with both size and time set are checked. A time of "20" is rejected
                // with a toast, "15" passes, and a time that is not a number makes parseInt throw.
                if (!imageList.get(position).size.equals("") && !imageList.get(position).time.equals("") && Integer.parseInt(imageList.get(position).time) > 15)
                {
                    UtilToast.show("请选择小于15秒的视频");
                    return;
                }
                // When at most one item may be picked, taps past position 0 flip the earlier
                // recorded position back (unless it is -1 or 1) and then record the new one.
                if (imageConfig.getMaxSize() == 1 && position != 0)
                {
                    if (before != -1 && before != 1)
                    {
                        selectItem(before);
                    }
                    before = position;
                }

                onItemClickListener.onItemClicked(position);
            }

        }

    }


    public void selectItem(int position)
    {
        // Flips the flag in the shared list and redraws only that row.
        imageList.get(position).is_chose = !imageList.get(position).is_chose;
        notifyItemChanged(position);
    }


    /*##############################item 个项点击转移到Activity start ##############################*/

    OnItemClickListener onItemClickListener;

    /**
     * 使用接口，由Activity实现并通过 setOnItemClickListener 传入，
     * 点击事件转移到 Activity中处理
     */
    public interface OnItemClickListener
    {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    /*##############################item 个项点击转移到Activity end ##############################*/
}
