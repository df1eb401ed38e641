package com.lc.peipei.event;

/**
 * @Description: 选择周月事件
 */
public class WeekEvent {
}
