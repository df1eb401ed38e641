package com.lc.peipei.bean;

/**
 * 评论内容的数据封装
 */

public class MyOrderRemarkBean {
}
