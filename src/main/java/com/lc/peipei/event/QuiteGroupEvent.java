package com.lc.peipei.event;

/**
 * Posted when a user leaves a family (group); userId is the one who left.
 */
public class QuiteGroupEvent {

    public String userId;

    public QuiteGroupEvent(String userId) {
        this.userId = userId;
    }
}
