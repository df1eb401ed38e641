/*
 * Image-loading callback supplied by the app and kept in ImageConfig. ImageAdapter calls
 * displayImage to draw each grid thumbnail. It extends Serializable so that it can stay inside a
 * serializable ImageConfig.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable
{
    /**
     * 基础加载方法
     */
    void displayImage(Context context, String path, ImageView imageView);

    void displayImageFit(Context context, String path, ImageView imageView);
}
