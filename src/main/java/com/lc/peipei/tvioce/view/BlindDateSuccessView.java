/*
 * Plays a match-success animation for each pair of opposite choices in a list. start stores the
 * list, checkList queues the matching entries, and play shows one queued entry at a time.
 * startAnmi fills the two avatars and names, then slides the two panels toward each other over
 * 2000 ms. Two seconds after the first slide ends, it calls play again. The start flag stays true
 * while the queue runs, so a start call during a run is ignored. When the queue empties, the view
 * hides itself and accepts a new list.
 */
package com.lc.peipei.tvioce.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.BlindDateSuccessBean;
import com.mivinia.tim.utils.Constants;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class BlindDateSuccessView extends RelativeLayout {
    public BlindDateSuccessView(Context context) {
        super(context);
        initView();
    }

    public BlindDateSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    initView();
    }

    private void initView() {
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_blind_date_success, this));
        title= (ImageView) findViewById(R.id.title);
        womenAvatar= (SimpleDraweeView) findViewById(R.id.women_avatar);
        womenbg= (RelativeLayout) findViewById(R.id.womenbg);
        manAvatar= (SimpleDraweeView) findViewById(R.id.man_avatar);
        manbg= (RelativeLayout) findViewById(R.id.manbg);
        animationContainer= (RelativeLayout) findViewById(R.id.animation_container);
        manName= (TextView) findViewById(R.id.man_name);
        womenName= (TextView) findViewById(R.id.women_name);

    }
    protected ImageView title;
    protected SimpleDraweeView womenAvatar;
    protected RelativeLayout womenbg;
    protected SimpleDraweeView manAvatar;
    protected RelativeLayout manbg;
    protected RelativeLayout animationContainer;
    protected TextView manName;
    protected TextView womenName;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. The delayed
     * play therefore runs on that same thread.
     */
    private Handler handler = new Handler();



    List<BlindDateSuccessBean> optList;
    private boolean start = false;
    public void start(List<BlindDateSuccessBean> optList)
    {
        // A list passed while an animation queue is still playing is dropped, not merged.
        if (start)
        {
            return;
        }

      this.optList =optList;
        checkList();

    }

    List<BlindDateSuccessBean> playList = new ArrayList<>();
    private void checkList() {
        playList.clear();
        // Each pair i<j is compared once. Entry i is queued when its opt equals entry j's opt
        // reversed. For opts "12", "21", "34", only entry 0 is queued. An entry that matches
        // several later entries is queued once per match. Each opt must be non-null, or equals and
        // reverse throw.
        for (int i = 0 ; i < optList.size() ; i++)
        {
            for (int j = i+1 ; j < optList.size() ; j++) {
                if (optList.get(i).opt.equals(reverse(optList.get(j).opt)))
                {
                    playList.add(optList.get(i));
                }
            }
        }
        play();
    }

    /**
     * Reverses character order, so "ab" becomes "ba".
     */
    public static String reverse(String s){

        return new StringBuilder(s).reverse().toString();

    }
    private void play()
    {
        // An empty queue, including when no pair matched, clears the flag and hides the view. This
        // ends the chain that startAnmi's delayed call keeps alive.
        if (playList.size()<=0)
        {
            start = false;
            setVisibility(GONE);
            return;
        }
        start = true;
        setVisibility(VISIBLE);
        // The head entry is passed before removal. startAnmi copies what it needs from the bean,
        // not from the list, so the order is harmless.
        startAnmi(playList.get(0));
        playList.remove(0);
    }


    private void startAnmi(final BlindDateSuccessBean dateSuccessBean)
    {
        // uid1 and the first name fill the man side; uid2 and username2 fill the woman side.
        manAvatar.setImageURI(Constants.getUserAvatr(dateSuccessBean.uid1));
        womenAvatar.setImageURI(Constants.getUserAvatr(dateSuccessBean.uid2));
        manName.setText(dateSuccessBean.usernamel);
        womenName.setText(dateSuccessBean.username2);
        // Sizes go through the scale helper. The man panel slides from -410 to 130 scaled units,
        // and the woman panel slides from 720 back to 350, so they meet near the middle.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(manbg, "translationX", -ScaleScreenHelperFactory.getInstance().getSize(410), ScaleScreenHelperFactory.getInstance().getSize
                (130));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(womenbg, "translationX", ScaleScreenHelperFactory.getInstance().getSize(720),  ScaleScreenHelperFactory.getInstance().getSize
                (350));
        animator1.setDuration(2000);
        animator2.setDuration(2000);
        animator1.start();
        animator2.start();
        // Only animator1 drives the chain. Both run 2000 ms, and a listener added just after start
        // still receives the end callback.
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
               // The delay keeps the finished pair on screen for two seconds before the next pair
               // appears or the view hides.
               handler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       play();
                   }
               },2000);
            }
        });

    }
}
