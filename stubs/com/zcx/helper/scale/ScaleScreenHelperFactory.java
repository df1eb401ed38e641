// Stand-in for the zcx helper library: screen scaling. Sizes in the code are design units of a 720-wide
// screen; getSize/getWidthHeight turn them into pixels of this screen's width. The layouts are written in
// dp, so loadViewGroup leaves a view tree as it is.
package com.zcx.helper.scale;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ScaleScreenHelperFactory {

    private static ScaleScreenHelperFactory instance;

    private final float scale;

    private ScaleScreenHelperFactory(int screenWidth, int designWidth) {
        this.scale = (float) screenWidth / designWidth;
    }

    public static ScaleScreenHelperFactory getInstance() {
        if (instance == null) {
            instance = new ScaleScreenHelperFactory(Resources.getSystem().getDisplayMetrics().widthPixels, 720);
        }
        return instance;
    }

    public float getSize(float size) {
        return size * scale;
    }

    public int getWidthHeight(int size) {
        return Math.round(size * scale);
    }

    public ViewGroup loadViewGroup(ViewGroup group) {
        return group;
    }

    public void loadViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margin = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(params == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : params);
        margin.setMargins(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        view.setLayoutParams(margin);
    }

    public void loadViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
    }
}
