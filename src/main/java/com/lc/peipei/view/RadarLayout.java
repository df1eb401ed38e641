/*
 * Draws pulsing filled circles behind a FrameLayout's children, driven by a repeating 3 s linear
 * ValueAnimator whose value is stored in fraction and triggers a redraw on each update. start
 * creates an animator only when none is running, and stop cancels and drops it. isStarted and
 * onDraw both treat a non-null animator as the running state. The optional outline ring is drawn
 * whether or not the waves run.
 */
package com.lc.peipei.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A radar search look: circles grow from the centre and fade while it runs, behind the children.
 * With the ring on, a fixed outline circle is drawn too.
 */
public class RadarLayout extends FrameLayout {

    private static final int WAVES = 3;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean useRing;
    private float fraction;
    private ValueAnimator animator;

    public RadarLayout(Context context) {
        this(context, null);
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this neither the waves nor the ring
        // would be painted.
        setWillNotDraw(false);
        wavePaint.setColor(Color.parseColor("#1c9afd"));
        wavePaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(Color.parseColor("#1c9afd"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
    }

    public void setUseRing(boolean useRing) {
        this.useRing = useRing;
        invalidate();
    }

    public void start() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redrawing with a null animator clears the waves at once.
        fraction = 0;
        invalidate();
    }

    public boolean isStarted() {
        return animator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        if (animator != null) {
            for (int i = 0; i < WAVES; i++) {
                // Three waves are spaced a third apart. At fraction 0.5 they sit at 0.5, 0.833 and
                // 0.167 of the radius, each with alpha 120 × (1 − f), so larger waves are fainter.
                float f = (fraction + (float) i / WAVES) % 1f;
                wavePaint.setAlpha((int) (120 * (1 - f)));
                canvas.drawCircle(cx, cy, max * f, wavePaint);
            }
        }
        if (useRing) {
            // Inset by one pixel so the 2 px stroke, centred on the radius, reaches but does not
            // pass the view's edge.
            canvas.drawCircle(cx, cy, max - 1, ringPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
