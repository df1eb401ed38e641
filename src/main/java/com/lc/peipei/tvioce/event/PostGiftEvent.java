/*
 * Carries a gift, how many to send, a target object id, and whether a group message should also go
 * out. The constructor always overwrites the field default of true.
 */
package com.lc.peipei.tvioce.event;

import com.lc.peipei.bean.Gift2Bean;

/**
 * 发送礼物
 */
public class PostGiftEvent {

    public Gift2Bean.DataBean gift;
    public int giftNum;
    public String objectId;
    public boolean postGroupMessage = true;

    public PostGiftEvent(Gift2Bean.DataBean gift, int giftNum, String objectId, boolean postGroupMessage) {
        this.gift = gift;
        this.giftNum = giftNum;
        this.objectId = objectId;
        this.postGroupMessage = postGroupMessage;
    }

}
