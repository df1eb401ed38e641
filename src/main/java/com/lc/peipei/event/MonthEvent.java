package com.lc.peipei.event;

/**
 * @Description: 选择大月小月事件
 */
public class MonthEvent {
}
