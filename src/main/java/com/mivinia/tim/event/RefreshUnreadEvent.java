/*
 * Event object carrying one long count, public and mutable.
 */
package com.mivinia.tim.event;

public class RefreshUnreadEvent {
    public long num;

    public RefreshUnreadEvent(long num) {
        this.num = num;
    }
}
