/*
 * Holds a single public int type, set by the constructor and not validated.
 */
package com.lc.peipei.event;

public class JumpMessageEvent {
    public int type;

    public JumpMessageEvent(int type){
        this.type = type;
    }
}
