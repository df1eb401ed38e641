/*
 * Draws two expanding, fading circles around the view's centre while running, and onDraw schedules
 * its own redraw every 40 ms until stop is called. Ring positions are derived from the wall-clock
 * time since start rather than from a stored counter, so each redraw works out where the rings are
 * afresh.
 */
package com.lc.peipei.tvioce.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "speaking" ripple around a seat's avatar: while started, rings spread from the centre and
 * fade; stopped, nothing is drawn.
 */
public class WaveView extends View {

    private static final long PERIOD = 1500;
    private static final int RINGS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#1c9afd"));
    }

    public void start() {
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        // base is the position within the 1.5 s period: 750 ms after start gives 0.5, and 2250 ms
        // gives 0.5 again.
        float base = ((System.currentTimeMillis() - startTime) % PERIOD) / (float) PERIOD;
        for (int i = 0; i < RINGS; i++) {
            // The two rings are half a period apart: with base 0.7 the second ring is at 0.2. As f
            // rises, alpha falls from 255 and the radius grows from half to full size.
            float f = (base + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(cx, cy, max * (0.5f + 0.5f * f), paint);
        }
        postInvalidateDelayed(40);
    }
}
