package com.torsarel.xlibrary.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Space around each item of a RecyclerView: left, top, right and bottom in design units, scaled to
 * the screen like the layouts.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MyItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(ScaleScreenHelperFactory.getInstance().getWidthHeight(left),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(top),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(right),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(bottom));
    }
}
