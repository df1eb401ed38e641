package com.tencent.qcloud.model;

/**
 * One entry: its label, a drawable resource id, and the type code that ChatMoreAdapter dispatches
 * on.
 */
public class ChatMoreBean {
    public String itemName;
    public int picId;
    public int type;

    public ChatMoreBean(String itemName, int picId, int type) {
        this.itemName = itemName;
        this.picId = picId;
        this.type = type;
    }
}
