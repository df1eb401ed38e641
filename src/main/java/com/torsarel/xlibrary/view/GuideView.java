package com.torsarel.xlibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zcx.helper.pager.Guide;

/**
 * The library's guide pager: the zcx Guide (one page per layout given to addLayoutId, a tap on the
 * last page ends it through the OnEndListener), placed in layouts under this name.
 */
public class GuideView extends Guide {

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
