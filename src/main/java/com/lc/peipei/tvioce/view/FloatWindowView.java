/*
 * A draggable floating window for a chat room, added to a WindowManager with layout params that
 * the caller hands in through setParams. It shows an avatar, a name and a room id over a wave
 * animation. The touch listener records where the finger went down, moves the window on each
 * ACTION_MOVE, and on ACTION_UP decides whether the gesture was a drag. After a drag it returns
 * true, which keeps the click from firing. After a small movement the click reaches onClick, where
 * close clears the room info and the container posts an EventBus event.
 */
package com.lc.peipei.tvioce.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.event.FloatWindowCloseEvent;
import com.lc.peipei.tvioce.event.FloatWindowContainerEvent;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public class FloatWindowView extends LinearLayout implements View.OnClickListener {

    /**
     * 小悬浮窗的宽度
     */
    public static int viewWidth;

    /**
     * 小悬浮窗的高度
     */
    public static int viewHeight;

    /**
     * 状态栏高度
     */
    private static int statusBarHeight;

    /**
     * 用于更新悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在悬浮窗中的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在悬浮窗中的纵坐标的值
     */
    private float yInView;

    protected WaveView waveview;
    protected ImageView close;
    protected SimpleDraweeView avatar;
    protected TextView name;
    protected TextView roomid;
    protected RelativeLayout container;

    /**
     * Reset to false on ACTION_DOWN and decided on ACTION_UP. Its value is the listener's return,
     * so it controls whether the container's click listener fires.
     */
    boolean isMove ;


    public FloatWindowView(Context context) {
        super(context);
        initView();
    }

    public FloatWindowView(Context context,AttributeSet attrs) {
        super(context,attrs);
        initView();
    }
    private void initView() {
        // updateViewLayout on this manager needs this view to be already added through it with the
        // params later given to setParams.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.float_window_chatroom, this));

        waveview = (WaveView) findViewById(R.id.waveview);
        // The wave starts as soon as the view is built, whether or not it is shown yet.
        waveview.start();
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        roomid = (TextView) findViewById(R.id.roomid);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        container = (RelativeLayout) findViewById(R.id.container);
        container.setOnClickListener(this);
        container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The finger's offset inside the touched container. It is subtracted later
                        // so the window keeps its grip point under the finger instead of jumping
                        // its corner there.
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();
                        // Subtracting the status bar height converts raw screen Y into the window
                        // coordinate space used for mParams.y.
                        yDownInScreen = event.getRawY() - getStatusBarHeight();
                        // The current point starts equal to the down point, so a tap with no
                        // ACTION_MOVE gives a zero delta on ACTION_UP.
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        isMove = false;

                        break;
                    case MotionEvent.ACTION_UP:
                        // 位移小于10像素视为点击，不拦截
                        float derX = xInScreen - xDownInScreen;
                        float derY = yInScreen - yDownInScreen;
                        // Both deltas must lie strictly within ±10 px to count as a tap. A
                        // movement of 6 px right and 3 px down is a click. A movement of 12 px is
                        // a drag, and returning true then swallows the click.
                        if (derX>-10&&derX<10&&derY>-10&&derY<10)
                        {
                            isMove = false;
                        }else {
                            isMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 手指移动的时候更新小悬浮窗的位置
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        updateViewPosition();
                        break;
                }
                return isMove;
            }
        });
    }

    /**
     * Must be called before any drag, because updateViewPosition writes into these params.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // Finger at screen (300, 500) with a grip point of (40, 20) inside the view puts the
        // window origin at (260, 480).
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // The cache is static and shared by all instances. Zero means the value was never read or
        // the lookup failed, so a failed lookup is retried on every call and returns 0 meanwhile.
        if (statusBarHeight == 0) {
            try {
                // The dimen id comes by reflection from the platform's internal R class. It is
                // then resolved to pixels through this view's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public FloatWindowView setAvatar(String url) {
       // Only a missing avatar view is guarded. The url is still handed to Uri.parse as given.
       if (null != avatar)
       {
           avatar.setImageURI(Uri.parse(url));
       }
        return this;
    }

    public FloatWindowView setName(String mName) {
        name.setText(mName);
        return this;
    }

    public FloatWindowView setRoomId(String mRoomId) {
        roomid.setText(mRoomId);
        return this;
    }
    @Override
    public void onClick(View view) {
        // Close clears the shared room info, and a container tap posts FloatWindowContainerEvent
        // for any EventBus subscriber. A drag does not reach this method.
        int id = view.getId();
        if (id == R.id.close) {

            RoomInfoHolder.getINSTANCE().cleanInfo();
        }else if(id == R.id.container){
            EventBus.getDefault().post(new FloatWindowContainerEvent());
        }
    }

}
