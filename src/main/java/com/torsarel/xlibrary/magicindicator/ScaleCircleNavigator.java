/*
 * Draws every dot itself in onDraw from three values: the dot count, the current position and the
 * scroll offset. The page callbacks only store position and offset and invalidate, so each frame
 * recomputes every dot's colour and radius from scratch. Sizes are fixed in density-scaled pixels
 * at construction.
 */
package com.torsarel.xlibrary.magicindicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.torsarel.xlibrary.magicindicator.abs.IPagerNavigator;

/**
 * A centred row of dots, one per page: the current page's dot larger and in the selected colour,
 * growing and shrinking as the pager scrolls.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor = 0xFFD3D3D3;
    private int selectedCircleColor = 0xFF808080;
    private int position;
    private float offset;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    /**
     * How selected dot i is, 1 for the current page, in between while scrolling.
     */
    private float selection(int i) {
        // Only the current dot and the one after it share the selection, and their two shares add
        // up to 1: position 1 with offset 0.25 gives dot 1 a share of 0.75 and dot 2 a share of
        // 0.25.
        if (i == position) {
            return 1 - offset;
        }
        if (i == position + 1) {
            return offset;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        // step is the distance between dot centres, sized for the largest dot (32 at density 2: 8
        // + 8 + 16); x centres the span step*(count-1), so width 200 with 3 dots gives centres 68,
        // 100 and 132.
        float step = maxRadius * 2 + spacing;
        float x = (getWidth() - step * (circleCount - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float s = selection(i);
            // Colour and radius follow the same share s: at density 2, s 0.75 gives radius 6 +
            // 2*0.75 = 7.5.
            paint.setColor((Integer) EVALUATOR.evaluate(s, normalCircleColor, selectedCircleColor));
            canvas.drawCircle(x + i * step, y, minRadius + (maxRadius - minRadius) * s, paint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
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
}
