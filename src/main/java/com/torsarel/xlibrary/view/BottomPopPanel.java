/*
 * Shows a caller's layout as a panel that slides up from the bottom of an Activity. The
 * constructor inflates a full-screen root, puts the caller's layout in its bottom-aligned
 * container and loads both animations. show adds the root to the activity's content view and plays
 * the slide-in; dismiss plays the slide-out and removes the root afterwards. Whether the panel is
 * showing depends on finding the outer container's id under the content view.
 */
package com.torsarel.xlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.torsarel.xlibrary.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 *  功能：底部弹出控件
 */

public class BottomPopPanel {
    //动画
    private Animation inAnim;
    private Animation outAnim;
    protected ViewGroup contentContainer;
    private ViewGroup rootView;//总根布局
    /**
     * Full width, content height, pinned to the bottom; it is applied to the content container so
     * the panel sits on the screen's lower edge.
     */
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private boolean isDismissing = false;
    private final int gravity = Gravity.BOTTOM;
    private Context context;
    private ViewGroup decorView;//activity的根布局
    private OnDismissListener onDismissListener;
    boolean isTrans = false;//背景全透明

    /**
     * isTrans is read only in onAttached, so this must be called before show to take effect.
     */
    public void setBackgroundTrans() {
        isTrans = true;
    }

    /**
     * context must be an Activity because initView casts it to reach the window; the given layout
     * is inflated straight into contentContainer and then passed through the screen-scaling
     * helper.
     */
    public BottomPopPanel(Context context,int layoutId) {
        this.context=context;
        //填充 本控件的布局（全屏）根布局 生成 本控件和必要组件
        initView(this.context);
        //给contentContainer添加顶层布局
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(context).inflate(layoutId,contentContainer));
    }

    /**
     * 生成底部弹窗使用的根布局
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);  //获取activity根布局
        // decorView is used here only for layout parameters and the root is not attached; it joins
        // the window only in onAttached.
        rootView = (ViewGroup) ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.view_base_pickerview, decorView, false));   //相当于新建一个通用的全屏布局
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));   //设置全屏的全屏布局参数  宽高屏幕
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);  //这个布局是 选择布局 容器  这里定义 用于承装子布局参数
        contentContainer.setLayoutParams(params);   //为容器布局  设置布局参数  底部参数
        // Both animations are loaded once here, so a subclass's overrides of getInAnimation or
        // getOutAnimation run during construction, before the subclass's own fields are set.
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    public void show() {
        if (!isShowing()) {
            onAttached(rootView);
        }
    }

    private void onAttached(View view) {
        if (isTrans) {
            View tempView = view.findViewById(R.id.outmost_container);
            tempView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Adding the root is what makes isShowing return true, since outmost_container can then be
        // found under decorView.
        decorView.addView(view);
        contentContainer.startAnimation(inAnim);
    }

    public boolean isShowing() {
        View view = decorView.findViewById(R.id.outmost_container);
        return view != null;
    }

    public void dismiss() {
        if (!isDismissing) {
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The guard is set only once the slide-out actually starts, and it is cleared
                    // after the root is removed.
                    isDismissing=true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted so it runs after the current animation callback rather
                    // than inside it, and the dismiss listener fires only after the view is gone.
                    decorView.post(new Runnable() {
                        @Override
                        public void run() {
                            decorView.removeView(rootView);
                            isDismissing=false;
                            if (onDismissListener != null) {
                                onDismissListener.onDismiss(BottomPopPanel.this);
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            contentContainer.startAnimation(outAnim);
        }
    }

    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(context,R.anim.slide_in_bottom);
    }

    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(context,R.anim.slide_out_bottom);
    }


    public BottomPopPanel setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }


    /**
     * 设置是否其他地方点击取消
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            return false;
        }
    };

    public BottomPopPanel setCancelable(boolean isCancelable) {
        // Looks in rootView rather than decorView, so this works before show.
        View view = rootView.findViewById(R.id.outmost_container);
        if (isCancelable) {
            view.setOnTouchListener(onCancelableTouchListener);
        } else {
            view.setOnTouchListener(null);
        }
        return this;
    }




    /***
     * 查找对应布局 下面 出现的子布局
     * 可查找该布局上的控件，用户作为回调innserview使用
     *
     * @param id
     * @return
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

}
