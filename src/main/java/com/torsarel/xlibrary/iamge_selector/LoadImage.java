package com.torsarel.xlibrary.iamge_selector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The image selector's loader: Glide, cropped to fill the tile, or fitted inside it.
 */
public class LoadImage implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void displayImageFit(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().into(imageView);
    }
}
