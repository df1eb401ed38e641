/*
 * Constants for a "like" animation: it moves 60 units over 2000 ms while fading from opaque to
 * transparent, with black size-16 text and no text by default.
 */
package com.lc.peipei.popwindow;

import android.graphics.Color;

/**
 * Description 赞view接口
 */

public interface IGoodView {
    /**
     * 动画中view需要移动的距离
     */
    int DISTANCE = 60;

    /**
     * 动画持续时间
     */
    int DURATION = 2000;

    /**
     * Y轴移动
     */
    int TO_Y_DELTA = DISTANCE;
    int FROM_Y_DELTA = 0;

    /**
     * 透明度
     */
    float TO_ALPHA = 0.0f;
    float FROM_ALPHA = 1.0f;

    /**
     * 文本颜色
     */
    int TEXT_COLOR = Color.BLACK;

    /**
     * 文本大小
     */
    int TEXT_SIZE = 16;

    /**
     * 文本
     */
    String TEXT = "";
}
