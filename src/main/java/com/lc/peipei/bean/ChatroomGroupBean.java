/*
 * Pairs a code and a message with a list of strings and stores the list reference as given, so
 * later changes the caller makes to that list show through getData.
 */
package com.lc.peipei.bean;

import java.util.List;

public class ChatroomGroupBean {
    private String code;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
