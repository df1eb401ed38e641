/*
 * Plays one gift banner at a time. play inflates a new banner, fills in the sender, receiver, gift
 * image and count, adds it to the container and slides it in. When the slide ends, the count text
 * pulses and counts up to the gift number. When that ends, the banner rises and fades out, is
 * removed, and the helper accepts the next gift. The playing flag is the only guard, so a play
 * call made while a banner is on screen is dropped, not queued.
 */
package com.lc.peipei.tvioce.anmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class GiftAnmiHelper {
    String TAG = GiftAnmiHelper.class.getSimpleName();
    private Activity activity;
    private ViewGroup container;
    /**
     * Loaded once in the constructor and reused by every play. Each play replaces its listener, so
     * only the latest listener starts the next stage.
     */
    private Animation slideIn;
    protected SimpleDraweeView avatar;
    protected TextView sender, receiver;
    protected SimpleDraweeView giftImg;
    protected TextView num;
    private View mainView;
    /**
     * Target count for the pulse stage; currentGiftNum counts up toward it from the repeat
     * callbacks.
     */
    private int giftNum;
    private int currentGiftNum = 0;
    /**
     * Set in play after the view is added and cleared only at the end of the fade stage, so it
     * covers all three chained stages.
     */
    private boolean playing = false;

    public GiftAnmiHelper(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        slideIn = AnimationUtils.loadAnimation(
                this.activity, R.anim.slide_in_left);
    }

    /**
     * Inflates a new banner on every call, because the fade stage removes the old view and nulls
     * mainView. It must run before any of the view fields below is used.
     */
    private void initViewSet() {
        mainView = ScaleScreenHelperFactory.getInstance().loadViewGroup(
                (ViewGroup) activity.getLayoutInflater().inflate(R.layout.item_gift_anim, null));
        avatar = (SimpleDraweeView) mainView.findViewById(R.id.avatar);
        sender = (TextView) mainView.findViewById(R.id.sender);
        receiver = (TextView) mainView.findViewById(R.id.receiver);
        giftImg = (SimpleDraweeView) mainView.findViewById(R.id.gift_img);
        num = (TextView) mainView.findViewById(R.id.num);
    }

    /**
     * 播放礼物执行动画
     *
     * @param senderAvatar 发送者的头像url
     * @param senderName   发送者名称
     * @param receiverName 接收者名称
     * @param giftNum      礼物数量
     * @param giftUrl      礼物的url
     */
    public void play(String senderAvatar, String senderName,String receiverName, int giftNum, String giftUrl) {
        // While a banner is running, the call does nothing and the gift is not kept for later.
        if (!playing) {
            // 创建子view
            initViewSet();

            avatar.setImageURI(Uri.parse(senderAvatar));
            sender.setText(senderName);
            receiver.setText(receiverName);
            giftImg.setImageURI(Uri.parse(giftUrl));
            this.giftNum = giftNum;
            // Reset so the pulse stage counts from one again after an earlier gift.
            currentGiftNum = 0;
            // 1.主体view
            container.addView(mainView);
            mainView.startAnimation(slideIn);
            playing = true;
            // Shown during the slide-in. The first repeat in the pulse stage writes x1 again, so
            // the count never skips a number.
            num.setText("x1");
            slideIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The pulse stage starts only after the slide finishes, so the count pulses on
                    // a banner that is already in place.
                    playGiftNumAnim();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void playGiftNumAnim() {
        // 2.礼物的数量
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(num, "scaleX", 1.2f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(num, "scaleY", 1.2f, 0.8f);
        // A repeat count of giftNum gives giftNum + 1 passes and giftNum repeat callbacks, and
        // REVERSE swings each pass between 1.2 and 0.8 scale. For giftNum 3 there are 4 passes,
        // the text goes x1, x2, x3, and at 80 ms a pass the stage lasts 320 ms. For giftNum 0
        // there is no repeat and the text stays x1.
        scaleX.setRepeatCount(giftNum);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(giftNum);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        // Only scaleX carries the counter listener. scaleY runs in step with it, so a second
        // listener would double the increments.
        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                currentGiftNum++;
                num.setText("x" + currentGiftNum);
            }
        });
        // AnimatorSet applies this duration to each child, so every pass of each scale animator
        // takes 80 ms.
        animatorSet.setDuration(80);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        // Added after start; the end callback still arrives, since the set ends on later frames.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.e(TAG, "playGiftNumAnim onAnimationEnd");
                playGiftFadeAnim();
            }
        });
    }

    private void playGiftFadeAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves the banner up by the scaled size of 300 while fading it from opaque to invisible
        // over 2000 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mainView, "TranslationY", 0, -ScaleScreenHelperFactory.getInstance().getSize(300));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mainView, "alpha", 1, 0);
        animatorSet.play(translationY).with(alpha);
        animatorSet.setDuration(2000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view and clearing playing together is what lets the next play call
                // through. Until this runs, every new gift is dropped.
                container.removeView(mainView);
                mainView = null;
                playing = false;
            }
        });
        animatorSet.start();
    }

}
