/*
 * Holds code, message and data as three plain strings; unlike the list-based beans beside it, the
 * payload here is one text value that is never parsed.
 */
package com.lc.peipei.bean;

public class SundryTimeBean {
    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
