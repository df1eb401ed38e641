/*
 * Shows a picture that floats up and fades out just above a view, then dismisses itself. setImage
 * gives the image and its size, and makes the popup DISTANCE taller than the image so the image
 * has room to rise inside it. show centres the popup over the anchor, runs a combined move and
 * fade animation on the image, and dismisses the popup once that animation ends. The popup takes
 * no touches or focus, so the screen below keeps working while it shows.
 */
package com.lc.peipei.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A picture tip that appears above a view, floats up DISTANCE and fades out, then dismisses
 * itself.
 */
public class GoodView extends PopupWindow implements IGoodView {

    private ImageView imageView;
    private int width;
    private int height;

    /**
     * A fully transparent background and no touch or focus, so only the image is seen and touches
     * go to the window behind.
     */
    public GoodView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(imageView);
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * width is kept for centring in show. The extra DISTANCE in the popup's height is the space
     * the image moves up through.
     */
    public void setImage(Drawable drawable, int width, int height) {
        this.width = width;
        this.height = height;
        imageView.setImageDrawable(drawable);
        setWidth(width);
        setHeight(height + DISTANCE);
    }

    public void show(View anchor) {
        show(anchor, DURATION);
    }

    /**
     * Shows the tip centred over anchor for duration ms.
     */
    public void show(View anchor, long duration) {
        // A second call while the tip is still visible does nothing, so the animation running now
        // is not restarted.
        if (isShowing()) {
            return;
        }
        // Centres the tip horizontally; for example, an anchor 100 px wide and an image 40 px wide
        // give x = 30.
        int x = (anchor.getWidth() - width) / 2;
        // showAsDropDown places the popup below the anchor, so moving it up by the anchor's height
        // plus its own height puts its bottom edge on the anchor's top.
        int y = -anchor.getHeight() - getHeight();
        showAsDropDown(anchor, x, y);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -TO_Y_DELTA));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(duration);
        // Keeps the faded end state until the dismiss runs, so the image does not jump back into
        // view.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted to the image's queue, so it runs after this callback
                // returns. The isShowing check skips it if the popup has already been closed some
                // other way.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }
}
