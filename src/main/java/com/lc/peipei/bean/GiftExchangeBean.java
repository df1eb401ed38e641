/*
 * Holds one exchange option; isChose starts false, and the two strings start null.
 */
package com.lc.peipei.bean;

/**
 * 充值页面礼物兑换钻石的实体
 */

public class GiftExchangeBean {
    public boolean isChose = false;
    public String money;
    public String exchange;

}
