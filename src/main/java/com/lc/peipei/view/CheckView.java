package com.lc.peipei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lc.peipei.R;

/**
 * An on/off switch picture. The owner sets its state; a click is passed to the owner's listener.
 */
public class CheckView extends ImageView {

    private boolean check;

    public CheckView(Context context) {
        super(context);
        setCheck(false);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setCheck(false);
    }

    public void setCheck(boolean check) {
        this.check = check;
        setImageResource(check ? R.mipmap.check_open : R.mipmap.check_close);
    }

    public boolean isCheck() {
        return check;
    }
}
