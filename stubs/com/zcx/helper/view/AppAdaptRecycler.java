// Stand-in for the zcx helper library: a RecyclerView that takes the full height of its items (for use inside a scroll view).
package com.zcx.helper.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AppAdaptRecycler extends RecyclerView {

    public AppAdaptRecycler(Context context) {
        super(context);
    }

    public AppAdaptRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
