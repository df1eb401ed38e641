/*
 * Flies a gift picture across the screen in two timed stages. play finds the screen centres of the
 * sender and receiver views, creates an ImageView centred on the sender point and adds it to the
 * container. Stage one moves the picture to a fixed scaled centre point while growing it four
 * times. When that ends, stage two waits one second, then moves it to the receiver while shrinking
 * it back, and the view is removed. The playing flag blocks new calls for the whole run, and all
 * points are screen positions shifted up by the status bar height.
 */
package com.lc.peipei.tvioce.anmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.lang.reflect.Field;

/**
 * 图层转换动画
 * 礼物图片从发送者位置（无发送者时为屏幕顶部中点）移动到中心点放大，
 * 再从中心点缩小移动到接收者位置。
 */
public class TransitionViewAnmi {
    private final String TAG = TransitionViewAnmi.class.getSimpleName();
    private Activity activity;
    private ViewGroup container;

    /**
     * Unscaled side of the gift picture. WH is this value after screen scaling, and halfWH is half
     * of WH, used to centre the picture on a point.
     */
    private final int imageWH = 60;

    /**
     * Fixed scaled point where stage one ends and stage two starts.
     */
    private Point centerPoint;//中心点
    private int halfWidth;//屏幕宽度的一半（无发送者时动画从屏幕顶部中点开始）

    boolean playing = false;

    private final int Duration = 1000;
    private int WH, halfWH;

    /**
     * @param container 动画视图的父容器，这里采用RelativeLayout
     */
    public TransitionViewAnmi(Activity activity, ViewGroup container) {
        this.activity = activity;
        centerPoint = new Point((int) ScaleScreenHelperFactory.getInstance().getSize(330),
                (int) ScaleScreenHelperFactory.getInstance().getSize(520));
        this.container = container;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Read once here, so the fallback start point uses the display width at construction time.
        halfWidth = wm.getDefaultDisplay().getWidth() / 2;
        WH = (int) ScaleScreenHelperFactory.getInstance().getSize(imageWH);
        halfWH = WH / 2;
    }

    public void play(ViewGroup fromGroup, ViewGroup toGroup, String url) {
        // Calls made during a run are dropped. A null target also ends the call, since there is no
        // point to fly to.
        if (playing) {
            return;
        }
        if (toGroup == null) {
            return;
        }

        Point from, to = getPoint(toGroup);
        if (fromGroup == null) {
            from = new Point(halfWidth, 0);
        } else {
            from = getPoint(fromGroup);
        }
        // Equal centres mean sender and receiver sit at the same place, so a toast is shown and
        // nothing is added.
        if (from.x == to.x && from.y == to.y) {
            UtilToast.show("您不能送给自己礼物");
            return;
        }
        // The picture starts centred on the start point. It is added to the container before
        // playing is set and before stage one starts.
        final ImageView toImageView = imageViewFactory(from, "");
        final Point toPoint = to;
        container.addView(toImageView);
        playing = true;
        AnimatorSet animatorSet = animation1Factory(from, centerPoint, toImageView);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stage two starts from centerPoint, the value stage one ended on, so the view
                // does not jump between stages.
                AnimatorSet animatorSet = animation2Factory(centerPoint, toPoint, toImageView);
                animatorSet.setDuration(Duration);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The view is removed and playing reset only here, so the next play is
                        // accepted only after stage two has ended.
                        container.removeView(toImageView);
                        playing = false;
                    }
                });
                // Holds the enlarged picture at the centre for one second before it moves on, so a
                // full run takes about three seconds.
                animatorSet.setStartDelay(1000);
                animatorSet.start();
            }
        });
        animatorSet.start();

    }


    private ImageView imageViewFactory(Point from, String url) {
        final ImageView toImageView = new ImageView(activity);
        toImageView.setBackground(activity.getResources().getDrawable(R.mipmap.temp_gift));
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                WH,
                WH);

        // setX and setY put the top-left corner half a side up and to the left of the point, so
        // the centre lands on it. For halfWH 30 and a point (200, 400), the view starts at (170,
        // 370).
        toImageView.setX(from.x - halfWH);
        toImageView.setY(from.y - halfWH);
        toImageView.setLayoutParams(imageViewParams);
        return toImageView;
    }

    private AnimatorSet animation1Factory(Point from, Point to, ImageView toImageView) {
        AnimatorSet animationSet = new AnimatorSet();
        // Translation runs from the same top-left offset used in imageViewFactory to the raw
        // centre point. Scaling happens about the view's default pivot, its centre.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(toImageView, "TranslationX", from.x - halfWH, to.x);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(toImageView, "TranslationY", from.y - halfWH, to.y);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(toImageView, "scaleX", 1f, 4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(toImageView, "scaleY", 1f, 4f);
        animationSet.setDuration(Duration);
        animationSet.play(translationX).with(translationY).with(scaleX).with(scaleY);
        return animationSet;
    }

    private AnimatorSet animation2Factory(Point from, Point to, ImageView toImageView) {
        AnimatorSet animationSet = new AnimatorSet();
        // Ends at the receiver point minus halfWH, the same offset used at the start of stage one,
        // so the shrunk picture ends centred on the receiver.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(toImageView, "TranslationX", from.x, to.x - halfWH);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(toImageView, "TranslationY", from.y, to.y - halfWH);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(toImageView, "scaleX", 4f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(toImageView, "scaleY", 4f, 1f);
        animationSet.setDuration(Duration);
        animationSet.play(translationX).with(translationY).with(scaleX).with(scaleY);
        return animationSet;
    }

    /**
     * 获取视图中心点坐标（减去状态栏的高度）
     */
    private Point getPoint(ViewGroup viewGroup) {
        // Returns the view's centre in screen pixels, shifted up by the status bar height. The
        // view must already be laid out, or its width and height read as 0. Example: location
        // (100, 300), size 80 by 120 and status bar 50 give (140, 310).
        int location[] = new int[2];
        viewGroup.getLocationOnScreen(location);
        return new Point(location[0] + viewGroup.getWidth() / 2,
                location[1] - getStatusBarHeight() + viewGroup.getHeight() / 2);
    }

    private int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        // Looks up the platform's status bar dimension resource id by reflection, then converts it
        // to pixels with this activity's resources. Any failure is printed and 0 is returned,
        // which leaves points unshifted.
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

}
