/*
 * Declares the setters a pull-to-refresh header offers for its pull, release and refreshing
 * labels, its loading image, its last-updated label and its text typeface, so callers can restyle
 * a header through one type without reaching into its views.
 */
package com.torsarel.xlibrary.ptr2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    /**
     * 以下三个方法用于在拉动过程中动态显示你的header标题
     * @param pullLabel
     */
    public void setPullLabel(CharSequence pullLabel);
    public void setRefreshingLabel(CharSequence refreshingLabel);
    public void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 设置显示的imageview
     * @param imageDrawable
     */
    public void setLoadingDrawable(Drawable imageDrawable);

    /**
     * 这个方法主要用于给定上次更新标题的内容。在下拉刷新的时候，默认显示的是最后更新的时间，如果你想让显示什么内容，
     * 可以使用此方法更新
     * @param label
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * 设置字体
     * @param tf
     */
    public void setTextTypeface(Typeface tf);


}
