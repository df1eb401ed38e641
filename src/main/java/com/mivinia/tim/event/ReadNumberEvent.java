/*
 * Event object carrying one long count, public and mutable.
 */
package com.mivinia.tim.event;

public class ReadNumberEvent {
    public long num;

    public ReadNumberEvent(long num) {
        this.num = num;
    }
}
