/*
 * A Serializable label holder whose num and category_price are ints that start at 0, while its
 * strings start null.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

/**
 * 封装签到领取首冲金额的label
 */

public class SignOrderBean implements Serializable {
    public String category_name;
    public int num;
    public String category_id;
    public int category_price;
    public String service_id;

    public String user_name;
    //单位
    public String unit;
    public String avatar;
}
