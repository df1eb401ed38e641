/*
 * Pairs a recordPath string with an int count of seconds, both set together.
 */
package com.lc.peipei.event;

public class RecordEvent {

    public String recordPath;
    public int second;

    public RecordEvent(String recordPath, int second) {
        this.recordPath = recordPath;
        this.second = second;
    }
}
