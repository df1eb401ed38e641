package com.tencent.qcloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoticon drawn in the text in place of its placeholder characters, sized to the line's text
 * height (keeping its proportions) whatever the bitmap's own size.
 */
public class EImageSpan extends ImageSpan {

    public EImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        int height = font.descent - font.ascent;
        int width = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * height / d.getIntrinsicHeight() : height;
        d.setBounds(0, 0, width, height);
        if (fm != null) {
            fm.ascent = font.ascent;
            fm.descent = font.descent;
            fm.top = font.top;
            fm.bottom = font.bottom;
        }
        return width;
    }
}
