/*
 * Converts dp to whole pixels by the display density, rounded to nearest for positive input.
 */
package com.torsarel.xlibrary.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }
}
