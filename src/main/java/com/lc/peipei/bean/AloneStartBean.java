/*
 * Three public string fields that stay null until assigned.
 */
package com.lc.peipei.bean;

public class AloneStartBean {
    public String data;
    public String alone_chat_free;
    public String alone_chat_fee;
}
