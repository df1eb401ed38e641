package com.lc.peipei.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Spacing for the two-column "maybe like" grid: the full-width header (position 0) gets none,
 * every card gets a gap below and a gap on the side facing the other column.
 */
public class MaybeLikeItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        int space = (int) ScaleScreenHelperFactory.getInstance().getSize(10);
        // Cards start at position 1, which is the left column.
        if (position % 2 == 1) {
            outRect.set(space, 0, space / 2, space);
        } else {
            outRect.set(space / 2, 0, space, space);
        }
    }
}
