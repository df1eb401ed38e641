/*
 * Adds a heart ImageView at the bottom centre for each addHeart call and animates it in two
 * phases, one after the other. First comes a 300 ms scale-up from 0.2, then a 2 s rise along the
 * path given by BezierEvaluator and two random control points, with alpha fading from 1 to 0. When
 * the combined set ends, the heart is removed so views do not pile up, and several hearts can be
 * in flight at once.
 */
package com.lc.peipei.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lc.peipei.R;

import java.util.Random;

/**
 * Floating hearts: each addHeart pops a heart at the bottom centre that rises along a random
 * Bezier curve, fading out, and is then removed.
 */
public class PeriscopeLayout extends RelativeLayout {

    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.red_heart);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, params);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f));
        enter.setDuration(300);

        // Clamped to 1 so nextInt gets a positive bound even before the layout has been measured.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        PointF start = new PointF(0, 0);
        // Points are translation offsets from where the heart starts. End x lies within half the
        // width either side (width 200 gives -100 to 99), and y is one full height up.
        PointF end = new PointF(random.nextInt(width) - width / 2f, -height);
        // The +1 keeps the bound positive when height is 1, since height / 2 is then 0. This
        // control point lies in the lower half of the rise.
        PointF control1 = new PointF(random.nextInt(width) - width / 2f, -random.nextInt(height / 2 + 1));
        // This control point lies in the upper half of the rise, between half and one full height
        // above the start.
        PointF control2 = new PointF(random.nextInt(width) - width / 2f, -height / 2f - random.nextInt(height / 2 + 1));
        ValueAnimator rise = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        rise.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setTranslationX(point.x);
                heart.setTranslationY(point.y);
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        rise.setDuration(2000);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(enter, rise);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }
}
