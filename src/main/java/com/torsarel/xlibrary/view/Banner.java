/*
 * setImages builds one CENTER_CROP ImageView and one dot per item, keeps the views in the slides
 * list, and gives the pager a new adapter that serves those same views. The autoPlay runnable is
 * posted on this view's own queue: it advances the pager and reposts itself. Every page change,
 * whether swiped or automatic, recolours the dots through showDot. setImages, onAttachedToWindow
 * and onDetachedFromWindow each remove any pending autoPlay before they post again or stop, so at
 * most one cycle runs.
 */
package com.torsarel.xlibrary.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A slide show of images: one page per item of setImages (the caller's OnLoadImageListener puts each
 * item into its ImageView), moving on every delayTime ms and wrapping round, with a row of dots at the
 * bottom (style 1; style 0 hides them) placed left, centre or right (gravity 5, 6, 7). A tap reports
 * the slide's 1-based position.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * The views that setImages fills, the adapter pages through and autoPlay counts; setImages
     * clears and refills this one list in place.
     */
    private final List<ImageView> slides = new ArrayList<>();
    /**
     * This is read each time autoPlay is posted, so setDelayTime takes effect from the next post,
     * not the one already waiting.
     */
    private int delayTime = 2000;
    private OnBannerClickListener onBannerClickListener;

    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object url);
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    /**
     * With 0 or 1 slides it neither moves nor reposts, so the cycle ends. With 3 slides on page 2
     * it goes to (2+1)%3 = 0.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size());
                // Reposting itself keeps the cycle going; only removeCallbacks stops it.
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = dp(8);
        dots.setPadding(pad, pad, pad, pad);
        // Bottom centre, the same place setIndicatorGravity gives for any value other than 5 or 7.
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // This keeps the highlighted dot in step with the page for both swipes and autoPlay.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    private int dp(int value) {
        // Rounds half up; for example, 6 dp at density 2.0 gives 12 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBannerStyle(int style) {
        // Any style other than 0 shows the dots.
        dots.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        dots.requestLayout();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public void setImages(List<?> images, OnLoadImageListener onLoadImageListener) {
        // This stops the pending advance so the old slides are not paged while the list is rebuilt
        // and a second cycle is not started.
        removeCallbacks(autoPlay);
        slides.clear();
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A per-slide copy makes each click report its own 1-based position; i itself is not
            // final.
            final int position = i + 1;
            slide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.OnBannerClick(v, position);
                    }
                }
            });
            // Requires non-null images and a non-null listener. An empty list gives no pages, no
            // dots and no autoPlay movement.
            onLoadImageListener.OnLoadImage(slide, images.get(i));
            slides.add(slide);
            View dot = new View(getContext());
            // Each dot is 6 dp square with 3 dp on each side, so the dots sit 12 dp apart centre
            // to centre.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, because instantiateItem returns the
                // ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A view can have only one parent, so destroyItem must remove it before the pager
                // adds it again when the user pages back.
                container.addView(slides.get(position));
                return slides.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This marks the first dot for the page a fresh adapter starts on.
        showDot(0);
        postDelayed(autoPlay, delayTime);
    }

    private void showDot(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are white at half alpha.
            circle.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids running two cycles, for example when setImages posted autoPlay
        // before the view was attached.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops paging while the view is off screen; attaching again restarts the cycle.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
