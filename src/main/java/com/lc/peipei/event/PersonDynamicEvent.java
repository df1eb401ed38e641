/*
 * Holds a single public int, i, set by the constructor and not range-checked.
 */
package com.lc.peipei.event;

public class PersonDynamicEvent {
    public int i;

    public PersonDynamicEvent(int i) {
        this.i = i;
    }
}
