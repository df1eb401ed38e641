/*
 * Picker settings built with a Builder. The settings cover how many items may be picked, whether
 * video or images are wanted, optional cropping with an aspect ratio and output size, and the
 * request code used to launch the picker. build() copies the builder's fields into an ImageConfig
 * whose options can then be read through getters, except the crop numbers, which are public
 * fields.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.app.Activity;

import java.io.Serializable;

public class ImageConfig implements Serializable
{
private int maxSize;
private Activity activity;
private ImageLoader imageLoader;
private int index;
private boolean isVideo;
private boolean isImage;

private boolean is_crop;
public int aspectX;
public int aspectY;
public int outputX;
public int outputY;

/**
 * Copies each field, so later changes to the builder do not affect this config.
 */
private ImageConfig(Builder builder)
{
    this.maxSize = builder.maxSize;
    this.activity = builder.activity;
    this.imageLoader = builder.imageLoader;
    this.index = builder.index;
    this.isVideo = builder.isVideo;
    this.isImage = builder.isImage;
    this.is_crop = builder.is_crop;
    this.aspectX =builder.aspectX;
    this.aspectY =builder.aspectY;
    this.outputX =builder.outputX;
    this.outputY =builder.outputY;

}

public boolean getIsCrop()
{
    return is_crop;
}

public boolean getIsVideo()
{
    return isVideo;
}

public boolean getIsImage()
{
    return isImage;
}

public int getMaxSize()
{
    return maxSize;
}

public Activity getActivity()
{
    return activity;
}

public ImageLoader getImageLoader()
{
    return imageLoader;
}

public int getIndex()
{
    return index;
}

public static class Builder implements Serializable
{
    /**
     * Defaults allow one pick, use request code -1 and, when cropping, crop 1:1 with a 640 by 640
     * output.
     */
    private int maxSize = 1;
    private Activity activity;
    private ImageLoader imageLoader;
    private int index = -1;

    private boolean isVideo = false;
    private boolean isImage = false;

    private boolean is_crop = false;
    private int aspectX = 1;
    private int aspectY = 1;
    private int outputX = 640;
    private int outputY = 640;

    public Builder(Activity activity, ImageLoader loader)
    {
        this.activity = activity;
        this.imageLoader = loader;
    }

    /**
     * Turns on cropping and forces single pick. A later setSelectMaxSize call can still raise
     * maxSize again, because each setter overwrites the same field.
     */
    public Builder isCrop(int aspect_x, int aspect_y, int output_x, int output_y)
    {
        this.is_crop = true;
        this.maxSize = 1;
        aspectX = aspect_x;    // 裁剪框比例
        aspectY = aspect_y;    // 裁剪框比例
        outputX = output_x;    // 输出图片大小
        outputY = output_y;    // 输出图片大小
        return this;
    }

    public Builder isVideo(boolean is)
    {
        // Choosing video forces single pick, while isVideo(false) leaves maxSize as it was.
        if (is)
            this.maxSize = 1;
        this.isVideo = is;
        return this;
    }

    public Builder isImage(boolean is)
    {
        this.isImage = is;
        return this;
    }

    public Builder setIndex(int index)
    {
        this.index = index;
        return this;
    }

    public Builder setSelectMaxSize(int maxSize)
    {
        // Zero or negative counts become 1. For example, setSelectMaxSize(0) gives 1 and
        // setSelectMaxSize(9) gives 9.
        if (maxSize <= 0)
            this.maxSize = 1;
        else
            this.maxSize = maxSize;
        return this;
    }

    /**
     * Restores every option to its default, while the activity and image loader stay as given to
     * the constructor.
     */
    public void reset()
    {
        this.isVideo = false;
        this.isImage = false;
        this.is_crop = false;
        this.aspectX = 1;
        this.aspectY = 1;
        this.outputX = 640;
        this.outputY = 640;
        this.maxSize = 1;
        this.index = -1;
    }


    public ImageConfig build()
    {
        return new ImageConfig(this);
    }
}
}
