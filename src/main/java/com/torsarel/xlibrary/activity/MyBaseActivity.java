/*
 * Base activity on FragmentActivity that scales every layout it sets. setContentView first
 * inflates the layout, then passes the window's decor view through BoundViewHelper and
 * ScaleScreenHelperFactory. The same title-bar and single-toast helpers are offered here as well,
 * and onCreate stores the instance in activity.
 */
package com.torsarel.xlibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torsarel.xlibrary.utils.TitleBuilder;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class MyBaseActivity extends FragmentActivity
{
    /**
     * 给标题栏添加背景颜色，左边返回按钮，中间标题文字，右边文字按钮
     *
     * @param title_vew   	      类名_binding.类名_title
     * @param title       	      标题名称，第二个值为标题右边小文字
     * @return {@link TitleView}
     */
    public TitleView initTitle(TitleView title_vew, String... title)
    {
        // Same argument rule as before: two strings set the right-hand text and the title, one
        // sets only the title.
        TitleBuilder mTb = new TitleBuilder(this, title_vew);
        switch (title.length)
        {
            // Falls through into case 1 so the title is set too.
            case 2:
                mTb.setRightText(title[1]);
            case 1:
                mTb.setTitle(title[0]);
                break;
        }
        return mTb.create();
    }

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        try
        {
            // Scaling runs only after super.setContentView has attached the layout. Any exception
            // is caught and ignored, leaving the layout unscaled.
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, this.getWindow().getDecorView()));
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Reused across calls so each new message replaces the text shown by the same toast.
     */
    Toast mToast;

    public void showToast(String error_msg)
    {
        if (mToast == null)
            mToast = Toast.makeText(this, error_msg, Toast.LENGTH_SHORT);
        else
            mToast.setText(error_msg);
        mToast.show();
    }
}
