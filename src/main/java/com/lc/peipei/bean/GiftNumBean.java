/*
 * Pairs an int count with its text, both set by the constructor.
 */
package com.lc.peipei.bean;

/**
 * 薪资体现界面的礼物数量
 */

public class GiftNumBean {
    public GiftNumBean(int num, String context) {
        this.num = num;
        this.context = context;
    }

    public int num;
    public String context;
}
