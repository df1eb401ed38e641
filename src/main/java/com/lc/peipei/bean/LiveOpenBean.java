/*
 * Holds a code, a message and a single live_id string with plain accessors. live_id stays null
 * until setLive_id is called.
 */
package com.lc.peipei.bean;

public class LiveOpenBean {
    private String code;
    private String message;
    private String live_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }
}
