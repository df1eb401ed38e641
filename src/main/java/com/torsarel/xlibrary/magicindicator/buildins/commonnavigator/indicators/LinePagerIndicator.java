/*
 * Draws one rectangle in onDraw from the title positions the navigator supplies and the stored
 * page position and offset. The page callbacks only store those two values and invalidate. left
 * and right pick the line's edges for one title by mode, and onDraw blends the current and next
 * titles' edges by the offset.
 */
package com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line under the current title, yOffset above the bottom: as wide as the title (MODE_MATCH_EDGE),
 * as its text (MODE_WRAP_CONTENT) or lineWidth centred under it (MODE_EXACTLY). It slides with the
 * pager's scroll.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float yOffset;
    /**
     * Colours are picked per page, cycling through the list; with none given, the paint keeps its
     * current colour.
     */
    private List<Integer> colors;
    /**
     * This is the navigator's own list, refilled in place on each of its layouts.
     */
    private List<PositionData> positions;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    private float left(PositionData d) {
        // Any mode value other than the two checked falls back to the title's full bounds.
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                return d.horizontalCenter() - lineWidth / 2;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return d.horizontalCenter() + lineWidth / 2;
            default:
                return d.mRight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // On the last page, next is clamped to current, so the line stays still while the offset
        // grows.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Each edge moves linearly: in MODE_MATCH_EDGE, current 0 to 100, next 100 to 250 and
        // offset 0.4 give l 40 and r 160, so the line's width changes on the way.
        float l = left(current) + (left(next) - left(current)) * offset;
        float r = right(current) + (right(next) - right(current)) * offset;
        if (colors != null && !colors.isEmpty()) {
            // The colour jumps instead of blending: with two colours, page 3 uses the second.
            paint.setColor(colors.get(position % colors.size()));
        }
        canvas.drawRect(l, getHeight() - yOffset - lineHeight, r, getHeight() - yOffset, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
