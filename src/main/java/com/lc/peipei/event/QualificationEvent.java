/*
 * Holds a single public int type, set by the constructor and not validated.
 */
package com.lc.peipei.event;

public class QualificationEvent {
    public int type;

    public QualificationEvent(int type) {
        this.type = type;
    }
}
