/*
 * Holds a single public string, remarkName, passed in through the constructor.
 */
package com.lc.peipei.event;

public class RefreshRemarkNameEvent {
    public String remarkName;

    public RefreshRemarkNameEvent(String remarkName){
        this.remarkName = remarkName;
    }
}
