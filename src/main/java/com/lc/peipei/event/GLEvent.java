/*
 * Holds one public string, name, set by the constructor and changeable afterwards.
 */
package com.lc.peipei.event;

/**
 * @Description: 国旗选择事件
 */
public class GLEvent {
    public String name;

    public GLEvent(String name) {
        this.name = name;
    }
}
