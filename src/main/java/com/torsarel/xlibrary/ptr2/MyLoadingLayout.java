/*
 * Builds a pull-to-refresh header made only of an auto-playing animated drawable, which the
 * constructor loads once through FrescoLoader. All the label, drawable, typeface, color and
 * pull-state overrides are empty. The header reacts only through hideAllViews, showInvisibleViews
 * and a fixed screen-scaled getContentSize.
 */
package com.torsarel.xlibrary.ptr2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarel.xlibrary.R;
import com.torsarel.xlibrary.utils.FrescoLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class MyLoadingLayout extends LoadingLayout {

    private RelativeLayout mInnerLayout;

    private SimpleDraweeView loadingView;

    public MyLoadingLayout(Context context) {
        super(context);
        // Passing this as the parent attaches the inflated views to the header itself, so
        // findViewById can reach them on the next line.
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_my, this);
        mInnerLayout = (RelativeLayout) findViewById(R.id.fl_inner);
        loadingView= (SimpleDraweeView) mInnerLayout.findViewById(R.id.custom_loading);
        FrescoLoader.loadGif(loadingView,"res://"+context.getPackageName()+"/"+R.drawable.pull_load);
    }


    /**
     * 以下三个方法第一个参数为平时：显示文字
     * 				第二个参数为拖动到view一半可以显示的文字
     * 				第三个为拖动过一半之后显示的文字
     */
    @Override
    public void setPullLabel(CharSequence pullLabel) {
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
    }

    @Override
    protected void onPull(float scaleOfLayout) {

    }

    @Override
    protected void pullToRefresh() {
    }

    @Override
    protected void releaseToRefresh() {
    }

    @Override
    protected void refreshing() {
    }

    @Override
    protected void reset() {
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
    }

    @Override
    public void setTextTypeface(Typeface tf) {
    }

    @Override
    protected void hideAllViews() {
        // INVISIBLE keeps the image's space in the layout, and showInvisibleViews restores only
        // that exact state, so a view set to GONE elsewhere stays hidden.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void showInvisibleViews() {
        if (View.INVISIBLE == loadingView.getVisibility()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentSize() {
        // The base size 30 is converted by the screen-scaling helper and truncated to an int.
        return (int) ScaleScreenHelperFactory.getInstance().getSize(30);
    }

    @Override
    public void setTextColor(ColorStateList color) {

    }


}
