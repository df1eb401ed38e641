/*
 * Has no fields. Subscribers can react only to an instance of this type being posted.
 */
package com.lc.peipei.tvioce.event;

public class FloatWindowCloseEvent {

    public FloatWindowCloseEvent() {
    }


}
