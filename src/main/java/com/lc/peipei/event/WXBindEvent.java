/*
 * Holds open_id and token strings; the no-argument constructor leaves both null.
 */
package com.lc.peipei.event;

public class WXBindEvent {

    public WXBindEvent(String open_id, String token) {
        this.open_id = open_id;
        this.token = token;
    }

    public WXBindEvent() {
    }

    public String open_id;
    public String token;
}
