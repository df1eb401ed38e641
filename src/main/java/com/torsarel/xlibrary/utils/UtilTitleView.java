package com.torsarel.xlibrary.utils;

import android.app.Activity;

import com.torsarel.xlibrary.view.TitleView;

/**
 * 功能：该类封装了 对自定义导航栏的处理 获得基础信息的快捷方法
 */

public class UtilTitleView {

    /**
     * 使用统一方法 用于传参动态设置标题  使用可以设置右边文字
     * @param activity
     * @param titleView
     * @param info  [标题名称  右标题名称]
     */
    public static void initTitle(Activity activity, TitleView titleView, String ...info){
        TitleBuilder builder=new TitleBuilder(activity,titleView);
        // Case 2 falls through on purpose, so both the right text and the title get set. Any other
        // count keeps the builder defaults.
        switch (info.length){
            case 2:
                builder.setRightText(info[1]);
            case 1:
                builder.setTitle(info[0]);
                break;
        }
        builder.create();
    }


}
